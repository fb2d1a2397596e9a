/*
 * Runs the exit screen of the app: a grid of other apps, an exit panel with Yes, More apps and No,
 * a full-screen thanks dialog that holds a native ad, and a rate prompt shown at most until its
 * icon is tapped. onCreate builds the thanks dialog, starts one native ad load into its ad slot
 * and schedules the rate prompt. The app grid stays empty until onAppsLoaded delivers a full list,
 * which is stored in AppHelper.appList and handed to showAppList. A network receiver is registered
 * only between onResume and onPause.
 */
package com.app.greenapp.mp3cutter.splashExit.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.greenapp.mp3cutter.R;
import com.app.greenapp.mp3cutter.splashExit.Receiver.NetworkChangeReceiver;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import helper.AppHelper;
import adapter.AppGridAdapter;
import model.AppItem;
import loader.AppListLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Exit screen: shows the app grid, the exit prompt, a full-screen thanks dialog with a native ad,
 * and a one-time rate prompt. App list results arrive through onAppsLoaded.
 */
public class ExitActivity extends AppCompatActivity implements View.OnClickListener , AppListLoader.AppListListener {

     private TextView exitQuestionText;
     private TextView yesText;
     private TextView moreAppsText;
     private TextView noText;
     public  AppListLoader appLoader;
    private NetworkChangeReceiver networkReceiver;
    private GridView appGrid;
     /**
      * Starts hidden or shown as the layout defines; it is made visible either by the first back
      * press or by an empty app list in showAppList.
      */
     public LinearLayout exitDialogLayout;
    private AppGridAdapter appAdapter;

    /**
     * Caches the persisted "Rate_Dialog" flag; it is read again inside the delayed runnable each
     * time the screen is created, so the field's initial false value is never used to decide
     * anything.
     */
    private boolean rateDialogShown = false ;
    /**
     * thanksDialog is built once per creation in onCreate and reused on every Yes tap; rateDialog
     * is built only when the rate flag is not yet set.
     */
    Dialog thanksDialog, rateDialog;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this order has to stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.ad_activity_exit);
        appLoader = new AppListLoader();


        appGrid = findViewById(R.id.rvAppList);

        exitDialogLayout = findViewById(R.id.exit_dialog);
        exitDialogLayout.setSelected(true);


        exitQuestionText = findViewById(R.id.txtDoYouWantToExit);
        exitQuestionText.setTypeface(AppHelper.getTypeface(this));
        yesText = findViewById(R.id.txtYes);
        yesText.setOnClickListener(this);
        yesText.setTypeface(AppHelper.getTypeface(this));
        moreAppsText = findViewById(R.id.txtMoreApps);
        moreAppsText.setOnClickListener(this);
        moreAppsText.setTypeface(AppHelper.getTypeface(this));

        noText = findViewById(R.id.txtNo);
        noText.setOnClickListener(this);
        noText.setTypeface(AppHelper.getTypeface(this));

        // Grid positions index straight into AppHelper.appList, so the adapter must be built from
        // that same list, as onAppsLoaded does. Otherwise a tap opens the wrong link or goes
        // out of range.
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse(AppHelper.appList.get(position).link));
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });



        // Uses a translucent full-screen theme so the dialog covers the whole screen, including
        // the exit panel behind it.
        thanksDialog = new Dialog(ExitActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        thanksDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Cancelable is true, but the key listener below consumes back and outside touches are
        // ignored, so in practice only the done view closes this dialog.
        thanksDialog.setCancelable(true);
        thanksDialog.setCanceledOnTouchOutside(false);
        // Multiplying by 1.0 keeps the full display size; for example, a 1080 × 2160 display gives
        // a 1080 × 2160 dialog window.
        int width = (int) (displayMetrics.widthPixels * 1.0);
        int height = (int) (displayMetrics.heightPixels * 1.0);
        thanksDialog.getWindow().setLayout(width, height);
        thanksDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        thanksDialog.setContentView(R.layout.ad_layout_thanks);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String closeText = "Please press done to close.";
        SpannableString closeSpannable = new SpannableString(closeText);
        closeSpannable.setSpan(new ForegroundColorSpan(Color.RED), 13, 17, 0);
        builder.append(closeSpannable);


        ImageView logo = thanksDialog.findViewById(R.id.logo);
        logo.setClipToOutline(true);

        // Tapping done is the only way a confirmed exit finishes the screen, and it is what
        // reports RESULT_OK to the caller.
        TextView done = thanksDialog.findViewById(R.id.tvExit);
        done.setTypeface(AppHelper.getTypeface(this));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish removes the dialog's window while the activity still
                // owns it, so no window stays attached to a finishing activity.
                thanksDialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });

        // The ad slot is filled asynchronously by the load listener, so the dialog can be shown
        // before an ad arrives or with no ad at all if the load fails.
        final LinearLayout frame = thanksDialog.findViewById(R.id.llAd);


        // Ad unit ID comes from a string resource; the format, options and listener are all added
        // to this builder before build() at the end.
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getString(R.string.admob_native));

        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                // Inflated with no parent; its layout parameters are applied when it is added to
                // frame at the end of this callback.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_unit_admob_exit, null);


                VideoController vc = unifiedNativeAd.j();

                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

                });


                MediaView mediaView = adView.findViewById(R.id.ad_media);
                ImageView mainImageView = adView.findViewById(R.id.ad_image);

                // Exactly one of the two asset views is used: when vc.b() is true the media view
                // is registered and the image view hidden, otherwise the image view is registered,
                // the media view hidden and the first image's drawable shown.
                if (vc.b()) {
                    adView.setMediaView(mediaView);

                    mainImageView.setVisibility(View.GONE);
                } else {
                    adView.setImageView(mainImageView);


                    mediaView.setVisibility(View.GONE);

                    // At least one image is guaranteed.
                    List<NativeAd.Image> images = unifiedNativeAd.b();
                    mainImageView.setImageDrawable(images.get(0).a());
                }



                // Set other ad assets.

                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                // Every asset view is registered before any of them is filled, because the setters
                // below read the views back through the ad view's getters.
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                // The headline is guaranteed to be in every UnifiedNativeAd.
                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.a());
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.c());
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.e());

                // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
                // check before trying to display them.
                if (unifiedNativeAd.d() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            unifiedNativeAd.d().a());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                // Optional assets other than the icon are hidden with INVISIBLE, so they keep
                // their space and the layout does not shift; a missing icon uses GONE and frees
                // its space.
                if (unifiedNativeAd.i() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(unifiedNativeAd.i());
                }

                if (unifiedNativeAd.h() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(unifiedNativeAd.h());
                }

                if (unifiedNativeAd.g() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(unifiedNativeAd.g().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.f() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.f());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // This method tells the Google Mobile Ads SDK that you have finished populating your
                // native ad view with this native ad.
                adView.setNativeAd(unifiedNativeAd);

                // Clearing first means a later load callback replaces the shown ad instead of
                // stacking a second view in the slot.
                frame.removeAllViews();
                frame.addView(adView);

            }



        });

        //Admob ad
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .build();


            NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
            adOptionsBuilder.d = videoOptions;
            NativeAdOptions adOptions = adOptionsBuilder.build();
            // Options must be on the builder before build(), because the AdLoader built below
            // takes its settings from the builder at that point.
            adLoaderBuilder.withNativeAdOptions(adOptions);

            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load is only logged with its error code; nothing retries, so the
                    // slot keeps whatever the layout put there.
                    Log.e("aks", String.valueOf(errorCode));
                }

                @Override
                public void c() {


                    super.c();
                }
            };




        AdLoader adLoader = adLoaderBuilder.withAdListener(adListener).build();
        // One request per creation of the screen; a new ad is requested only when the activity is
        // created again.
        adLoader.loadAd(new AdRequest.Builder().build());



        thanksDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Consuming back here keeps the thanks dialog open on back; every other key is
                // passed on unchanged.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return true;
                } else {
                    return false; // pass on to be processed as normal
                }
            }
        });

        // Runs 1000 ms after creation. The flag is only set by tapping the rate icon, so closing
        // the prompt any other way lets it appear again on the next visit. Nothing is shown once the
        // screen is finishing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                rateDialogShown = AppHelper.isFlagSet(ExitActivity.this, "Rate_Dialog");
                if (!rateDialogShown && !isFinishing()) {

                    rateDialog = new Dialog(ExitActivity.this, android.R.style.Theme_Translucent);
                    rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    rateDialog.setContentView(R.layout.ad_layout_rate);

                    rateDialog.setCancelable(true);
                    rateDialog.setCanceledOnTouchOutside(false);

                    ImageView rate = rateDialog.findViewById(R.id.ic_rate);
                    rate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppHelper.setFlag(ExitActivity.this, "Rate_Dialog");
                            Uri uri = Uri.parse("market://details?id=" + ExitActivity.this.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            try {

                                startActivity(goToMarket);
                                // Dismiss follows a successful launch only; if the store cannot be
                                // opened, the toast shows and the prompt stays open, yet the flag
                                // was already set, so the prompt does not appear on the next
                                // visit.
                                rateDialog.dismiss();

                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    rateDialog.show();
                }
            }
        }, 1000);
    }

    /**
     * Does not call super, so back never closes this screen; the first press slides the exit panel
     * in, and later presses do nothing while it is visible.
     */
    @Override
    public void onBackPressed() {
        if (exitDialogLayout.getVisibility() == View.GONE) {
            exitDialogLayout.setVisibility(View.VISIBLE);
            exitDialogLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.ad_anim_left_slide));
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtYes:

                // Yes does not finish the screen itself; finishing waits for done inside the
                // thanks dialog.
                thanksDialog.show();

                break;
            case R.id.txtMoreApps:
                // Connectivity is checked first; with a connection but a null or empty
                // AppHelper.appLink, the tap does nothing and shows no message.
                if (AppHelper.isNetworkAvailable(this)) {

                    try {
                        if (AppHelper.appLink != null && !AppHelper.appLink.equals("")) {
                            Uri uri = Uri.parse(AppHelper.appLink);
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(goToMarket);
                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                } else {

                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.txtNo:
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED,
                // unlike done in the thanks dialog.
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is registered on every resume and released in onPause, so it listens only
        // while the screen is in the foreground.
        networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
        // The lifecycle always runs onResume before onPause, so the instance unregistered here is
        // the one registered on the latest resume.
        unregisterReceiver(networkReceiver);
    }

    /**
     * Always shows the grid and builds a new adapter on each call; when the list is empty (size
     * 0), the exit panel is slid in too, so the user still has something to act on.
     */
    public final void showAppList(ArrayList<AppItem> appList) {

        appGrid.setVisibility(View.VISIBLE);
        if (appList.size() <= 0) {
            exitDialogLayout.setVisibility(View.VISIBLE);
            exitDialogLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.ad_anim_left_slide));

        }
        appAdapter = new AppGridAdapter(this, appList);
        appGrid.setAdapter(appAdapter);
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> resultList, boolean isFullList) {
        // Partial results are ignored; only a full result replaces AppHelper.appList. A null
        // result becomes an empty list, which then brings up the exit panel through showAppList.
        if (isFullList) {
            AppHelper.appList = resultList == null ? new ArrayList<AppItem>() : resultList;
            showAppList(AppHelper.appList);
        }
    }

    }
