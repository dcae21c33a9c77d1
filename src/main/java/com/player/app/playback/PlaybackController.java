/*
 * Keeps one MusicPlayer in a static field so playback survives an activity being recreated; each
 * new controller reuses it and swaps in the new listener.
 */
package com.player.app.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Makes the player, or hands the one that plays on to the activity that replaces a finished one,
 * and reports onPrepared() once this constructor has returned.
 */
public class PlaybackController {

    /** The one player, with its queue and position; it outlives a MainActivity. */
    public static MusicPlayer current;
    public final MusicPlayer player;

    public PlaybackController(Context context, PlaybackListener listener) {
        if (current == null) {
            current = new MusicPlayer(listener);
        } else {
            // The replaced activity, first among the listeners, is told nothing more.
            current.listeners.set(0, listener);
        }
        player = current;
        // Posted to the main looper, so when constructed on that thread, onPrepared runs after the
        // player field is set.
        new Handler(Looper.getMainLooper()).post(listener::onPrepared);
    }
}
