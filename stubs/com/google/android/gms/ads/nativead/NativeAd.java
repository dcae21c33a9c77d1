// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

/** A native ad. */
public abstract class NativeAd {
    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract MediaContent getMediaContent();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    /** Told of each loaded native ad. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
