/*
 * Drives the exit screen's buttons, its back key and its timed rate prompt, after the list data is
 * served. Yes leads through a thanks dialog to RESULT_OK, and No finishes with RESULT_CANCELED.
 * More apps needs a network. The rate dialog appears 1 s after launch unless a finish, or an
 * earlier tap on its icon, prevents it.
 */
package com.app.greenapp.mp3cutter.splashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.app.greenapp.mp3cutter.R;
import com.app.greenapp.mp3cutter.TestSupport;

import helper.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    private ExitActivity exit;

    @Before
    public void launch() throws Exception {
        TestSupport.serveData();
        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
    }

    @Test
    public void yesShowsThanksWhoseDoneClosesWithResultOk() {
        exit.findViewById(R.id.txtYes).performClick();
        assertTrue(exit.thanksDialog.isShowing());
        // The dialog consumes back and stays open, so only its exit text can close it.
        assertTrue(exit.thanksDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(exit.thanksDialog.isShowing());

        exit.thanksDialog.findViewById(R.id.tvExit).performClick();
        assertFalse(exit.thanksDialog.isShowing());
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
    }

    @Test
    public void backRevealsThePromptAndNoFinishesWithoutResult() {
        // The prompt starts hidden, and back reveals it instead of closing the screen.
        assertEquals(View.GONE, exit.exitDialogLayout.getVisibility());
        exit.onBackPressed();
        assertEquals(View.VISIBLE, exit.exitDialogLayout.getVisibility());
        assertFalse(exit.isFinishing());

        exit.findViewById(R.id.txtNo).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        // A full second passes after No and still no rate dialog appears, so finishing stops the
        // pending prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(exit.rateDialog);
    }

    @Test
    public void moreAppsOpensTheLinkOnlineAndOfflineShowsThePromptAndToast() {
        AppHelper.appLink = "https://example.com/more";
        exit.findViewById(R.id.txtMoreApps).performClick();
        assertEquals("https://example.com/more", shadowOf(exit).getNextStartedActivity().getDataString());

        // Robolectric starts with an active network. Clearing it and announcing the change puts
        // the screen offline, and the prompt becomes visible.
        shadowOf((ConnectivityManager) exit.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        TestSupport.connectivityChanged();
        assertEquals(View.VISIBLE, exit.exitDialogLayout.getVisibility());
        exit.findViewById(R.id.txtMoreApps).performClick();
        assertNull(shadowOf(exit).getNextStartedActivity());
        // Must match the app's toast text exactly, spelling included.
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratePromptShowsAfter1sUntilItsIconIsTapped() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        // 900 ms is short of the 1 s delay, so nothing is shown yet; the next 100 ms reaches it.
        assertNull(exit.rateDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(exit.rateDialog.isShowing());

        exit.rateDialog.findViewById(R.id.ic_rate).performClick();
        assertFalse(exit.rateDialog.isShowing());
        assertEquals("market://details?id=com.app.greenapp.mp3cutter", shadowOf(exit).getNextStartedActivity().getDataString());

        // A new exit screen shows no prompt after the icon was tapped, so that tap is remembered
        // beyond the activity that received it.
        ExitActivity again = Robolectric.buildActivity(ExitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(again.rateDialog);
    }
}
