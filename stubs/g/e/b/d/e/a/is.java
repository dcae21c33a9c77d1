// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

/** Media content without video. */
public class is implements MediaContent {
    public final Remote a = new Remote();
    public final VideoController b = new VideoController();

    public static class Remote {
        /** Whether there is video. */
        public boolean j() throws RemoteException {
            return false;
        }

        /** The remote video controller. */
        public Object h() throws RemoteException {
            return null;
        }
    }
}
