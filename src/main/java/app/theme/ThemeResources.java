/*
 * Holds app-wide theme data in static fields: one shared MainNavigator reference and two fixed
 * sets of resource ids, one for colors and one for navigation icons.
 */
package app.theme;

import com.pelnotra.promusic.R;

import app.listener.MainNavigator;

import java.util.Arrays;
import java.util.List;

public class ThemeResources{

    /**
     * Static and not final, so every class reads and writes the same value; it stays null until
     * some code assigns it.
     */
    public static MainNavigator theme;

    /**
     * Forty ids: twenty base colors, then twenty 300 shades in the matching order, so index i and
     * i + 20 pair up. Arrays.asList gives a fixed-size list, so set works but add and remove
     * throw.
     */
    public static final List<Integer> colorIds = Arrays.asList(
            R.color.red, R.color.pink, R.color.purple, R.color.deep_purple,
            R.color.red, R.color.indigo, R.color.blue, R.color.light_blue,
            R.color.cyan, R.color.teal, R.color.green, R.color.light_green,
            R.color.lime, R.color.yellow, R.color.amber, R.color.orange,
            R.color.deep_orange, R.color.brown, R.color.grey, R.color.blue_grey,
            R.color.red_300, R.color.pink_300, R.color.purple_300, R.color.deep_purple_300,
            R.color.red_300, R.color.indigo_300, R.color.blue_300, R.color.light_blue_300,
            R.color.cyan_300, R.color.teal_300, R.color.green_300, R.color.light_green_300,
            R.color.lime_300, R.color.yellow_300, R.color.amber_300, R.color.orange_300,
            R.color.deep_orange_300, R.color.brown_300, R.color.grey_300, R.color.blue_grey_300);

    /**
     * final fixes only the array reference; the five ids sit at indexes 0 to 4.
     */
    public static final int[] navIconIds = {
            R.drawable.ic_music_note,
            R.drawable.ic_artist,
            R.drawable.ic_library_music,
            R.drawable.ic_playlist,
            R.drawable.ic_settings
    };
}
