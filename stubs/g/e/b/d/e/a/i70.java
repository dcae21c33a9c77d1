// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import g.e.b.d.a.c0.b;
import g.e.b.d.a.l;
import g.e.b.d.a.n;

import java.util.Arrays;
import java.util.List;

/** A plain test ad: headline and body, media without video, custom mute on. */
public class i70 extends b {
    public final Remote a = new Remote();
    /** The icon; the test ad has none. */
    public final Image c = null;
    /** The reasons the ad can be muted for. */
    public final List<n> d = Arrays.asList(new dr("Not interested in this ad", "1"),
            new dr("Seen this ad multiple times", "2"), new dr("Ad was inappropriate", "3"));
    public final is media = new is();

    public String a() { return null; }
    public String b() { return "An ad that stands in for the real one"; }
    public String c() { return null; }
    public String d() { return "Test ad"; }
    public l e() { return media; }
    public String f() { return null; }
    public Double g() { return null; }
    public String h() { return null; }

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
