// Stand-in for Facebook Audience Network's AdError: a code (l) and a message (m).
package com.facebook.ads;

public class b_2 {
    /** The error of a load that no ad fills. */
    static final b_2 NO_FILL = new b_2(1001, "No fill");

    public final int l;
    public final String m;

    public b_2(int code, String message) {
        l = code;
        m = message;
    }

    /** Tells listener, on the main looper, that no ad filled a load. */
    static void answerNoFill(final o_2 listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(NO_FILL);
            }
        });
    }
}
