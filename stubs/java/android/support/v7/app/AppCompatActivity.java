// Stand-in for the support library's AppCompatActivity (served only as an AAR, and without these
// members): a platform Activity whose delegate sets a Toolbar as the platform action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }
}
