/*
 * Callback for a tap on an album, such as in the artist screen's album strip.
 */
package app.listener;

import com.pelnotra.promusic.model.Album;

public interface AlbumClickListener {
    void onAlbumClick(Album album);
}
