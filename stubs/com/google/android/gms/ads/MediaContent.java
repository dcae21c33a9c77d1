// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package com.google.android.gms.ads;

/** The media content of a native ad. */
public interface MediaContent {
}
