// Stand-in for the support library's ActionBar, in the form the app calls it: each member does its
// work on the platform action bar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the home button. */
    public void a() {
        bar.setDisplayShowHomeEnabled(true);
    }

    /** Shows home as an up button. */
    public void a(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
