// Stand-in for Facebook Audience Network's interstitial listener: the callbacks of o_2.
package com.facebook.ads;

public interface j_2 extends o_2 {
}
