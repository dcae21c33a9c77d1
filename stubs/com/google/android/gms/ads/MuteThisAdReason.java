// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package com.google.android.gms.ads;

/** A reason to mute an ad. */
public interface MuteThisAdReason {
    String getDescription();
}
