/*
 * Checks how the splash, menu and exit screens fill their app grids from the JSON list files in
 * the folder that TestSupport.serveData returns, and what each tapped app opens. Most tests call
 * connectivityChanged before launching a screen. waitUntil polls because the lists arrive some
 * time after launch. Deleting or truncating a list file shows how a screen copes with a missing or
 * broken list.
 */
package com.app.greenapp.mp3cutter.splashExit.activities;

import static com.app.greenapp.mp3cutter.TestSupport.connectivityChanged;
import static com.app.greenapp.mp3cutter.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.app.greenapp.mp3cutter.R;
import com.app.greenapp.mp3cutter.TestSupport;

import helper.AppHelper;
import model.AppItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The app lists that the splash, menu and exit screens load from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AppListsTest {
    /**
     * The apps in the order of the splash list file; the second splash shows them in this order.
     */
    private static final List<String> NAMES = Arrays.asList("Photo Frames", "Voice Recorder", "Video Maker");
    private Path data;

    @Before
    public void serve() throws Exception {
        data = TestSupport.serveData();
    }

    /**
     * Reads only the children the RecyclerView has laid out and takes each one as a TextView. An
     * item view of any other type would throw ClassCastException.
     */
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void firstRunFetchesTheAppsOwnListOnce() throws Exception {
        SecondSplashActivity splash = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        SharedPreferences prefs = splash.getSharedPreferences(splash.getPackageName(), 0);
        // The first launch sets gm to 1 in the package-named preferences. It fetches the app's own
        // list even though connectivityChanged was never called.
        assertEquals("1", prefs.getString("gm", ""));
        waitUntil(() -> AppHelper.extraApps.size() == 1);
        assertEquals("Ringtone Maker", AppHelper.extraApps.get(0).name);

        ArrayList<AppItem> fetched = AppHelper.extraApps;
        // With its list file gone, a second fetch could not give the same result. assertSame then
        // proves the second launch kept the very same list object instead of fetching again.
        Files.delete(data.resolve("app_link/MP3 Cutter.json"));
        Robolectric.buildActivity(SecondSplashActivity.class).setup();
        // Gives any background fetch time to finish, then runs whatever it posted to the main
        // looper before the comparison.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(fetched, AppHelper.extraApps);
    }

    @Test
    public void secondSplashShowsAppsAndOpensTheirLinks() throws Exception {
        connectivityChanged();
        SecondSplashActivity splash = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        RecyclerView grid = splash.findViewById(R.id.rvApplist);
        waitUntil(() -> grid.getChildCount() == 3);
        assertEquals(NAMES, names(grid));

        // Child 1 is Voice Recorder, so its market link carries that app's package.
        grid.getChildAt(1).performClick();
        assertEquals("market://details?id=com.example.voicerecorder", shadowOf(splash).getNextStartedActivity().getDataString());
        splash.findViewById(R.id.showmoreapp).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps",
                shadowOf(splash).getNextStartedActivity().getDataString());
        // The privacy link is set by the same fetch that filled the grid.
        assertEquals("https://example.com/privacy.html", AppHelper.privacyLink);
    }

    @Test
    public void thirdSplashShowsTheSharedListShuffled() throws Exception {
        connectivityChanged();
        ThirdSplashActivity menu = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        waitUntil(() -> menu.appsList.getChildCount() == 3);
        // Compared first as a set because the order is shuffled, then against AppHelper.apps, the
        // shared list whose order the menu shows.
        assertEquals(new HashSet<>(NAMES), new HashSet<>(names(menu.appsList)));
        List<String> shared = new ArrayList<>();
        for (AppItem app : AppHelper.apps) {
            shared.add(app.name);
        }
        assertEquals(shared, names(menu.appsList));
    }

    @Test
    public void exitGridOpensTheTappedAppsLink() throws Exception {
        connectivityChanged();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        GridView grid = exit.findViewById(R.id.rvAppList);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Position 2 is Video Maker, so its market link is the one expected.
        grid.performItemClick(null, 2, 2);
        assertEquals("market://details?id=com.example.videomaker", shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void missingOrBadListLeavesEmptyGrids() throws Exception {
        Path splashList = data.resolve("app_link/green_app_lab_splash.json");
        Files.delete(splashList);
        connectivityChanged();
        SecondSplashActivity splash = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        RecyclerView grid = splash.findViewById(R.id.rvApplist);
        // With no splash list the grid is still made visible; it only stays empty.
        waitUntil(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(0, grid.getChildCount());

        // A list cut off after its opening bracket is bad JSON. The exit screen still gets an
        // adapter, with no items, and still shows its prompt; the earlier connectivityChanged
        // still holds here.
        Files.write(splashList, "{\"apps\": [".getBytes());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        GridView exitGrid = exit.findViewById(R.id.rvAppList);
        waitUntil(() -> exitGrid.getAdapter() != null);
        assertEquals(0, exitGrid.getAdapter().getCount());
        assertEquals(View.VISIBLE, exit.exitDialogLayout.getVisibility());
    }
}
