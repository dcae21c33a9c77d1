// Stand-in for the Google Mobile Ads SDK, which no registry serves: ads are not rebuilt.
package g.e.b.d.b.j;

import android.util.Log;

/** The SDK's log. */
public class f_2 {
    public static void a4(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void u4(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void Q3(String message) {
        Log.w("Ads", message);
    }
}
