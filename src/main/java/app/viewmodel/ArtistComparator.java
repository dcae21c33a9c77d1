/*
 * A Comparator over Artist that compares names only, so names that differ just in case, such as
 * "abba" and "ABBA", compare equal.
 */
package app.viewmodel;

import com.pelnotra.promusic.model.Artist;

import java.util.Comparator;

/** Orders artists by name, ignoring case. */
public class ArtistComparator implements Comparator<Artist> {
    @Override
    public int compare(Artist a, Artist b) {
        return String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name);
    }
}
