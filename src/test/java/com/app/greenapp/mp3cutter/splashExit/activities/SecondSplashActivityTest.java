/*
 * Covers the second splash's storage permission request and its buttons. At launch the screen asks
 * for read and write storage with code 111, and only when these permissions are not already held.
 * A single denial finishes the screen with a toast. Get started opens the menu for result 1020,
 * and only RESULT_OK from the menu finishes this screen.
 */
package com.app.greenapp.mp3cutter.splashExit.activities;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.greenapp.mp3cutter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondSplashActivityTest {

    /**
     * Builds a fresh activity through its resumed state, so any launch-time permission request has
     * already been made.
     */
    private static SecondSplashActivity launch() {
        return Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
    }

    @Test
    public void deniedStoragePermissionShowsToastAndFinishes() {
        SecondSplashActivity splash = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Read is granted but write is denied; one denial is enough to finish the screen.
        splash.onRequestPermissionsResult(111, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        // Uses startsWith, so the toast may continue after this sentence.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions"));
    }

    @Test
    public void grantedStoragePermissionsKeepItOpen() {
        SecondSplashActivity splash = launch();
        splash.onRequestPermissionsResult(111, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertFalse(splash.isFinishing());

        // Granting both permissions to the application beforehand means a new launch requests
        // nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void buttonsOpenTheStoreAndTheMenuWhoseResultOkFinishesIt() {
        SecondSplashActivity splash = launch();
        // Back is ignored here, and the screen stays open.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.rateasapp).performClick();
        assertEquals("market://details?id=com.app.greenapp.mp3cutter", shadowOf(splash).getNextStartedActivity().getDataString());

        splash.findViewById(R.id.getstarted).performClick();
        ShadowActivity.IntentForResult menu = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(1020, menu.requestCode);
        assertEquals(ThirdSplashActivity.class.getName(), menu.intent.getComponent().getClassName());
        // receiveResult delivers a result for the recorded intent and request code 1020. CANCELED
        // leaves the screen open.
        shadowOf(splash).receiveResult(menu.intent, Activity.RESULT_CANCELED, null);
        assertFalse(splash.isFinishing());
        shadowOf(splash).receiveResult(menu.intent, Activity.RESULT_OK, null);
        assertTrue(splash.isFinishing());
    }
}
