/*
 * Callbacks that PlaybackListener extends, so the player can show the track now playing or hide
 * the player view.
 */
package app.listener;

import com.pelnotra.promusic.model.Music;

/**
 * The main activity as the screens and the player see it: the mini player bar.
 */
public interface MainNavigator {
    void showNowPlaying(Music music);

    void hidePlayerView();
}
