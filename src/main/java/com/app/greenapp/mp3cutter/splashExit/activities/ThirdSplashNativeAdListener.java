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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native ad callbacks for ThirdSplashActivity. They read the activity's nativeAd and
 * fallbackImage, which must be set before a callback arrives.
 */
public final class ThirdSplashNativeAdListener implements o_2 {
    final ThirdSplashActivity activity;
    final LinearLayout container;
    final Context context;

    public ThirdSplashNativeAdListener(ThirdSplashActivity activity, LinearLayout linearLayout, Context context) {
        this.activity = activity;
        container = linearLayout;
        this.context = context;
    }

    @Override
    public final void a(b_2 error) {
        Log.i("hr", "onError:n " + error.l + " " + error.m);
        // 0 is View.VISIBLE: the fallback image takes the ad's place.
        activity.fallbackImage.setVisibility(0);
    }

    @Override
    public final void f() {
        activity.fallbackImage.setVisibility(8);
        container.setVisibility(0);
        // Inflated without attaching, then the container is cleared, so it holds exactly one ad
        // view.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ad_unit_fb_second_splash, container, false);
        //create view and set data
        if (container != null) {
            container.removeAllViews();
        }
        container.addView(inflate);
        AdIconView adIconView = inflate.findViewById(R.id.native_ad_icon);
        TextView textView = inflate.findViewById(R.id.native_ad_title);
        TextView textView2 = inflate.findViewById(R.id.sponsored_label);
        MediaView mediaView = inflate.findViewById(R.id.native_ad_media);
        TextView textView3 = inflate.findViewById(R.id.native_ad_social_context);
        TextView textView4 = inflate.findViewById(R.id.native_ad_body);
        Button button = inflate.findViewById(R.id.native_ad_call_to_action);
        textView.setText(activity.nativeAd.a.g());
        textView3.setText(activity.nativeAd.a.j());
        textView4.setText(activity.nativeAd.a.h());
        button.setVisibility(activity.nativeAd.a.d() ? View.VISIBLE : View.INVISIBLE);
        button.setText(activity.nativeAd.a.i());
        textView2.setText(activity.nativeAd.a.k());
        // Add the AdChoices icon
        LinearLayout linearLayout = inflate.findViewById(R.id.ad_choices_container);
        linearLayout.addView(new a_2(context, activity.nativeAd));
        ArrayList arrayList = new ArrayList();
        arrayList.add(textView);
        arrayList.add(button);
        m_2 nativeAd = this.activity.nativeAd;
        // Only the title and the call-to-action button go in the list passed to nativeAd.a.a.
        List<View> list = Arrays.asList(new View[]{textView, button});
        // Layouts without a media view or icon view still work; these are skipped.
        if (mediaView != null) {
            mediaView.setNativeAd(nativeAd);
        }
        if (adIconView != null) {
            adIconView.setNativeAd(nativeAd);
        }
        if (list != null) {
            nativeAd.a.a(inflate, mediaView, list);
        } else {
            nativeAd.a.a(inflate, mediaView);
        }
    }
}
