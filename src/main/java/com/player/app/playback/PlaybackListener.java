/*
 * Callbacks that MusicPlayer sends to each registered listener through tell; PlayerDialog is one
 * implementer.
 */
package com.player.app.playback;

import app.listener.MainNavigator;

/**
 * What the player tells the screen: the track now playing and hiding the bar (MainNavigator), the
 * play/pause state, progress and the end of playback.
 */
public interface PlaybackListener extends MainNavigator {
    /** The player is made; PlaybackController.player may be read. */
    void onPrepared();

    /** 0 while playing, so the pause icon shows; any other value while paused or stopped. */
    void updatePlayPauseIcon(int id);

    /**
     * Sent when the last track completes with shuffle off, right after updatePlayPauseIcon(1).
     */
    void onPlaybackEnded();

    /** Percent of the current track played. */
    void updateProgress(int progress);
}
