// Stand-in for Google Mobile Ads' AdListener, in the form the app calls it: every callback does
// nothing unless overridden. b() closed, c() loaded, d() opened, f() left application.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void f() {
    }
}
