// Stand-in for Google Mobile Ads' VideoController: an ad with no video content.
package com.google.android.gms.ads;

public class VideoController {
    /**
     * The callbacks are dropped, unlike the SDK, which calls them on video events.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** Whether the ad has video content. */
    public boolean b() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
    }
}
