/*
 * Shows a full-screen splash whose progress bar fills from 0 to 100 over 3000 ms while an
 * interstitial ad request loads. If the load fails, or when the listener's c() callback runs, a
 * 3000 ms delay follows, then SecondSplashActivity is started and this screen finishes. Only these
 * two listener callbacks move on to the next screen, and back is ignored meanwhile.
 */
package com.app.greenapp.mp3cutter.splashExit.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.greenapp.mp3cutter.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import helper.AppHelper;

public class FirstSplashScreen extends AppCompatActivity {

    private TextView skipText;
    InterstitialAd interstitialAd;
     ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_first_screen);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));

        // The listener is set before loadAd so no callback from this request can be missed.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode)   {
                super.onAdFailedToLoad(errorCode);

                        // Failure waits the same 3000 ms as the progress animation before moving
                        // on; finish afterwards keeps this splash off the back stack.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent=new Intent(FirstSplashScreen.this,SecondSplashActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        },3000);
            }

            @Override
            public void b()                 {
                super.b();

            }

            @Override
            public void c()                 {

                super.c();

                // Same 3000 ms delay as the failure path; the next screen is started first, then
                // interstitialAd.a.c() runs only when interstitialAd.a.a() is true, and finish
                // comes last.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent=new Intent(FirstSplashScreen.this,SecondSplashActivity.class);
                        startActivity(intent);

                        if (interstitialAd!=null) {
                            if(interstitialAd.a.a()){
                                interstitialAd.a.c();
                            }
                        }
                        finish();
                    }
                },3000);

            }

            @Override
            public void d()      {
                super.d();

            }

            @Override
            public void f()      {
                super.f();

            }

        });
        if (interstitialAd!=null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }


        progressBar = findViewById(R.id.progressBar);
        skipText = findViewById(R.id.txtSkip);
        skipText.setTypeface(AppHelper.getTypeface(this));
        // Animates progress from 0 to 100 over 3000 ms; with the default symmetric easing, the bar
        // is at about 50 at 1500 ms.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animProgress = (Integer) valueAnimator.getAnimatedValue();
                progressBar.setProgress(animProgress);
            }
        });
        animator.setDuration(3000);
        animator.start();
    }
    /**
     * Back is ignored while the splash is shown; the screen is left only through the listener
     * callbacks above.
     */
    @Override
    public void onBackPressed() {

    }
}
