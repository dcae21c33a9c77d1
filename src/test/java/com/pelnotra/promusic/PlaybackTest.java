/*
 * Checks playback from the songs tab through the player bar, the queue dialog and the player
 * dialog, over the four-song library whose list order is Alpha, Beta, Delta, Gamma. Taps go
 * through real views laid out by MusicHost.row. Time is advanced on the main looper, which,
 * together with the durations serve gave the MediaPlayer shadow, drives progress and track
 * changes. The PlaybackQueue test works on a queue directly to pin the rule that the current song
 * stays current while other songs are removed or moved.
 */
package com.pelnotra.promusic;

import static com.pelnotra.promusic.MusicHost.idle;
import static com.pelnotra.promusic.MusicHost.row;
import static com.pelnotra.promusic.MusicHost.tab;
import static com.pelnotra.promusic.LibraryTest.search;
import static com.pelnotra.promusic.LibraryTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.player.app.dialog.PlayerDialog;
import com.player.app.playback.PlaybackQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.artists.SettingsFragment;
import app.artists.SongsFragment;
import app.touch.ItemTouchCallback;
import app.ui.dialog.QueueDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Also resets the static current player, so a queue from this test does not carry into the
     * next.
     */
    @After
    public void close() {
        MusicHost.destroy(true);
    }
    public MainActivity activity;
    public SongsFragment songs;

    @Before
    public void start() throws Exception {
        activity = MusicHost.startWithLibrary(tmp.newFolder("Music"));
        // Every test starts on the songs tab.
        songs = tab(activity, 0);
    }

    /** Taps the third song, Delta by Bob: it plays with Gamma after it. */
    public void tapThirdSong() {
        // Index 2 in the alphabetical list is Delta.
        row((RecyclerView) songs.requireView().findViewById(R.id.songs_layout), 2)
                .findViewById(R.id.root_layout).performClick();
        idle();
    }

    @Test
    public void tappingTheThirdSongPlaysItAndTheRestOnTheBar() {
        tapThirdSong();
        // Tapping a row queues that song and the rows after it, not the whole list.
        assertEquals("[Delta, Gamma]", titles(activity.player.queue.tracks).toString());
        assertTrue(activity.player.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.playerView.getVisibility());
        assertEquals("Delta", activity.songTitle.getText().toString());
        // The details line joins artist and album with a bullet, U+2022.
        assertEquals("Bob \u2022 Third", activity.songDetails.getText().toString());
        // The tap records a last-played time in place of -1.
        assertNotEquals(-1, activity.player.currentTrack().lastPlayed);
    }

    @Test
    public void playPauseTogglesPlaybackAndIcon() {
        tapThirdSong();
        activity.playPauseButton.performClick();
        assertFalse(activity.player.mediaPlayer.isPlaying());
        // The icon shows the action the button will take next.
        assertEquals(R.drawable.ic_controls_play, icon(activity.playPauseButton));
        activity.playPauseButton.performClick();
        assertTrue(activity.player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_controls_pause, icon(activity.playPauseButton));
    }

    @Test
    public void progressMovesAndTheNextTrackFollowsUntilTheQueueEnds() {
        tapThirdSong();
        // 2.1 s of Delta's 4 s is 52.5 %, just over the asserted 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(activity.songProgress.getProgress() >= 50);
        // At 4.1 s Delta has ended, and Gamma, next in the queue, is playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("Gamma", activity.songTitle.getText().toString());
        // Gamma lasts 1 s, so by 5.6 s the queue has ended, playback has stopped and the play icon
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(activity.player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_controls_play, icon(activity.playPauseButton));
    }

    @Test
    public void shufflePlaysTheVisibleListFromARandomEntry() {
        // All four titles contain an "a", so the filtered list still holds four songs and firsts
        // has room for every position.
        search(songs, "a");
        int[] firsts = new int[4];
        for (int i = 0; i < 40; i++) {
            songs.shuffleButton.performClick();
            // Each shuffle copies the visible order into the queue and varies only the start
            // position.
            assertEquals(titles(songs.songs), titles(activity.player.queue.tracks));
            firsts[activity.player.queue.position]++;
        }
        assertTrue(activity.player.queue.shuffle);
        // Position 0 is not required; if starts were picked evenly, the chance of never reaching
        // one given position in 40 clicks is 0.75^40, about 0.00001.
        assertTrue(firsts[1] > 0 && firsts[2] > 0 && firsts[3] > 0);
    }

    @Test
    public void queueDialogShowsRemovesAndReorders() {
        // Tapping Alpha queues all four songs, with Alpha current.
        row((RecyclerView) songs.requireView().findViewById(R.id.songs_layout), 0)
                .findViewById(R.id.root_layout).performClick();
        activity.findViewById(R.id.control_queue).performClick();
        QueueDialog dialog = (QueueDialog) ShadowDialog.getLatestDialog();
        RecyclerView queue = dialog.findViewById(R.id.queue_layout);
        assertEquals("Now playing", ((TextView) row(queue, 0).findViewById(R.id.song_album)).getText().toString());
        // The current row is labelled Now playing, and the next row, Beta, shows Ann in that
        // field.
        assertEquals("Ann", ((TextView) row(queue, 1).findViewById(R.id.song_album)).getText().toString());

        // Removing Beta at row 1 shortens both the queue and the adapter.
        row(queue, 1).findViewById(R.id.control_close).performClick();
        assertEquals("[Alpha, Delta, Gamma]", titles(activity.player.queue.tracks).toString());
        assertEquals(3, queue.getAdapter().getItemCount());

        // The adapter serves as the drag listener, and row lays out the list so holders 0 and 2
        // exist for onMove.
        ItemTouchCallback callback = new ItemTouchCallback((ItemTouchCallback.Listener) queue.getAdapter());
        row(queue, 2);
        // Moving Gamma from 2 to 0 shifts Alpha to index 1, and Alpha stays current.
        callback.onMove(queue, queue.findViewHolderForAdapterPosition(2), queue.findViewHolderForAdapterPosition(0));
        assertEquals("[Gamma, Alpha, Delta]", titles(activity.player.queue.tracks).toString());
        assertEquals("Alpha", activity.player.currentTrack().title);
        // next follows the new order, so Delta comes after Alpha.
        activity.player.next();
        assertEquals("Delta", activity.songTitle.getText().toString());
    }

    @Test
    public void emptyingTheQueueStopsAndHidesTheBar() {
        tapThirdSong();
        activity.findViewById(R.id.control_queue).performClick();
        RecyclerView queue = ShadowDialog.getLatestDialog().findViewById(R.id.queue_layout);
        // Row 1 goes first so that only row 0 remains for the second tap; the emptied queue stops
        // playback and hides the bar.
        row(queue, 1).findViewById(R.id.control_close).performClick();
        row(queue, 0).findViewById(R.id.control_close).performClick();
        assertFalse(activity.player.mediaPlayer.isPlaying());
        assertEquals(View.GONE, activity.playerView.getVisibility());
    }

    @Test
    public void theCurrentSongStaysCurrentWhenTheQueueChanges() {
        // Built from the sorted songs Alpha, Beta, Delta, Gamma, with position 2 on Delta.
        PlaybackQueue queue = new PlaybackQueue(songs.songs);
        queue.position = 2;
        // Removing an earlier track moves the position from 2 to 1, still on Delta.
        queue.removeAt(0);
        assertEquals("Delta", queue.getCurrentSong().title);
        // [Beta, Delta, Gamma] becomes [Delta, Beta, Gamma] at position 0; the next move gives
        // [Gamma, Delta, Beta] at position 1.
        queue.move(1, 0);
        assertEquals("Delta", queue.getCurrentSong().title);
        queue.move(2, 0);
        assertEquals("Delta", queue.getCurrentSong().title);
        assertEquals("[Gamma, Delta, Beta]", titles(queue.tracks).toString());
        // Removing Beta leaves [Gamma, Delta]; removing Delta, the current song, makes Gamma
        // current.
        queue.removeAt(2);
        queue.removeAt(1);
        assertEquals("Gamma", queue.getCurrentSong().title);
        // Gamma is now the last track, so next reports false.
        assertFalse(queue.next());
    }

    @Test
    public void playerDialogStepsAndPauses() {
        tapThirdSong();
        // Tapping the bar opens the player dialog on the current track.
        activity.findViewById(R.id.player_layout).performClick();
        PlayerDialog dialog = (PlayerDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delta", dialog.songTitle.getText().toString());
        // Next and previous act on the shared queue, so both the dialog and the bar update.
        dialog.findViewById(R.id.control_next).performClick();
        assertEquals("Gamma", dialog.songTitle.getText().toString());
        assertEquals("Gamma", activity.songTitle.getText().toString());
        dialog.findViewById(R.id.control_previous).performClick();
        assertEquals("Delta", dialog.songTitle.getText().toString());
        dialog.playPauseButton.performClick();
        assertFalse(activity.player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_controls_play, icon(dialog.playPauseButton));
    }

    @Test
    public void enqueueAddsToAPlayingQueue() {
        tapThirdSong();
        // Alpha and Beta are added at the queue's end while Delta keeps playing.
        activity.enqueueTracks(songs.songs.subList(0, 2));
        assertEquals("[Delta, Gamma, Alpha, Beta]", titles(activity.player.queue.tracks).toString());
        assertTrue(activity.player.mediaPlayer.isPlaying());
    }

    @Test
    public void aRestartFromSettingsKeepsThePlayingTrackOnTheNewBar() {
        assertEquals(View.GONE, activity.playerView.getVisibility());
        tapThirdSong();
        SettingsFragment settings = tab(activity, 4);
        // The refresh option restarts the app while Delta is playing.
        settings.requireView().findViewById(R.id.refresh_options).performClick();
        MainActivity restarted = MusicHost.next(activity);
        assertEquals(View.VISIBLE, restarted.playerView.getVisibility());
        assertEquals("Delta", restarted.songTitle.getText().toString());
        restarted.findViewById(R.id.control_queue).performClick();
        RecyclerView queue = ShadowDialog.getLatestDialog().findViewById(R.id.queue_layout);
        assertEquals(2, queue.getAdapter().getItemCount());
        // The pause from the new bar stops the player the old activity holds, so both bars drive
        // the same player; the old bar, no longer updated, still shows pause.
        restarted.playPauseButton.performClick();
        assertFalse(activity.player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_controls_play, icon(restarted.playPauseButton));
        assertEquals(R.drawable.ic_controls_pause, icon(activity.playPauseButton));
    }

    public static int icon(android.widget.ImageView view) {
        // The resource id the drawable was inflated from, so icons can be compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
