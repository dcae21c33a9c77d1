// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * Keeps nothing from the builder, unlike the SDK's request.
     */
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
