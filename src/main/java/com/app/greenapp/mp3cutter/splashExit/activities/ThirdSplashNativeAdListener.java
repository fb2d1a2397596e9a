/*
 * Callback for ThirdSplashActivity's m_2 held in nativeAd. On error it reveals the activity's
 * fallback image. On f() it hides that image, inflates an ad layout into the given container,
 * fills the texts from nativeAd.a and adds an a_2 view to the AdChoices slot. It then binds media
 * and icon and passes the title and button to nativeAd.a.a. It reads activity.nativeAd and
 * activity.fallbackImage directly, so both must be set on the activity first.
 */
package com.app.greenapp.mp3cutter.splashExit.activities;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.greenapp.mp3cutter.R;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.a_2;
import com.facebook.ads.b_2;
import com.facebook.ads.m_2;
import com.facebook.ads.o_2;

import java.util.Arrays;
import java.util.List;

public final class ThirdSplashNativeAdListener implements o_2 {
    final ThirdSplashActivity activity;
    final LinearLayout container;
    final Context context;

    /**
     * context is used to inflate the layout and build the a_2 view; container receives the
     * inflated ad.
     */
    public ThirdSplashNativeAdListener(ThirdSplashActivity activity, LinearLayout linearLayout, Context context) {
        this.activity = activity;
        container = linearLayout;
        this.context = context;
    }

    @Override
    public final void a(b_2 error) {
        Log.i("hr", "onError:n " + error.l + " " + error.m);
        // The fallback image takes the ad's place.
        activity.fallbackImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void f() {
        activity.fallbackImage.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        // Inflated with container as parent but not attached, so it gets container's layout
        // params. It is added below after old views are cleared, so repeated f() calls leave one
        // ad view.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ad_unit_fb_second_splash, container, false);
        //create view and set data
        if (container != null) {
            container.removeAllViews();
        }
        container.addView(adView);
        AdIconView adIconView = adView.findViewById(R.id.native_ad_icon);
        TextView titleView = adView.findViewById(R.id.native_ad_title);
        TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
        MediaView mediaView = adView.findViewById(R.id.native_ad_media);
        TextView socialContextView = adView.findViewById(R.id.native_ad_social_context);
        TextView bodyView = adView.findViewById(R.id.native_ad_body);
        Button callToActionButton = adView.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(activity.nativeAd.a.g());
        socialContextView.setText(activity.nativeAd.a.j());
        bodyView.setText(activity.nativeAd.a.h());
        // The button shows only when nativeAd.a.d() is true; INVISIBLE rather than GONE keeps its
        // space in the layout.
        callToActionButton.setVisibility(activity.nativeAd.a.d() ? View.VISIBLE : View.INVISIBLE);
        callToActionButton.setText(activity.nativeAd.a.i());
        sponsoredLabel.setText(activity.nativeAd.a.k());
        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.addView(new a_2(context, activity.nativeAd));
        m_2 nativeAd = this.activity.nativeAd;
        // The title and call-to-action button are the views handed with adView and mediaView to
        // nativeAd.a.a.
        List<View> list = Arrays.asList(new View[]{titleView, callToActionButton});
        // findViewById returns null when the layout lacks a view, so the media and icon views are
        // each bound only when found.
        if (mediaView != null) {
            mediaView.setNativeAd(nativeAd);
        }
        if (adIconView != null) {
            adIconView.setNativeAd(nativeAd);
        }
        if (list != null) {
            nativeAd.a.a(adView, mediaView, list);
        } else {
            nativeAd.a.a(adView, mediaView);
        }
    }
}
