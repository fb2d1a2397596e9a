// Stand-in for Google Mobile Ads' InterstitialAd: every load answers "no fill" on the main looper,
// so no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public final State a = new State();
    private AdListener listener = new AdListener();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The request and the ad unit ID are ignored and a no fill always follows, unlike the SDK,
        // which asks for a real ad.
        AdRequest.answerNoFill(listener);
    }

    public static class State {
        /** Whether an ad is loaded: never. */
        public boolean a() {
            return false;
        }

        /** Shows the loaded ad; there is none. */
        public void c() {
        }
    }
}
