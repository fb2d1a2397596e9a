// Stand-in for Facebook Audience Network's InterstitialAd: every load answers "no fill" to its
// listener b on the main looper, so a (loaded) stays false.
package com.facebook.ads;

import android.content.Context;

public class g_2 {
    public j_2 b;
    public boolean a;

    public g_2(Context context, String placementId) {
    }

    /** Loads an ad, caching what flag says. */
    public void a(e_2 flag) {
        // Never requests an ad, unlike the real InterstitialAd; every load fails with no fill.
        b_2.answerNoFill(b);
    }

    /** Shows the loaded ad; there is none. */
    public void a() {
    }
}
