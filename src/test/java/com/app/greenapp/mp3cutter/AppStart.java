/*
 * Drives the launch path end to end under Robolectric. It serves the stub data, broadcasts
 * connectivity, starts the first splash, and advances the main looper's clock 3 s so the splash's
 * delayed start fires. It then builds the started screen from that intent and waits for its list.
 */
package com.app.greenapp.mp3cutter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.greenapp.mp3cutter.splashExit.activities.FirstSplashScreen;
import com.app.greenapp.mp3cutter.splashExit.activities.SecondSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in its host, Robolectric: the stand-in server up and the network connected, it
 * launches FirstSplashScreen, lets its 3 s pass and opens the screen that it starts, printing
 * each. Not part of the test run; `mvn -q test -Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.serveData();
        TestSupport.connectivityChanged();
        FirstSplashScreen splash = Robolectric.buildActivity(FirstSplashScreen.class).setup().get();
        System.out.println("Showing " + splash.getLocalClassName());
        // idleFor moves the looper's clock forward, so the delay passes at once without sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        SecondSplashActivity second = Robolectric.buildActivity(SecondSplashActivity.class, next).setup().get();
        RecyclerView apps = second.findViewById(R.id.rvApplist);
        // The list arrives from a background thread, so rows appear only after waitUntil has idled
        // the looper enough times.
        TestSupport.waitUntil(() -> apps.getChildCount() > 0);
        System.out.println("Showing " + second.getLocalClassName() + " with its apps:");
        for (int i = 0; i < apps.getChildCount(); i++) {
            System.out.println("  " + ((TextView) apps.getChildAt(i)).getText());
        }
    }
}
