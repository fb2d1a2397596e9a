// Stand-in for Google Mobile Ads' UnifiedNativeAd: the assets the exit screen reads. The stand-in
// never loads one.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class UnifiedNativeAd {
    /** Headline. */
    public abstract String a();

    /** Images. */
    public abstract List<NativeAd.Image> b();

    /** Body. */
    public abstract String c();

    /** Icon. */
    public abstract NativeAd.Image d();

    /** Call to action. */
    public abstract String e();

    /** Advertiser. */
    public abstract String f();

    /** Star rating. */
    public abstract Double g();

    /** Store. */
    public abstract String h();

    /** Price. */
    public abstract String i();

    public abstract VideoController j();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
