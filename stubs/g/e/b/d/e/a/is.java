// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

import android.os.RemoteException;

import g.e.b.d.a.l;
import g.e.b.d.a.s;

/** Media content without video. */
public class is implements l {
    public final Remote a = new Remote();
    public final s b = new s();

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
