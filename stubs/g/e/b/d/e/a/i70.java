// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MuteThisAdReason;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Arrays;
import java.util.List;

/** A plain test ad: headline and body, media without video, custom mute on. */
public class i70 extends NativeAd {
    public final Remote a = new Remote();
    /** The icon; the test ad has none. */
    public final Image c = null;
    /** The reasons the ad can be muted for. */
    public final List<MuteThisAdReason> d = Arrays.asList(new dr("Not interested in this ad", "1"),
            new dr("Seen this ad multiple times", "2"), new dr("Ad was inappropriate", "3"));
    public final is media = new is();

    public String getAdvertiser() { return null; }
    public String getBody() { return "An ad that stands in for the real one"; }
    public String getCallToAction() { return null; }
    public String getHeadline() { return "Test ad"; }
    public MediaContent getMediaContent() { return media; }
    public String getPrice() { return null; }
    public Double getStarRating() { return null; }
    public String getStore() { return null; }

    public static class Image {
        public Drawable b_3;
    }

    public static class Remote {
        public ar muteListener;
        public boolean muted;
        public String mutedFor;

        /** Whether custom mute is on. */
        public boolean A() throws RemoteException {
            return true;
        }

        public void C1(ar muteListener) throws RemoteException {
            this.muteListener = muteListener;
        }

        public void y2(String reason) throws RemoteException {
            muted = true;
            mutedFor = reason;
        }
    }
}
