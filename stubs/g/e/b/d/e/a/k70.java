// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

import com.google.android.gms.ads.nativead.NativeAd;

/** Wraps the listener told of each loaded native ad. */
public class k70 {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public k70(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
