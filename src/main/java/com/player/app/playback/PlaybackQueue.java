/*
 * An ordered copy of the tracks with a current position, which next, previous, removeAt and move
 * keep on the intended song while any tracks remain.
 */
package com.player.app.playback;

import com.pelnotra.promusic.model.Music;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The tracks the player goes through, and the one it is at.
 */
public class PlaybackQueue {
    public final List<Music> tracks;
    public int position;
    /** With shuffle on, next and previous pick a random entry. */
    public boolean shuffle;
    public final Random random = new Random();
    /** Run when the last entry is removed. */
    public Runnable onEmptied;

    public PlaybackQueue(List<Music> tracks) {
        // A copy, so removals and moves here leave the caller's list untouched.
        this.tracks = new ArrayList<>(tracks);
    }

    public Music getCurrentSong() {
        return tracks.get(position);
    }

    /** Steps to the next entry; false at the end of the queue. */
    public boolean next() {
        if (shuffle) {
            // A random pick may land on the same track again.
            position = random.nextInt(tracks.size());
            return true;
        }
        if (position + 1 >= tracks.size()) {
            return false;
        }
        position++;
        return true;
    }

    /** Steps to the previous entry; false at the start of the queue. */
    public boolean previous() {
        if (shuffle) {
            position = random.nextInt(tracks.size());
            return true;
        }
        if (position == 0) {
            return false;
        }
        position--;
        return true;
    }

    /** Removes an entry; the current song stays current when an earlier one goes. */
    public void removeAt(int index) {
        tracks.remove(index);
        // For example, with [A,B,C,D] at 2 (C), removing 0 gives [B,C,D] at 1, still C. At 3 (D),
        // removing 3 leaves size 3, so position drops to 2. Removing the current one anywhere else
        // makes the following song current, and position stays 0 when the list empties.
        if (index < position || position == tracks.size() && position > 0) {
            position--;
        }
        if (tracks.isEmpty() && onEmptied != null) {
            onEmptied.run();
        }
    }

    /** Moves an entry; the current song stays current. */
    public void move(int from, int to) {
        tracks.add(to, tracks.remove(from));
        // For example, with [A,B,C,D] at 2 (C), moving 0 to 3 gives [B,C,D,A] at 1, and moving 3
        // to 0 gives [D,A,B,C] at 3, still C each time.
        if (position == from) {
            position = to;
        } else if (from < position && to >= position) {
            position--;
        } else if (from > position && to <= position) {
            position++;
        }
    }
}
