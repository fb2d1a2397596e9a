// Stand-in for Facebook Audience Network's ad listener: a(error) when a load fails, f() when an ad
// is loaded.
package com.facebook.ads;

public interface o_2 {
    void a(b_2 error);

    void f();
}
