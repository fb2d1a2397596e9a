/*
 * Exercises each tile of the menu screen after the list data is served. It checks which screens
 * and request codes each tile starts. More and Privacy work only after connectivityChanged has let
 * the links arrive. Share must send a PNG through the app's FileProvider, and failed ad loads must
 * hide the loading overlay after 2 s and show a fallback image.
 */
package com.app.greenapp.mp3cutter.splashExit.activities;

import static com.app.greenapp.mp3cutter.TestSupport.connectivityChanged;
import static com.app.greenapp.mp3cutter.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.app.greenapp.mp3cutter.R;
import com.app.greenapp.mp3cutter.TestSupport;
import com.app.greenapp.mp3cutter.activity.MusicListActivity;
import com.app.greenapp.mp3cutter.activity.MyCreationActivity;

import helper.AppHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ThirdSplashActivityTest {
    private ThirdSplashActivity menu;

    @Before
    public void launch() throws Exception {
        TestSupport.serveData();
        TestSupport.forgetFileProviderRoots();
        menu = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
    }

    /**
     * Clicks a view and returns the next intent started with plain startActivity, or null when the
     * click started none.
     */
    private Intent click(int id) {
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void startCreationAndBackOpenTheirScreens() {
        menu.findViewById(R.id.ll_Start).performClick();
        ShadowActivity.IntentForResult songs = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(100, songs.requestCode);
        assertEquals(MusicListActivity.class.getName(), songs.intent.getComponent().getClassName());
        // Even a cancelled song pick leads on to the creations screen.
        shadowOf(menu).receiveResult(songs.intent, Activity.RESULT_CANCELED, null);
        assertEquals(MyCreationActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MyCreationActivity.class.getName(), click(R.id.ll_Creation).getComponent().getClassName());

        menu.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(3, exit.requestCode);
        assertEquals(ExitActivity.class.getName(), exit.intent.getComponent().getClassName());
        // RESULT_OK from the exit screen finishes the menu with RESULT_OK too. The second splash
        // takes that result as its signal to finish, so Yes on the exit screen closes the whole
        // chain.
        shadowOf(menu).receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(menu.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
    }

    @Test
    public void moreAndPrivacyWaitForTheServersLinks() throws Exception {
        // Before connectivityChanged no links have been fetched, so both buttons only show a
        // toast. The two toasts differ in wording, and each assertion must match its own exactly.
        assertNull(click(R.id.ll_More));
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());
        assertNull(click(R.id.ll_Privacy));
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        // Rating needs no fetched link, so it works offline.
        assertEquals("market://details?id=com.app.greenapp.mp3cutter", click(R.id.ll_Rate).getDataString());

        connectivityChanged();
        // Waiting on the privacy link alone assumes the more-apps link arrives with it.
        waitUntil(() -> AppHelper.privacyLink != null);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps", click(R.id.ll_More).getDataString());
        assertEquals(WebActivity.class.getName(), click(R.id.ll_Privacy).getComponent().getClassName());
    }

    @Test
    public void shareSendsTheBannerThroughTheFileProvider() throws Exception {
        Intent chooser = click(R.id.ll_Share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.app.greenapp.mp3cutter", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.app.greenapp.mp3cutter.provider", image.getAuthority());
        // Opening the shared URI through the content resolver shows that the provider serves the
        // file. Its first four bytes must be the PNG signature.
        try (InputStream in = menu.getContentResolver().openInputStream(image)) {
            byte[] header = new byte[4];
            assertEquals(4, in.read(header));
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, header);
        }
    }

    @Test
    public void adErrorsHideTheOverlayAfter2sAndShowTheFallbackImage() {
        // The overlay is still up at 1900 ms and gone by 2100 ms, so it hides between the two, at
        // 2 s.
        assertEquals(View.VISIBLE, menu.progressLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.VISIBLE, menu.progressLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, menu.progressLayout.getVisibility());

        assertEquals(View.GONE, menu.fallbackImage.getVisibility());
        // Going online starts the ad loads. The ad loaders in stubs answer no fill on the main
        // looper, and that error brings up the fallback image.
        connectivityChanged();
        assertEquals(View.VISIBLE, menu.fallbackImage.getVisibility());
    }
}
