/*
 * Checks that the privacy screen loads AppHelper.privacyLink under an up button titled Privacy
 * Policy. https links stay inside the WebView, other schemes go to an outside activity, and home
 * closes the screen.
 */
package com.app.greenapp.mp3cutter.splashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.ActionBar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.greenapp.mp3cutter.R;

import helper.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsThePrivacyPolicyAndSendsOtherSchemesOut() {
        // Set before the build, since the link is read when the screen is created.
        AppHelper.privacyLink = "https://example.com/privacy.html";
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        ActionBar bar = web.getSupportActionBar();
        assertEquals("Privacy Policy", bar.getTitle().toString());
        int shown = ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP;
        assertEquals(shown, bar.getDisplayOptions() & shown);

        WebView view = web.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://example.com/privacy.html", shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(view, "https://example.com/terms.html"));
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:team@example.com"));
        assertEquals("mailto:team@example.com", shadowOf(web).getNextStartedActivity().getDataString());
        // From here on, Robolectric's startActivity throws when no activity can handle the intent.
        // The client still returns true and nothing is recorded, so the client catches that
        // failure itself.
        shadowOf(web.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:team@example.com"));
        assertNull(shadowOf(web).getNextStartedActivity());

        // android.R.id.home is the up arrow enabled above.
        shadowOf(web).clickMenuItem(android.R.id.home);
        assertTrue(web.isFinishing());
    }
}
