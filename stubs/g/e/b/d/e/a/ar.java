// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

import com.google.android.gms.ads.MuteThisAdListener;

/** Wraps the listener told when the ad is muted. */
public class ar {
    public final MuteThisAdListener listener;

    public ar(MuteThisAdListener listener) {
        this.listener = listener;
    }
}
