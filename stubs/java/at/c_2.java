// Stand-in for the image loader's entry point, in the form Mp3CardAdapter calls it: gives a request
// manager for an activity.
package at;

import android.app.Activity;

public class c_2 {
    public static j_2 a(Activity activity) {
        return new j_2();
    }
}
