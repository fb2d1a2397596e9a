/*
 * Keeps process-wide state in static fields. The three app lists are each replaced whole by the
 * screens and loaders, and AppListLoader.fetchApps sets the two links. Boolean flags are stored in
 * a private SharedPreferences file named after the package; a flag only ever goes from absent to
 * true.
 */
package helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import model.AppItem;

import java.util.ArrayList;

/**
 * What the splash, menu and exit screens share: the app lists and links that the server gives,
 * the network state, the typeface and the flags kept in SharedPreferences.
 */
public class AppHelper {
    /** The splash list, shown by SecondSplashActivity and ThirdSplashActivity. */
    public static ArrayList<AppItem> apps = new ArrayList<>();
    /** This app's own list, kept by FetchAppsTask. */
    public static ArrayList<AppItem> extraApps = new ArrayList<>();
    /** The list that ExitActivity's grid shows. */
    public static ArrayList<AppItem> appList = new ArrayList<>();
    /** The "more apps" link; null until the server answers. */
    public static String appLink;
    /** The privacy policy page; null until the server answers. */
    public static String privacyLink;
    private static AppHelper instance;

    public static AppHelper getInstance(Context context) {
        // Created on the first call; the context is not used.
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as no connection.
        return info != null && info.isConnected();
    }

    /** No font file is named, so this is the system's default typeface. */
    public static Typeface getTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    public static boolean isFlagSet(Context context, String flag) {
        return prefs(context).getBoolean(flag, false);
    }

    public static void setFlag(Context context, String flag) {
        // apply writes to disk in the background, but later reads in this process already see
        // true.
        prefs(context).edit().putBoolean(flag, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // All flags share this one file, so flag names must not collide across screens.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
