/*
 * Drives the playlist feature through the UI under Robolectric. Each test starts the main activity
 * on a fresh music folder and reaches the add-to-playlist dialog by long-pressing a row on the
 * songs tab. It then checks what the playlists tab, the player and the database hold. Database
 * work runs on PlayListDatabase.dbExecutor and the tab's list updates later, so every check after
 * a write goes through waitFor instead of asserting at once. The static PlayListDatabase.instance
 * is set to null before and after each test, with the database closed in between, so that field
 * does not carry state from one test to the next.
 */
package com.pelnotra.promusic;

import static com.pelnotra.promusic.LibraryTest.titles;
import static com.pelnotra.promusic.MusicHost.idle;
import static com.pelnotra.promusic.MusicHost.row;
import static com.pelnotra.promusic.MusicHost.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.pelnotra.promusic.database.PlayListDatabase;
import com.pelnotra.promusic.model.PlayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.artists.PlaylistsFragment;
import app.playlist.db.PlayListDaoImpl;
import app.playlist.db.PlayListLiveData;
import app.playlist.dialog.AddToPlaylistDialog;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    public MainActivity activity;
    public PlaylistsFragment playlists;

    @Before
    public void start() throws Exception {
        PlayListDatabase.instance = null;
        activity = MusicHost.startWithLibrary(tmp.newFolder("Music"));
        // Tab 3 is the playlists tab; the tests read its playlists field directly to see what the
        // tab currently lists.
        playlists = tab(activity, 3);
    }

    @After
    public void closeDatabase() {
        MusicHost.destroy(true);
        // getDatabase is called here only to reach the open database and close it; the host is
        // destroyed first, and the field is cleared afterwards so the next test's start begins
        // with none.
        PlayListDatabase.getDatabase(activity).close();
        PlayListDatabase.instance = null;
    }

    /** Long-presses a song on the songs tab and picks "Add to playlist". */
    public AddToPlaylistDialog addToPlaylist(int song) {
        // song is a row position on the songs tab, tab 0; the tests below show row 0 is Alpha, row
        // 1 Beta and row 3 Gamma.
        RecyclerView songs = tab(activity, 0).requireView().findViewById(R.id.songs_layout);
        row(songs, song).findViewById(R.id.root_layout).performLongClick();
        // The long-press opens an options dialog, and clicking its add_to_playlist view makes a
        // new latest dialog; the cast below fails with ClassCastException if that dialog is of
        // another type.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_to_playlist).performClick();
        return (AddToPlaylistDialog) ShadowDialog.getLatestDialog();
    }

    /** Makes the playlist "Road" of Alpha, and waits until the playlists tab lists it. */
    public void makeRoad() {
        AddToPlaylistDialog dialog = addToPlaylist(0);
        ((EditText) dialog.findViewById(R.id.new_playlist_name)).setText("Road");
        dialog.findViewById(R.id.new_playlist).performClick();
        // The new playlist reaches the tab only after the write completes elsewhere, so this waits
        // on the fragment's list instead of asserting at once.
        waitFor(() -> playlists.playlists.size() == 1);
    }

    /**
     * Checks the condition up to 100 times, calling idle between checks, and asserts once more at
     * the end, so a condition still false after 100 rounds fails the test instead of hanging. A
     * condition already true calls idle zero times.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aNewPlaylistShowsOnItsTabAndPlaysWhenTapped() {
        makeRoad();
        RecyclerView list = playlists.requireView().findViewById(R.id.playlists_layout);
        assertEquals("Road", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
        // Tapping the row's art area starts playback: the queue becomes exactly the playlist's
        // songs, here only Alpha, and the media player must be playing.
        row(list, 0).findViewById(R.id.art_layout).performClick();
        assertEquals("[Alpha]", titles(activity.player.queue.tracks).toString());
        assertTrue(activity.player.mediaPlayer.isPlaying());
    }

    @Test
    public void tappingAPlaylistAddsTheSongAndTheListFollows() throws Exception {
        makeRoad();
        AddToPlaylistDialog dialog = addToPlaylist(3);
        RecyclerView list = dialog.findViewById(R.id.playlist_layout);
        // The dialog's list fills in later, so its adapter may still be null; the null check keeps
        // the lambda from throwing while it waits. One item means only Road is offered.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Clicking Road adds Gamma, song row 3, so the playlist then holds Alpha followed by Gamma
        // in the order they were added.
        row(list, 0).findViewById(R.id.root_layout).performClick();
        waitFor(() -> playlists.playlists.get(0).musics.size() == 2);
        assertEquals("[Alpha, Gamma]", titles(playlists.playlists.get(0).musics).toString());

        PlayListDatabase database = PlayListDatabase.getDatabase(activity);
        // Inserts a row directly with raw SQL, with NULL in musics, inside a transaction on
        // dbExecutor; get() blocks until it has run. The tab must still pick the row up, and a
        // later add must work on a playlist whose musics started as NULL.
        PlayListDatabase.dbExecutor.submit(() -> database.runInTransaction(() -> database.getOpenHelper()
                .getWritableDatabase().execSQL("INSERT INTO music (title, musics) VALUES (?, NULL)",
                        new Object[] { "Empty" }))).get();
        // Two playlists means the raw insert reached the tab; Empty is listed second, after Road.
        waitFor(() -> playlists.playlists.size() == 2);
        RecyclerView tabList = playlists.requireView().findViewById(R.id.playlists_layout);
        assertEquals("Empty", ((TextView) row(tabList, 1).findViewById(R.id.title)).getText().toString());
        dialog = addToPlaylist(1);
        RecyclerView lists = dialog.findViewById(R.id.playlist_layout);
        waitFor(() -> lists.getAdapter() != null && lists.getAdapter().getItemCount() == 2);
        // Row 1 of the dialog is Empty; adding Beta, song row 1, must turn its NULL musics into a
        // one-song list.
        row(lists, 1).findViewById(R.id.root_layout).performClick();
        waitFor(() -> playlists.playlists.size() == 2 && playlists.playlists.get(1).musics.size() == 1);
        assertEquals("[Beta]", titles(playlists.playlists.get(1).musics).toString());
    }

    @Test
    public void aSecondDatabaseReadsThemBackAndDeleteRemovesOne() throws Exception {
        makeRoad();
        // Closing and clearing the first database makes getDatabase open a second one, so what is
        // read back proves Road was stored and not only held in memory.
        PlayListDatabase.getDatabase(activity).close();
        PlayListDatabase.instance = null;
        // The cast to PlayListDaoImpl gives read access to the dao's database field, which read
        // needs for its query executor.
        PlayListDaoImpl dao = (PlayListDaoImpl) PlayListDatabase.getDatabase(activity).getPlayListDao();
        List<PlayList> stored = read(dao);
        assertEquals("Road", stored.get(0).title);
        assertEquals("[Alpha]", titles(stored.get(0).musics).toString());
        // Runs the delete on dbExecutor and blocks on get(), so the read that follows already sees
        // it.
        PlayListDatabase.dbExecutor.submit(() -> dao.delete(stored.get(0))).get();
        assertEquals(0, read(dao).size());
    }

    /**
     * Reads every playlist synchronously. It builds a PlayListLiveData over SELECT * FROM music
     * with no bound arguments and calls compute directly instead of observing it. All of this runs
     * on dbExecutor, and the call blocks until the list comes back.
     */
    public static List<PlayList> read(PlayListDaoImpl dao) throws Exception {
        return PlayListDatabase.dbExecutor.submit(() -> new PlayListLiveData(dao, dao.database.getQueryExecutor(),
                RoomSQLiteQuery.acquire("SELECT * FROM music", 0)).compute()).get();
    }
}
