// Stand-in for Google Mobile Ads' NativeAdOptions: its builder keeps the video options in d.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static class Builder {
        public VideoOptions d;

        public NativeAdOptions build() {
            // Drops d, unlike the SDK, whose options carry the video options set on the builder.
            return new NativeAdOptions();
        }
    }
}
