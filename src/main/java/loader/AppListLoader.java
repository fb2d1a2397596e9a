/*
 * Fetches an app list in two layers. loadApps runs fetchApps on a new thread and posts the result
 * back to the main looper for the listener. fetchApps does the HTTP GET and the JSON parse and
 * stores the two links in AppHelper. A failed request or a malformed body reaches the listener as
 * null rather than as an exception.
 */
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.app.greenapp.mp3cutter.R;

import helper.AppHelper;
import model.AppItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Loads an app list from the server named by the string resource server_url.
 */
public class AppListLoader {

    public interface AppListListener {
        void onAppsLoaded(ArrayList<AppItem> apps, boolean isGreenApp);
    }

    /**
     * Fetches server_url + path off the main thread. The listener, a screen, then hears on the
     * main thread with the list, or null when the fetch or the parse failed, and isGreenApp as
     * given.
     */
    public void loadApps(final AppListListener listener, String path, final boolean isGreenApp) {
        // The listener is cast to Context to read server_url, so it must be an activity or another
        // Context, or this throws ClassCastException on the caller's thread.
        final String url = ((Context) listener).getString(R.string.server_url) + path;
        // Posting through a handler on the main looper lets the listener touch views. Each call
        // gets its own thread, so overlapping calls may finish in either order.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AppItem> apps = fetchApps(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAppsLoaded(apps, isGreenApp);
                    }
                });
            }
        }).start();
    }

    /**
     * GETs url, a JSON object {"app_link": ..., "privacy_link": ..., "apps": [{"name": ...,
     * "link": ...}]}. Sets AppHelper.appLink and AppHelper.privacyLink and returns the apps; null,
     * setting nothing, when the fetch or the parse fails.
     */
    public static ArrayList<AppItem> fetchApps(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                // The \A delimiter makes the whole body one token; an empty body makes next()
                // throw, which ends in null.
                JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                JSONArray array = json.getJSONArray("apps");
                ArrayList<AppItem> apps = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject app = array.getJSONObject(i);
                    apps.add(new AppItem(app.getString("name"), app.getString("link")));
                }
                AppHelper.appLink = json.getString("app_link");
                AppHelper.privacyLink = json.getString("privacy_link");
                return apps;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e("AppListLoader", "Couldn't load " + url, e);
            return null;
        }
    }
}
