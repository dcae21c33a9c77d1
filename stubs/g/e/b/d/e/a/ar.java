// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

import g.e.b.d.a.m;

/** Wraps the listener told when the ad is muted. */
public class ar {
    public final m listener;

    public ar(m listener) {
        this.listener = listener;
    }
}
