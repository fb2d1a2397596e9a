/*
 * Menu screen with six tiles: start the music list, open saved creations, open the more-apps link,
 * rate the app, show the privacy page, or share a banner image with the store link. onCreate shows
 * a progress overlay and hides it after five seconds at the latest. It also sets up the g_2 object
 * in fbInterstitial and an AdMob InterstitialAd, and routes every tile to onClick, which switches
 * on the view id. Back opens ExitActivity, and a RESULT_OK from it makes this screen finish with
 * RESULT_OK so its caller closes too. Lists arriving in onAppsLoaded are shuffled before display,
 * and a NetworkChangeReceiver lives from onResume to onPause.
 */
package com.app.greenapp.mp3cutter.splashExit.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import helper.AppHelper;
import model.AppItem;
import loader.AppListLoader;
import adapter.SecondSplashAppsAdapter;

import com.app.greenapp.mp3cutter.R;
import com.app.greenapp.mp3cutter.activity.MusicListActivity;
import com.app.greenapp.mp3cutter.activity.MyCreationActivity;
import com.app.greenapp.mp3cutter.splashExit.Receiver.NetworkChangeReceiver;
import com.facebook.ads.e_2;
import com.facebook.ads.g_2;
import com.facebook.ads.j_2;
import com.facebook.ads.b_2;
import com.facebook.ads.m_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class ThirdSplashActivity extends AppCompatActivity implements View.OnClickListener, AppListLoader.AppListListener {
    private LinearLayout startLayout;
    private LinearLayout creationLayout;
    private LinearLayout moreLayout;
    private LinearLayout rateLayout;
    private LinearLayout privacyLayout;
    private LinearLayout shareLayout;
    public LinearLayout adContainer;
    public AppListLoader splashLoader;
    RecyclerView appsList;
    private SecondSplashAppsAdapter appsAdapter;
    private AppHelper config;
    private NetworkChangeReceiver networkReceiver;
    /**
     * Read by ThirdSplashNativeAdListener to fill its ad view, so it must be set before that
     * listener's f() runs.
     */
    public m_2 nativeAd;
    /**
     * Made visible by ThirdSplashNativeAdListener on error and hidden when an ad view is filled.
     */
    public ImageView fallbackImage;
    RecyclerView.LayoutManager layoutManager;
    g_2 fbInterstitial;
    private InterstitialAd admobInterstitial;
    RelativeLayout progressLayout;
    /**
     * Holds the last URI passed to the share chooser; it is only read inside the share case.
     */
    private Uri shareUri;

    /**
     * Also called from the AdListener's b() override, so each b() callback is followed by a new ad
     * request.
     */
    final void loadAdmobInterstitial() {
        if (admobInterstitial != null) {
            admobInterstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Nothing happens unless the object exists and its a.a() check is true. It is called right
     * after startActivity in the Creation and Start cases, so a failed check just opens the target
     * screen.
     */
    private void showAdmobInterstitialIfReady() {
        if (admobInterstitial != null && admobInterstitial.a.a()) {
            admobInterstitial.a.c();
        }
    }

    /**
     * Shuffles the given list in place, so AppHelper.apps itself is reordered, and each call shows
     * a new random order.
     */
    public final void showShuffledApps(ArrayList<AppItem> apps) {
        Collections.shuffle(apps);
        appsList.setVisibility(View.VISIBLE);
        appsAdapter = new SecondSplashAppsAdapter(this, apps);
        appsList.setAdapter(appsAdapter);
    }

    /**
     * Unlike SecondSplashActivity, only null is replaced here; an empty list is stored as it is.
     * The green list is stored and the method returns, while the other list is stored and shown
     * shuffled.
     */
    @Override
    public final void onAppsLoaded(ArrayList<AppItem> apps, boolean isGreenApp) {
        if (isGreenApp) {
            if (apps == null) {
                AppHelper.extraApps = new ArrayList<AppItem>();
                return;
            } else {
                AppHelper.extraApps = apps;
                return;
            }
        }
        if (apps == null) {
            AppHelper.apps = new ArrayList<AppItem>();
        } else {
            AppHelper.apps = apps;
        }
        showShuffledApps(AppHelper.apps);
    }

    public final void loadAppLink() {
        splashLoader.loadApps(this, "/app_link/green_app_lab_splash/", false);
    }


    /**
     * The two checks are independent. Code 100 is the Start tile's MusicListActivity, and
     * MyCreationActivity opens after it whatever the result. Code 3 is ExitActivity, whose
     * RESULT_OK is passed up before this screen finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            startActivity(new Intent(this, MyCreationActivity.class));
        }
        if (resultCode == RESULT_OK && requestCode == 3) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Back never closes this screen directly; only a RESULT_OK from ExitActivity ends it, through
     * onActivityResult.
     */
    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(this, ExitActivity.class), 3);
    }

    /**
     * Every case returns, so no case falls through, and ids not listed do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_Creation:
                startActivity(new Intent(this, MyCreationActivity.class));
                showAdmobInterstitialIfReady();
                return;
            case R.id.ll_More:
                // Three situations end in the same toast: no network, no link set (null or empty),
                // or an exception while opening the link.
                if (AppHelper.isNetworkAvailable(this)) {
                    try {
                        if (AppHelper.appLink == null || AppHelper.appLink.equals("")) {
                            Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Uri uri = Uri.parse(AppHelper.appLink);
                        startActivity(new Intent("android.intent.action.VIEW", uri));
                        return;
                    } catch (Exception e) {
                        Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();
                return;
            case R.id.ll_Privacy:
                // WebActivity loads AppHelper.privacyLink, so it is opened only when that link is
                // set and the network is up.
                if (AppHelper.isNetworkAvailable(this) && AppHelper.privacyLink != null) {
                    startActivity(new Intent(this, WebActivity.class));
                    return;
                }
                Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                return;
            case R.id.ll_Rate:
                Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                try {
                    startActivity(goToMarket);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ll_Share:
                // The banner is written to external cache as image.png, overwritten on each share.
                // On a write failure, such as no external cache, the share does not go ahead.
                File localFile = new File(getExternalCacheDir() + "/image.png");
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ad_banner);
                try {
                    FileOutputStream fileOutputStream = new
                            FileOutputStream(localFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                    return;
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // The text extra carries this package's store page alongside the image.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                // From Android M onward the file goes out as a FileProvider content URI under the
                // authority package name plus ".provider", and getUriForFile throws if no provider
                // is declared with that authority; below M a file URI is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", localFile);
                }else
                {
                    shareUri = Uri.fromFile(localFile);
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                return;
            case R.id.ll_Start:
                // Code 100 makes onActivityResult open MyCreationActivity once the music list
                // returns.
                startActivityForResult(new Intent(this, MusicListActivity.class), 100);
                showAdmobInterstitialIfReady();
                return;
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_third_splash);

        progressLayout = findViewById(R.id.ll_Ad_Progress);
        // The overlay appears at once and is hidden after 5000 ms whatever the ads do; the
        // callbacks below can hide it sooner.
        progressLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                progressLayout.setVisibility(View.GONE);
            }
        }, 5000L);

        fbInterstitial = new g_2(this, getString(R.string.fb_interstitial));
        // The listener is assigned to field b before a(e_2.e) is called at the end of this setup.
        fbInterstitial.b = new j_2() {
            @Override
            public final void a(b_2 error) {
                Log.e("hr", "onError:n " + error.l + " " + error.m);
                // On error the overlay is hidden 2000 ms later, ahead of the 5000 ms timer.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        progressLayout.setVisibility(View.GONE);
                    }
                }, 2000L);
            }

            @Override
            public final void f() {
                // Only while fbInterstitial's a flag is true is the overlay hidden, just before
                // a() is called.
                if (fbInterstitial != null && fbInterstitial.a) {
                    progressLayout.setVisibility(View.GONE);
                    fbInterstitial.a();
                }
            }
        };
        fbInterstitial.a(e_2.e);
        // Prepare the Interstitial Ad
        admobInterstitial = new InterstitialAd(this);
        // Insert the Ad Unit ID
        admobInterstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        // Only b() adds work, reloading through loadAdmobInterstitial; the other overrides log or
        // call super.
        admobInterstitial.setAdListener(new AdListener() {
            public final void onAdFailedToLoad(int errorcode) {
                Log.e("aks", String.valueOf(errorcode));
                super.onAdFailedToLoad(errorcode);
            }

            public final void b() {
                super.b();
                loadAdmobInterstitial();
            }

            public final void c() {
                super.c();
            }

            public final void d() {
                super.d();
            }

            public final void f() {
                super.f();
            }
        });
        // Load ads into Interstitial Ads
        loadAdmobInterstitial();
        splashLoader = new AppListLoader();
        config = AppHelper.getInstance(this);
        startLayout = findViewById(R.id.ll_Start);
        startLayout.setOnClickListener(this);
        creationLayout = findViewById(R.id.ll_Creation);
        creationLayout.setOnClickListener(this);
        moreLayout = findViewById(R.id.ll_More);
        moreLayout.setOnClickListener(this);
        rateLayout = findViewById(R.id.ll_Rate);
        rateLayout.setOnClickListener(this);
        privacyLayout = findViewById(R.id.ll_Privacy);
        privacyLayout.setOnClickListener(this);
        shareLayout = findViewById(R.id.ll_Share);
        shareLayout.setOnClickListener(this);

        adContainer = findViewById(R.id.native_ad_container);
        fallbackImage = findViewById(R.id.img_fallback);
        appsList = findViewById(R.id.rv_splash_apps);
        appsList.setHasFixedSize(true);
        // Two rows, scrolling horizontally.
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        appsList.setLayoutManager(layoutManager);


    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(networkReceiver);
    }

    /**
     * A new receiver is registered on each resume, so the one that onPause unregisters always
     * exists by then.
     */
    @Override
    public void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }
}
