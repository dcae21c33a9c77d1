// Stand-in for the rating dialog library, which no registry serves; written from its callers.
package rating.dialog;

import android.content.Context;

import java.util.Locale;

public class RateUtils {
    public static boolean debugMode;

    /** When the prompt was last shown: 0 never, -1 never again. */
    public static long getRateTime(Context context) {
        return context.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE)
                .getLong("SP_KEY_LAST_ASK_TIME", 0);
    }

    public static void setRateTime(Context context, long time) {
        context.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit()
                .putLong("SP_KEY_LAST_ASK_TIME", time).apply();
    }

    /** Moves each channel of "#RRGGBB" by shift, kept within 0 to 255. */
    public static String shiftColor(String color, int shift) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        int[] channels = { rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF };
        for (int i = 0; i < 3; i++) {
            channels[i] = Math.max(0, Math.min(255, channels[i] + shift));
        }
        return String.format(Locale.US, "#%02X%02X%02X", channels[0], channels[1], channels[2]);
    }
}
