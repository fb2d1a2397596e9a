// Stand-in for Google Mobile Ads' UnifiedNativeAdView: a frame that remembers which of its views
// shows each text, icon and rating asset of the native ad; the media, image and ad it is handed
// need nothing kept, as the stand-in never shows an ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View headlineView, bodyView, callToActionView, iconView, priceView,
            starRatingView, storeView, advertiserView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here, with no getter to match, while the SDK keeps the media view and fills it once
     * the ad is set.
     */
    public void setMediaView(MediaView view) { }
    public void setImageView(View view) { }
    public void setHeadlineView(View view) { headlineView = view; }
    public void setBodyView(View view) { bodyView = view; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public void setIconView(View view) { iconView = view; }
    public void setPriceView(View view) { priceView = view; }
    public void setStarRatingView(View view) { starRatingView = view; }
    public void setStoreView(View view) { storeView = view; }
    public void setAdvertiserView(View view) { advertiserView = view; }
    /**
     * Ignored, unlike the SDK's view, which registers the ad and tracks clicks and impressions on
     * the asset views set above.
     */
    public void setNativeAd(UnifiedNativeAd ad) { }

    public View getHeadlineView() { return headlineView; }
    public View getBodyView() { return bodyView; }
    public View getCallToActionView() { return callToActionView; }
    public View getIconView() { return iconView; }
    public View getPriceView() { return priceView; }
    public View getStarRatingView() { return starRatingView; }
    public View getStoreView() { return storeView; }
    public View getAdvertiserView() { return advertiserView; }
}
