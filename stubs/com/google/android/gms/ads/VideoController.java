// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package com.google.android.gms.ads;

/** The video controller of an ad's media. */
public class VideoController {
    public Object remote;
    public VideoLifecycleCallbacks callbacks;

    public void b(Object remote) {
        this.remote = remote;
    }

    /**
     * Keeps the callbacks but never calls them, unlike the SDK, which reports video events.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Video events. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
