// Stand-in for Google Mobile Ads' AdRequest: an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code of a request that no ad fills. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Tells listener, on the main looper, that no ad filled a request. */
    static void answerNoFill(final AdListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            // Every request built is the same empty one, since this builder lacks the targeting
            // and keyword setters of the SDK's builder.
            return new AdRequest();
        }
    }
}
