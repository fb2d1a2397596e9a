// Stand-in for the support library's AppCompatDelegate: hands the Toolbar to the platform
// Activity.setActionBar and wraps the platform action bar.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatDelegate {
    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    /** Null while the activity has no action bar. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = activity.getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
