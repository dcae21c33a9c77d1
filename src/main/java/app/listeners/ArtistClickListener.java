/*
 * Callback for a tap on an artist in a list.
 */
package app.listeners;

import com.pelnotra.promusic.model.Artist;

public interface ArtistClickListener {
    void onArtistClick(Artist artist);
}
