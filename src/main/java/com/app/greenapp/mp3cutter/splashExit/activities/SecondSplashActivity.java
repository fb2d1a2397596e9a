/*
 * Shows a full-screen splash with a three-column app grid, a get-started button, a more-apps link
 * and a rate link. onCreate keeps a "gm" preference flag. When the network is up and the flag
 * reads "0", it starts a FetchAppsTask and sets the flag to "1", so the task is started on one
 * launch only. On Android M and later it then requests whichever storage permissions are still
 * missing. onResume binds the views, click handlers and grid and registers a
 * NetworkChangeReceiver, which onPause unregisters. Lists reaching onAppsLoaded are stored in
 * AppHelper, and this screen finishes when the screen opened by get-started returns RESULT_OK.
 */
package com.app.greenapp.mp3cutter.splashExit.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import helper.AppHelper;
import task.FetchAppsTask;
import loader.AppListLoader;
import model.AppItem;
import adapter.SecondSplashAppsAdapter;

import com.app.greenapp.mp3cutter.R;
import com.app.greenapp.mp3cutter.splashExit.Receiver.NetworkChangeReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondSplashActivity extends AppCompatActivity implements AppListLoader.AppListListener {
    public AppListLoader splashLoader;
    private NetworkChangeReceiver networkReceiver;
    private TextView getStartedView;
    private LinearLayout nativeAdContainer;
    private RecyclerView appList;
    private SecondSplashAppsAdapter appsAdapter;
    private TextView rateView;
    private TextView showMoreView;
    private TextView accountNameView;
    /**
     * Never assigned in this class, so it keeps its default 0 and the first-run check in onCreate
     * turns on the stored flag alone.
     */
    private int retryCount;
    /**
     * Static, so the preferences handle and editor are shared by every instance of this activity;
     * onCreate reassigns prefs on each creation.
     */
    static SharedPreferences prefs;
    static SharedPreferences.Editor prefsEditor;
    /**
     * Copy of the "gm" preference: empty when never written, "0" until the fetch task has been
     * started, "1" after that.
     */
    String gmState;

    /**
     * Adds the permission to needed when it is not granted, and returns false only when it is
     * missing and no rationale should be shown, as on a first request or after a permanent denial;
     * below Android M it adds nothing and returns true.
     */
    private boolean collectDeniedPermission(List<String> needed, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            needed.add(permission);
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    /**
     * A new adapter is built on every call, replacing the previous one.
     */
    public final void showAppList(ArrayList<AppItem> apps) {
        appList.setVisibility(View.VISIBLE);
        appsAdapter = new SecondSplashAppsAdapter(this, apps);
        appList.setAdapter(appsAdapter);
    }

    /**
     * Null or empty lists become a fresh empty ArrayList, so this method never leaves
     * AppHelper.apps or AppHelper.extraApps null. Only the non-green list is displayed; the green
     * one is just stored. For example, a null main list stores and shows an empty grid.
     */
    @Override
    public final void onAppsLoaded(ArrayList<AppItem> apps, boolean isGreenApp) {
        if (!isGreenApp) {
            if (apps == null || apps.size() <= 0) {
                AppHelper.apps = new ArrayList<>();
            } else {
                AppHelper.apps = apps;
            }
            showAppList(AppHelper.apps);
        } else {
            if (apps == null || apps.size() <= 0) {
                AppHelper.extraApps = new ArrayList<>();
            } else {
                AppHelper.extraApps = apps;
            }
        }
    }

    /**
     * Hands splashLoader this activity as its AppListListener, with the fixed path and the flag
     * false.
     */
    public final void loadAppLink() {
        splashLoader.loadApps(this, "/app_link/green_app_lab_splash/", false);
    }


    /**
     * Code 1020 is the get-started launch of ThirdSplashActivity, which returns RESULT_OK after
     * its own exit screen does, so the two screens close together; code 1023 is treated the same
     * way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1020) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 1023) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }

    }

    /**
     * Empty body, so the back key does nothing here and the screen is left only through its
     * buttons or a finish.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_second_splash);
        splashLoader = new AppListLoader();
        String app_name = getResources().getString(R.string.app_name);
        // The preferences file is named after the package.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        gmState = prefs.getString("gm", "");
        // When the flag is absent it is written as "0" with commit, which writes synchronously,
        // and read back so that gmState is "0" for the check below.
        if (retryCount == 0 && gmState.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            gmState = prefs.getString("gm", "");
        }
        // Offline launches leave the flag at "0", so a later online launch still starts the task.
        // Exceptions are swallowed, and if execute throws, the flag is never moved to "1".
        if (AppHelper.isNetworkAvailable(this)) {
            try {
                if (gmState.equals("0")) {
                    new FetchAppsTask(getApplicationContext()).execute(app_name);
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {
            }
        }
        // Each missing storage permission goes into neededPermissions, and all of them are
        // requested together under code 111, which onRequestPermissionsResult handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> permissionsNotGranted = new ArrayList<>();
                List<String> neededPermissions = new ArrayList<>();
                if (!collectDeniedPermission(neededPermissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    permissionsNotGranted.add("Read Storage");
                }
                if (!collectDeniedPermission(neededPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionsNotGranted.add("Write Storage");
                }
                if (neededPermissions.size() > 0) {
                    requestPermissions(neededPermissions.toArray(new String[neededPermissions.size()]), 111);
                }
            }
        }

    }

    /**
     * Unregisters the receiver that the latest onResume created and registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    /**
     * Both storage entries default to PERMISSION_GRANTED, so a permission missing from the
     * arrays counts as granted. For example, a cancelled request with empty arrays just returns.
     * Any denial shows a toast and finishes.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 111) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        Map<String, Integer> perms = new HashMap<>();
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        // permissions and grantResults are read at the same index, and each reported result
        // replaces the granted default.
        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
        }
        if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Views and listeners are looked up and attached again on every resume, not once in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        nativeAdContainer = findViewById(R.id.native_ad_container);
        appList = findViewById(R.id.rvApplist);
        accountNameView = findViewById(R.id.tv_accountName);
        accountNameView.setTypeface(AppHelper.getTypeface(this));
        getStartedView = findViewById(R.id.getstarted);
        showMoreView = findViewById(R.id.showmoreapp);
        rateView = findViewById(R.id.rateasapp);
        getStartedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Code 1020 brings the result back to onActivityResult, which finishes this screen
                // on RESULT_OK.
                startActivityForResult(new Intent(SecondSplashActivity.this, ThirdSplashActivity.class), 1020);
            }
        });

        showMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    // Any exception while parsing or opening AppHelper.appLink, such as no app
                    // able to view it, ends in the same toast.
                    SecondSplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppHelper.appLink)));
                } catch (Exception e) {
                    Toast.makeText(SecondSplashActivity.this.getApplicationContext(), "Network Not Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The market: scheme opens a store app; without one, ActivityNotFoundException is
                // caught and a toast is shown.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SecondSplashActivity.this, "Network Not Available", Toast.LENGTH_LONG).show();
                }
            }
        });

        appList.setHasFixedSize(true);
        // Three columns, scrolling vertically.
        GridLayoutManager grid = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        appList.setLayoutManager(grid);
        // A new receiver for connectivity-change broadcasts on each resume, balanced by the
        // unregister in onPause.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
