/*
 * A Comparator over MusicFolder that looks at names only, ignoring case, so same-named folders at
 * different paths compare equal.
 */
package app.viewmodel;

import app.music.player.model.MusicFolder;

import java.util.Comparator;

/** Orders folders by name, ignoring case. */
public class FolderComparator implements Comparator<MusicFolder> {
    @Override
    public int compare(MusicFolder a, MusicFolder b) {
        return String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name);
    }
}
