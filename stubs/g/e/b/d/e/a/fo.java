// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

import com.google.android.gms.ads.AdListener;

/** Wraps the loader's ad listener. */
public class fo {
    public final AdListener listener;

    public fo(AdListener listener) {
        this.listener = listener;
    }
}
