// Stand-in for Facebook Audience Network's NativeAd: every load answers "no fill" to the listener on
// the main looper. Its assets (a) are empty.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class m_2 {
    public final Assets a = new Assets();

    public m_2(Context context, String placementId) {
    }

    /** Loads an ad, answering listener. */
    public void a(o_2 listener) {
        // Never requests an ad, unlike the real native ad; every load reports no fill.
        b_2.answerNoFill(listener);
    }

    public static class Assets {
        /** Whether there is a call to action. */
        public boolean d() { return false; }
        /** Title. */
        public String g() { return ""; }
        /** Body. */
        public String h() { return ""; }
        /** Call to action. */
        public String i() { return ""; }
        /** Social context. */
        public String j() { return ""; }
        /** Sponsored label. */
        public String k() { return ""; }

        /** Registers the ad view and the views that take clicks. */
        public void a(View adView, MediaView mediaView, List<View> clickableViews) {
        }

        public void a(View adView, MediaView mediaView) {
        }
    }
}
