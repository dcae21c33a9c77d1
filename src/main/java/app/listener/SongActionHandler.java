/*
 * Opens the options for a song; the album and artist screens answer with an AddOptionDialog.
 */
package app.listener;

import android.content.Context;

import com.pelnotra.promusic.model.Music;

public interface SongActionHandler {
    void showOptions(Context context, Music music);
}
