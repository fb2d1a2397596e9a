/*
 * Gives the tests one app server per JVM. The first serveData starts the server on server_url's
 * port over a temp folder and records that folder in a system property; later calls only reset
 * AppHelper's statics and copy the stub files in again. connectivityChanged and waitUntil run the
 * main looper, so receivers and posted callbacks run on the test's own thread.
 */
package com.app.greenapp.mp3cutter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import appserver.AppServer;
import helper.AppHelper;
import model.AppItem;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the stand-in app server, started once per JVM at server_url's port on a
 * folder that each call refills from stubs/server/data, and a wait for background loads.
 */
public final class TestSupport {

    /** Clears what AppHelper holds, serves a fresh copy of stubs/server/data, and returns that copy. */
    public static Path serveData() throws IOException {
        // Resetting the statics first keeps an earlier test's lists and links from showing up in
        // the next one.
        AppHelper.apps = new ArrayList<AppItem>();
        AppHelper.extraApps = new ArrayList<AppItem>();
        AppHelper.appList = new ArrayList<AppItem>();
        AppHelper.appLink = null;
        AppHelper.privacyLink = null;
        // The property marks the server as started, and its value is the folder the server reads
        // from.
        String served = System.getProperty("test.appserver.data");
        Path data = served != null ? Paths.get(served) : Files.createTempDirectory("appserver");
        if (served == null) {
            String serverUrl = RuntimeEnvironment.getApplication().getString(R.string.server_url);
            AppServer.start(Uri.parse(serverUrl).getPort(), data);
            System.setProperty("test.appserver.data", data.toString());
        }
        Path links = Files.createDirectories(data.resolve("app_link"));
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/server/data/app_link"))) {
            for (Path file : files) {
                // Copies replace files of the same name but never delete any, so a file removed
                // from the stubs stays served for the rest of the JVM. The stub path is relative
                // to the working directory.
                Files.copy(file, links.resolve(file.getFileName().toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return data;
    }

    /** Makes FileProvider read its roots again: it keeps them per authority, and an earlier test's are gone. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The connectivity broadcast, sticky as Android sends it, so each receiver registering later gets it too. */
    public static void connectivityChanged() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast now to the receivers registered so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds, for at most 5 s. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Each 10 ms pause gives the background thread time, and idle then runs whatever it
            // posted to the main looper; 500 rounds bound the wait at about 5 s.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
