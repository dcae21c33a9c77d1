/*
 * Turns millisecond values into display text for song lengths and dates.
 */
package app.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public final class MusicFormatter {

    /** Gives m:ss, e.g. 3:07 for 187000 ms. */
    public static String formatDuration(long ms) {
        // Integer division drops the leftover ms, so 59999 gives 0:59. Minutes do not roll into
        // hours, so 3723000 gives 62:03.
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    /** The day of the given time, in the default locale's short form. */
    public static String formatDate(long millis) {
        return DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(millis));
    }
}
