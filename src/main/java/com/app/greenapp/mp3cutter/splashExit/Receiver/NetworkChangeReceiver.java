/*
 * Acts on each connectivity broadcast for the one activity it was built with. Without a network
 * only the exit screen reacts, by showing exitDialogLayout. With a network each screen starts its
 * app-list load, and the menu also gets a new nativeAd built from the fb_native string. The
 * receiver reads those screens' fields directly, so they must be set before it is registered.
 */
package com.app.greenapp.mp3cutter.splashExit.Receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.greenapp.mp3cutter.R;
import com.app.greenapp.mp3cutter.splashExit.activities.ExitActivity;
import com.app.greenapp.mp3cutter.splashExit.activities.SecondSplashActivity;
import com.app.greenapp.mp3cutter.splashExit.activities.ThirdSplashActivity;
import com.app.greenapp.mp3cutter.splashExit.activities.ThirdSplashNativeAdListener;
import com.facebook.ads.m_2;

import helper.AppHelper;

/**
 * Registered by the splash, menu and exit screens for connectivity changes. With the network up it
 * starts the screen's load of the app list (and the menu's native ad); with it down the exit
 * screen shows its prompt at once.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final Activity activity;

    public NetworkChangeReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast that arrives with the network up runs the load again, so several
        // broadcasts in a row start several fetches.
        if (!AppHelper.isNetworkAvailable(context)) {
            if (activity instanceof ExitActivity) {
                ((ExitActivity) activity).exitDialogLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (activity instanceof SecondSplashActivity) {
            ((SecondSplashActivity) activity).loadAppLink();
        } else if (activity instanceof ThirdSplashActivity) {
            ThirdSplashActivity menu = (ThirdSplashActivity) activity;
            menu.loadAppLink();
            menu.nativeAd = new m_2(menu, menu.getString(R.string.fb_native));
            menu.nativeAd.a(new ThirdSplashNativeAdListener(menu, menu.adContainer, menu));
        } else if (activity instanceof ExitActivity) {
            ExitActivity exit = (ExitActivity) activity;
            // The exit screen is the listener, so its onAppsLoaded gets this list with isGreenApp
            // set to true.
            exit.appLoader.loadApps(exit, "/app_link/green_app_lab_splash/", true);
        }
    }
}
