/*
 * Static helpers the screens share. They read and write settings in SharedPreferences, map the
 * chosen accent colour to a theme, restart an activity, and match a search query against artists,
 * albums and songs. Every sort goes through sorted, which copies its input and applies a
 * comparator or its reverse, so the caller's list is never reordered.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.pelnotra.promusic.R;
import com.pelnotra.promusic.model.Album;
import com.pelnotra.promusic.model.Artist;
import com.pelnotra.promusic.model.Music;

import app.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's settings, search and sort helpers. Each sort returns a new list; its flag is the
 * menu's second choice (Z-A, least, shortest or oldest first).
 */
public final class Utils {

    /** The theme of each accent colour, in the order of ThemeResources.colorIds. */
    public static final int[] accentStyles = {
            R.style.Accent_Red, R.style.Accent_Pink, R.style.Accent_Purple, R.style.Accent_DeepPurple,
            R.style.Accent_Red, R.style.Accent_Indigo, R.style.Accent_Blue, R.style.Accent_LightBlue,
            R.style.Accent_Cyan, R.style.Accent_Teal, R.style.Accent_Green, R.style.Accent_LightGreen,
            R.style.Accent_Lime, R.style.Accent_Yellow, R.style.Accent_Amber, R.style.Accent_Orange,
            R.style.Accent_DeepOrange, R.style.Accent_Brown, R.style.Accent_Grey, R.style.Accent_BlueGrey,
            R.style.Accent_Red300, R.style.Accent_Pink300, R.style.Accent_Purple300, R.style.Accent_DeepPurple300,
            R.style.Accent_Red300, R.style.Accent_Indigo300, R.style.Accent_Blue300, R.style.Accent_LightBlue300,
            R.style.Accent_Cyan300, R.style.Accent_Teal300, R.style.Accent_Green300, R.style.Accent_LightGreen300,
            R.style.Accent_Lime300, R.style.Accent_Yellow300, R.style.Accent_Amber300, R.style.Accent_Orange300,
            R.style.Accent_DeepOrange300, R.style.Accent_Brown300, R.style.Accent_Grey300, R.style.Accent_BlueGrey300
    };

    /**
     * All settings here but the excluded folders live in this one private file.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.example.musicplayerlite", Context.MODE_PRIVATE);
    }

    /** Whether album art is shown. */
    public static boolean getAlbumRequest(Context context) {
        return prefs(context).getBoolean("shared_pref_album_request", true);
    }

    /** The night mode: 1 light, 2 night, -1 auto. */
    public static int getThemeMode(Context context) {
        // With nothing stored, the theme follows the system.
        return prefs(context).getInt("shared_pref_theme_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** The accent, a colour resource id of ThemeResources.colorIds. */
    public static int getAccent(Context context) {
        return prefs(context).getInt("shared_pref_accent", R.color.blue);
    }

    public static void setAccent(Context context, int colorId) {
        prefs(context).edit().putInt("shared_pref_accent", colorId).apply();
    }

    public static int getAccentTheme(int colorId) {
        // The accent's position in ThemeResources.colorIds picks the entry of accentStyles; a
        // colour not in that list gives the plain AppTheme.
        int index = ThemeResources.colorIds.indexOf(colorId);
        return index < 0 ? R.style.AppTheme : accentStyles[index];
    }

    /** Restarts the activity, so that settings take effect and the library is read again. */
    public static void restart(Activity activity) {
        // A fresh instance of the same activity class starts before this one finishes, so the new
        // one is built from scratch with the current settings.
        activity.startActivity(new Intent(activity, activity.getClass()));
        activity.finish();
    }

    /** Stores the names of the folders whose songs are left out. */
    public static void setExcludedFolders(Context context, Set<String> folders) {
        SharedPreferences prefs = context.getSharedPreferences("com.example.audioapp", Context.MODE_PRIVATE);
        // Stores a copy, kept apart from the caller's set. ArtistViewModel.loadSongs reads this
        // same file and key and compares each song's folder name, not its path, against these
        // entries.
        prefs.edit().putStringSet("shared_pref_excluded_folders", new HashSet<>(folders)).apply();
    }

    public static boolean matchesArtist(String query, Artist artist) {
        return matches(artist.name, query);
    }

    public static boolean matchesAlbum(String query, Album album) {
        return matches(album.name, query) || matches(album.artistName, query);
    }

    public static boolean matchesSong(String query, Music music) {
        return matches(music.title, query) || matches(music.artist, query) || matches(music.album, query);
    }

    public static boolean matches(String text, String query) {
        // Only the text is lower-cased, so the query is expected in lower case; a null field never
        // matches.
        return text != null && text.toLowerCase().contains(query);
    }

    public static List<Album> sortAlbumsByName(List<Album> albums, boolean reverse) {
        // Names compare ignoring case, A to Z, and the flag makes it Z to A.
        return sorted(albums, Comparator.comparing(album -> album.name, String.CASE_INSENSITIVE_ORDER), reverse);
    }

    public static List<Album> sortAlbumsBySongCount(List<Album> albums, boolean reverse) {
        // The base order is most songs first. For example, counts 3, 7, 5 sort to 7, 5, 3, or with
        // reverse to 3, 5, 7.
        return sorted(albums, Comparator.comparingInt((Album album) -> album.songs.size()).reversed(), reverse);
    }

    public static List<Album> sortAlbumsByLength(List<Album> albums, boolean reverse) {
        // Longest total playTime first, summed by length; reverse gives shortest first.
        return sorted(albums, Comparator.comparingLong((Album album) -> length(album.songs)).reversed(), reverse);
    }

    public static List<Artist> sortArtistsByName(List<Artist> artists, boolean reverse) {
        return sorted(artists, Comparator.comparing(artist -> artist.name, String.CASE_INSENSITIVE_ORDER), reverse);
    }

    public static List<Artist> sortArtistsBySongCount(List<Artist> artists, boolean reverse) {
        // Uses the counts stored on each Artist, not its album list.
        return sorted(artists, Comparator.comparingInt((Artist artist) -> artist.songCount).reversed(), reverse);
    }

    public static List<Artist> sortArtistsByAlbumCount(List<Artist> artists, boolean reverse) {
        return sorted(artists, Comparator.comparingInt((Artist artist) -> artist.albumCount).reversed(), reverse);
    }

    public static List<Music> sortSongsByTitle(List<Music> songs, boolean reverse) {
        return sorted(songs, Comparator.comparing(music -> music.title, String.CASE_INSENSITIVE_ORDER), reverse);
    }

    public static List<Music> sortSongsByDateAdded(List<Music> songs, boolean reverse) {
        // Newest dateAdded first; reverse gives oldest first.
        return sorted(songs, Comparator.comparingLong((Music music) -> music.dateAdded).reversed(), reverse);
    }

    public static long length(List<Music> songs) {
        // Sums the songs' playTime in ms; an empty list gives 0.
        long total = 0;
        for (Music music : songs) {
            total += music.playTime;
        }
        return total;
    }

    public static <T> List<T> sorted(List<T> items, Comparator<T> order, boolean reverse) {
        // Sorting a copy leaves the caller's list in its order. List.sort is stable, so equal
        // items keep their input order whichever way the flag points.
        List<T> result = new ArrayList<>(items);
        result.sort(reverse ? order.reversed() : order);
        return result;
    }
}
