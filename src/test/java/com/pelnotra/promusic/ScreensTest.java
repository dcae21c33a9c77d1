/*
 * Smoke-tests the main screens under Robolectric. It checks that every tab and the dialogs
 * reachable from them open, and that the album and artist screens open from their tabs and play
 * through the main activity's player. Each test starts MainActivity on a fresh temporary Music
 * folder with the playlist database's static instance cleared, and the host is destroyed
 * afterwards. The expected names and counts come from the library built in that folder: an artist
 * Ann with albums First and Second and three songs.
 */
package com.pelnotra.promusic;

import static com.pelnotra.promusic.LibraryTest.titles;
import static com.pelnotra.promusic.MusicHost.row;
import static com.pelnotra.promusic.MusicHost.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.pelnotra.promusic.activities.SelectedAlbumActivity;
import com.pelnotra.promusic.activities.SelectedArtistActivity;
import com.pelnotra.promusic.database.PlayListDatabase;
import com.player.app.dialog.PlayerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.artists.SettingsFragment;
import app.playlist.dialog.AddOptionDialog;
import app.playlist.dialog.AddToPlaylistDialog;
import app.ui.dialog.FolderDialog;
import app.ui.dialog.QueueDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() {
        MusicHost.destroy(true);
    }
    public MainActivity activity;

    @Before
    public void start() throws Exception {
        PlayListDatabase.instance = null;
        activity = MusicHost.startWithLibrary(tmp.newFolder("Music"));
    }

    @Test
    public void everyTabAndDialogOpens() {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Five tabs, reached by index in these tests: 0 songs, 1 artists, 2 albums, 3 playlists
        // and 4 settings.
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
            // requireView throws if a fragment has no view, so this also proves every tab was
            // created and laid out.
            assertNotNull(tab(activity, i).requireView());
        }
        SettingsFragment settings = tab(activity, 4);
        // The settings tab's ad placeholder must hold a NativeAdView as its first child, which
        // shows the native-ad layout was inflated into it.
        assertTrue(((FrameLayout) settings.requireView().findViewById(R.id.fl_adplaceholder)).getChildAt(0)
                instanceof NativeAdView);
        settings.requireView().findViewById(R.id.folder_options).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FolderDialog);

        RecyclerView songs = tab(activity, 0).requireView().findViewById(R.id.songs_layout);
        // A long-press opens the options dialog, and its add_to_playlist entry then opens a new
        // one; each step is checked through the latest dialog Robolectric recorded.
        row(songs, 0).findViewById(R.id.root_layout).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddOptionDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.add_to_playlist).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddToPlaylistDialog);

        // A plain tap on the same row starts playback before the queue control and the player
        // layout are clicked.
        row(songs, 0).findViewById(R.id.root_layout).performClick();
        activity.findViewById(R.id.control_queue).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QueueDialog);
        activity.findViewById(R.id.player_layout).performClick();
        // The player dialog must actually be showing, not only created.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PlayerDialog);
    }

    @Test
    public void anAlbumOpensItsScreenWhoseSongPlaysInTheMainPlayer() {
        RecyclerView albums = tab(activity, 2).requireView().findViewById(R.id.albums_layout);
        row(albums, 0).findViewById(R.id.album_art_layout).performClick();
        // The tap must start SelectedAlbumActivity; the assignment types the screen that next
        // returns.
        SelectedAlbumActivity screen = MusicHost.next(activity);
        assertEquals("First", ((TextView) screen.findViewById(R.id.album_name)).getText().toString());
        // The details line joins three parts with U+2022 bullets: the artist Ann, then 0, then the
        // song count, 2 songs.
        assertEquals("Ann \u2022 0 \u2022 2 songs", ((TextView) screen.findViewById(R.id.album_details)).getText().toString());
        RecyclerView songs = screen.findViewById(R.id.songs_layout);
        assertEquals(2, songs.getAdapter().getItemCount());
        row(songs, 1).findViewById(R.id.root_layout).performClick();
        // Row 1 of First is Beta. Tapping it on the album screen must replace the main activity's
        // queue with that one song and start the main player.
        assertEquals("[Beta]", titles(activity.player.queue.tracks).toString());
        assertTrue(activity.player.mediaPlayer.isPlaying());
    }

    @Test
    public void anArtistOpensItsScreenWhoseAlbumOpensTheAlbumScreen() {
        RecyclerView artists = tab(activity, 1).requireView().findViewById(R.id.artist_layout);
        row(artists, 0).findViewById(R.id.root_layout).performClick();
        SelectedArtistActivity screen = MusicHost.next(activity);
        assertEquals("Ann", ((TextView) screen.findViewById(R.id.artist_name)).getText().toString());
        RecyclerView albums = screen.findViewById(R.id.albums_layout);
        // Ann has two albums and three songs in all; the album opened next is row 1, Second.
        assertEquals(2, albums.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.songs_layout)).getAdapter().getItemCount());
        row(albums, 1).findViewById(R.id.album_art_layout).performClick();
        SelectedAlbumActivity album = MusicHost.next(screen);
        assertEquals("Second", ((TextView) album.findViewById(R.id.album_name)).getText().toString());
    }
}
