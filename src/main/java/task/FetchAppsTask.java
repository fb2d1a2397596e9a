/*
 * Reads server_url on the thread that builds the task and fetches /app_link/<name>/ in the
 * background through AppListLoader.fetchApps. Back on the main thread it replaces
 * AppHelper.extraApps, using an empty list when the fetch fails.
 */
package task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.app.greenapp.mp3cutter.R;

import helper.AppHelper;
import loader.AppListLoader;
import model.AppItem;

import java.util.ArrayList;

/**
 * execute(appName) fetches this app's own list, /app_link/<app name>/, and keeps it in
 * AppHelper.extraApps; an empty list when the fetch fails.
 */
public class FetchAppsTask extends AsyncTask<String, Void, ArrayList<AppItem>> {
    private final String serverUrl;

    public FetchAppsTask(Context context) {
        serverUrl = context.getString(R.string.server_url);
    }

    @Override
    protected ArrayList<AppItem> doInBackground(String... appNames) {
        // Uri.encode escapes the name, so "Mp3 Cutter" becomes Mp3%20Cutter; execute must be given
        // at least one name.
        return AppListLoader.fetchApps(serverUrl + "/app_link/" + Uri.encode(appNames[0]) + "/");
    }

    @Override
    protected void onPostExecute(ArrayList<AppItem> apps) {
        AppHelper.extraApps = apps == null ? new ArrayList<AppItem>() : apps;
    }
}
