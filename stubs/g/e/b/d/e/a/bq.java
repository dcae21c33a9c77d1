// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzblw;

/** The native ad loader builder; the loader it builds delivers one plain test ad. */
public class bq extends ns {
    public k70 listener;
    public zzblw options;
    public fo adListener;

    public void B1(k70 listener) throws RemoteException {
        this.listener = listener;
    }

    public void W2(zzblw options) throws RemoteException {
        this.options = options;
    }

    public void M1(fo adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public ms b() throws RemoteException {
        return new ms(this);
    }

    @Override
    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.listener.onNativeAdLoaded(new i70()));
    }
}
