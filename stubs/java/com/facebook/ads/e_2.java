// Stand-in for Facebook Audience Network's cache flags: e caches everything.
package com.facebook.ads;

public enum e_2 {
    e
}
