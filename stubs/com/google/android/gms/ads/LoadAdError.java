// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package com.google.android.gms.ads;

public class LoadAdError {
    public final int a;
    /** The message. */
    public final String b;

    public LoadAdError(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
