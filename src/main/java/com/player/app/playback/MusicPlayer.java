/*
 * Owns one MediaPlayer and one PlaybackQueue. setPlaylist builds a fresh queue, play loads and
 * starts the track at the queue's position, and next, previous and the completion callback move
 * the position and play again. Every change is broadcast through tell to the listeners, the first
 * being the one given to the constructor. A runnable on the main thread reports progress every 500
 * ms while a track plays.
 */
package com.player.app.playback;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelnotra.promusic.model.Music;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Plays the queue's tracks one after another with a MediaPlayer and tells its listeners what
 * plays, whether it is paused, how far it is and when it ends.
 */
public class MusicPlayer implements MediaPlayer.OnCompletionListener {

    public final List<PlaybackListener> listeners = new ArrayList<>();
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Empty until the first playlist, so that its shuffle flag can be set before it. */
    public PlaybackQueue queue = new PlaybackQueue(new ArrayList<>());

    public final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                int duration = mediaPlayer.getDuration();
                // The 100L keeps the product in long, because 100 times a position in ms overflows
                // int past about 21.4 million ms. For example, 90000 of 180000 ms gives 50, and a
                // duration of 0 or less gives 0.
                int progress = duration > 0 ? (int) (100L * mediaPlayer.getCurrentPosition() / duration) : 0;
                tell(listener -> listener.updateProgress(progress));
                // Reposting only while playing lets the loop end by itself once paused or
                // finished.
                handler.postDelayed(this, 500);
            }
        }
    };

    public MusicPlayer(PlaybackListener listener) {
        listeners.add(listener);
        mediaPlayer.setOnCompletionListener(this);
    }

    /** Plays a copy of the tracks from the first, or from a random one with shuffle on. */
    public void setPlaylist(List<Music> tracks) {
        // Needs at least one track: with shuffle on, nextInt(0) throws, and otherwise play reads
        // index 0 of an empty list.
        boolean shuffle = queue.shuffle;
        queue = new PlaybackQueue(tracks);
        queue.shuffle = shuffle;
        // Removing the last entry from this queue then stops playback and hides the bar.
        queue.onEmptied = this::stop;
        queue.position = shuffle ? queue.random.nextInt(queue.tracks.size()) : 0;
        play();
    }

    /** A queue is loaded, playing or paused. */
    public boolean isActive() {
        return !queue.tracks.isEmpty();
    }

    public Music currentTrack() {
        return queue.getCurrentSong();
    }

    /** Starts the queue's current track from its beginning. */
    public void play() {
        Music track = queue.getCurrentSong();
        try {
            // reset returns the MediaPlayer to its idle state, which setDataSource needs whether
            // it was playing, paused or failed before.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(track.path);
            // prepare is synchronous, so calling start right after it is valid.
            mediaPlayer.prepare();
        } catch (IOException e) {
            Log.e("MusicPlayer", "Cannot play " + track.path, e);
            // On failure the listeners are told nothing, and the player stays reset.
            return;
        }
        mediaPlayer.start();
        track.lastPlayed = System.currentTimeMillis();
        tell(listener -> {
            listener.showNowPlaying(track);
            listener.updatePlayPauseIcon(0);
        });
        // Removing first keeps a single progress loop when play runs while one is already posted.
        handler.removeCallbacks(progressUpdate);
        handler.post(progressUpdate);
    }

    public void togglePlayPause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            tell(listener -> listener.updatePlayPauseIcon(1));
        } else {
            mediaPlayer.start();
            tell(listener -> listener.updatePlayPauseIcon(0));
            handler.post(progressUpdate);
        }
    }

    public void next() {
        if (queue.next()) {
            play();
        }
    }

    public void previous() {
        if (queue.previous()) {
            play();
        }
    }

    /** Moves on at the end of a track, and stops at the end of the queue. */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // With shuffle on, next always succeeds, so the queue never ends by itself.
        if (queue.next()) {
            play();
        } else {
            handler.removeCallbacks(progressUpdate);
            tell(listener -> {
                listener.updatePlayPauseIcon(1);
                listener.onPlaybackEnded();
            });
        }
    }

    /** Stops playback once the queue is empty, and hides the bar. */
    public void stop() {
        handler.removeCallbacks(progressUpdate);
        mediaPlayer.reset();
        tell(PlaybackListener::hidePlayerView);
    }

    public void tell(Consumer<PlaybackListener> message) {
        // A copy, as a listener may leave while it is told.
        for (PlaybackListener listener : new ArrayList<>(listeners)) {
            message.accept(listener);
        }
    }
}
