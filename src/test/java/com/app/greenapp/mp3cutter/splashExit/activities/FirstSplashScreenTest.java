/*
 * Checks that the first splash ignores back, fills its progress bar over about 3 s, and then opens
 * the second splash and finishes.
 */
package com.app.greenapp.mp3cutter.splashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;

import com.app.greenapp.mp3cutter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FirstSplashScreenTest {

    /** Moves the clock on in frames of 100 ms; frames do not move it on their own. */
    private static void advance(int millis) {
        // Steps in 100 ms slices so frame callbacks run between steps. Integer division drops any
        // remainder: 250 gives two steps, 200 ms, and anything under 100 does nothing.
        for (int i = 0; i < millis / 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void splashFillsItsBarAndOpensSecondSplash3sAfterNoFill() {
        // While paused, the choreographer runs frames only when the looper is idled, so the bar
        // moves only through advance().
        ShadowChoreographer.setPaused(true);
        FirstSplashScreen splash = Robolectric.buildActivity(FirstSplashScreen.class).setup().get();
        ProgressBar progressBar = splash.findViewById(R.id.progressBar);
        splash.onBackPressed();
        // At 2800 ms the bar is past 80 but not full, and nothing has started. 300 ms more, 3100
        // ms in all, fills it and opens the next screen.
        advance(2800);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(progressBar.getProgress() > 80 && progressBar.getProgress() < 100);

        advance(300);
        assertEquals(100, progressBar.getProgress());
        assertEquals(SecondSplashActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
