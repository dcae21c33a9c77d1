// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

import com.google.android.gms.ads.MuteThisAdReason;

/** A mute reason; b is what is sent when the ad is muted for it. */
public class dr implements MuteThisAdReason {
    public final String description;
    public final String b;

    public dr(String description, String b) {
        this.description = description;
        this.b = b;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
