// Stand-in for Google Mobile Ads' AdLoader: every load answers "no fill" on the main looper.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final AdListener listener;

    AdLoader(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never requests an ad, unlike the real AdLoader; each load reports no fill.
     */
    public void loadAd(AdRequest request) {
        AdRequest.answerNoFill(listener);
    }

    public static class Builder {
        private AdListener listener = new AdListener();

        public Builder(Context context, String adUnitId) {
        }

        /**
         * Drops the listener, which is never called; the real builder keeps it for loaded ads.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
