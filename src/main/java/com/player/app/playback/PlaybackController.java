package com.player.app.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Makes the player and reports onPrepared() once this constructor has returned.
 */
public class PlaybackController {

    public final MusicPlayer player;

    public PlaybackController(Context context, PlaybackListener listener) {
        player = new MusicPlayer(listener);
        new Handler(Looper.getMainLooper()).post(listener::onPrepared);
    }
}
