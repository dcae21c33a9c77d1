/*
 * Checks the library tabs, search, sorting, folder exclusion and settings against the four songs
 * that startWithLibrary writes. Each test starts a fresh MainActivity over its own temporary
 * folder and reaches fragments through MusicHost.tab, which selects the pager page and idles.
 * Settings that restart the app are followed with MusicHost.next, after which fragments must be
 * fetched again from the new activity. The static helpers search, titles, artists and albums are
 * shared with the playback tests and turn lists into the compact strings the assertions compare.
 */
package com.pelnotra.promusic;

import static com.pelnotra.promusic.MusicHost.idle;
import static com.pelnotra.promusic.MusicHost.menu;
import static com.pelnotra.promusic.MusicHost.row;
import static com.pelnotra.promusic.MusicHost.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pelnotra.promusic.model.Album;
import com.pelnotra.promusic.model.Artist;
import com.pelnotra.promusic.model.Music;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.artists.AlbumsFragment;
import app.artists.ArtistsFragment;
import app.artists.SettingsFragment;
import app.artists.SongsFragment;
import app.ui.dialog.FolderDialog;
import app.util.Utils;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Runs after every test, so activities left over from restarts and the night mode set by the
     * settings test do not reach the next test.
     */
    @After
    public void close() {
        MusicHost.destroy(true);
    }
    public MainActivity activity;

    /**
     * The rule gives each test its own folder, so library files never collide between tests.
     */
    @Before
    public void start() throws Exception {
        activity = MusicHost.startWithLibrary(tmp.newFolder("Music"));
    }

    @Test
    public void tabsListTheFolderGroupedByArtistAndAlbum() {
        SongsFragment songs = tab(activity, 0);
        // Songs start in title order, and Alpha's play time of 2000 matches its 2-second file in
        // milliseconds.
        assertEquals("[Alpha, Beta, Delta, Gamma]", titles(songs.songs).toString());
        Music alpha = songs.songs.get(0);
        assertEquals("Ann First 2000", alpha.artist + " " + alpha.album + " " + alpha.playTime);
        // The shuffle button shows the number of songs it would play.
        assertEquals("4", songs.shuffleButton.getText().toString());

        ArtistsFragment artists = tab(activity, 1);
        // Each entry reads name then albums/songs: Ann has two albums and three songs.
        assertEquals("[Ann 2/3, Bob 1/1]", artists(artists.artists).toString());

        AlbumsFragment albums = tab(activity, 2);
        // Albums start in the same order the longest-duration sort gives below: First 5 s, Third 4
        // s, Second 1 s.
        assertEquals("[First Ann 2, Third Bob 1, Second Ann 1]", albums(albums.albums).toString());
    }

    @Test
    public void searchesFilterEachTab() {
        SongsFragment songs = tab(activity, 0);
        // Matching ignores case, and "bob" finds Delta through its artist, so the song filter
        // looks beyond the title; the shuffle count follows the filter.
        search(songs, "ALP");
        assertEquals("[Alpha]", titles(songs.songs).toString());
        assertEquals("1", songs.shuffleButton.getText().toString());
        search(songs, "bob");
        assertEquals("[Delta]", titles(songs.songs).toString());
        // An empty query brings all four songs back.
        search(songs, "");
        assertEquals(4, songs.songs.size());

        ArtistsFragment artists = tab(activity, 1);
        search(artists, "bo");
        assertEquals("[Bob 1/1]", artists(artists.artists).toString());

        AlbumsFragment albums = tab(activity, 2);
        // Albums match on the artist name ("ann") as well as on the album name ("thi").
        search(albums, "ann");
        assertEquals("[First Ann 2, Second Ann 1]", albums(albums.albums).toString());
        search(albums, "thi");
        assertEquals("[Third Bob 1]", albums(albums.albums).toString());
    }

    @Test
    public void sortMenusOrderEachTab() {
        SongsFragment songs = tab(activity, 0);
        // Newest and oldest follow the file times from startWithLibrary, 1,000,000 ms apart from
        // Alpha to Delta, so Gamma comes before Delta in oldest-first even though the title order
        // puts it after.
        menu(songs, R.id.search_toolbar, R.id.menu_sort_dec);
        assertEquals("[Gamma, Delta, Beta, Alpha]", titles(songs.songs).toString());
        menu(songs, R.id.search_toolbar, R.id.menu_sort_asc);
        assertEquals("[Alpha, Beta, Delta, Gamma]", titles(songs.songs).toString());
        menu(songs, R.id.search_toolbar, R.id.menu_newest_first);
        assertEquals("[Delta, Gamma, Beta, Alpha]", titles(songs.songs).toString());
        menu(songs, R.id.search_toolbar, R.id.menu_oldest_first);
        assertEquals("[Alpha, Beta, Gamma, Delta]", titles(songs.songs).toString());

        ArtistsFragment artists = tab(activity, 1);
        // No two artists share an album or song count, so each artist sort has exactly one right
        // answer.
        menu(artists, R.id.search_toolbar, R.id.menu_sort_dec);
        assertEquals("[Bob 1/1, Ann 2/3]", artists(artists.artists).toString());
        menu(artists, R.id.search_toolbar, R.id.menu_most_songs);
        assertEquals("[Ann 2/3, Bob 1/1]", artists(artists.artists).toString());
        menu(artists, R.id.search_toolbar, R.id.menu_least_songs);
        assertEquals("[Bob 1/1, Ann 2/3]", artists(artists.artists).toString());
        menu(artists, R.id.search_toolbar, R.id.menu_most_albums);
        assertEquals("[Ann 2/3, Bob 1/1]", artists(artists.artists).toString());
        menu(artists, R.id.search_toolbar, R.id.menu_least_albums);
        assertEquals("[Bob 1/1, Ann 2/3]", artists(artists.artists).toString());
        menu(artists, R.id.search_toolbar, R.id.menu_sort_asc);
        assertEquals("[Ann 2/3, Bob 1/1]", artists(artists.artists).toString());

        AlbumsFragment albums = tab(activity, 2);
        menu(albums, R.id.search_toolbar, R.id.menu_sort_dec);
        assertEquals("[Third Bob 1, Second Ann 1, First Ann 2]", albums(albums.albums).toString());
        // First has two songs while Third and Second tie at one; the tied pair keeps the order it
        // had before each count sort.
        menu(albums, R.id.search_toolbar, R.id.menu_most_songs);
        assertEquals("[First Ann 2, Third Bob 1, Second Ann 1]", albums(albums.albums).toString());
        menu(albums, R.id.search_toolbar, R.id.menu_least_songs);
        assertEquals("[Third Bob 1, Second Ann 1, First Ann 2]", albums(albums.albums).toString());
        // Album durations are the sums of their song lengths: First 2 + 3 = 5 s, Third 4 s, Second
        // 1 s.
        menu(albums, R.id.search_toolbar, R.id.menu_longest_dur);
        assertEquals("[First Ann 2, Third Bob 1, Second Ann 1]", albums(albums.albums).toString());
        menu(albums, R.id.search_toolbar, R.id.menu_shortest_dur);
        assertEquals("[Second Ann 1, Third Bob 1, First Ann 2]", albums(albums.albums).toString());
        menu(albums, R.id.search_toolbar, R.id.menu_sort_asc);
        assertEquals("[First Ann 2, Second Ann 1, Third Bob 1]", albums(albums.albums).toString());
    }

    @Test
    public void toolbarNavigationLeavesOnceTheSearchIsClosed() {
        SongsFragment songs = tab(activity, 0);
        search(songs, "a");
        // Collapsing closes the search view; tapping every image button in the toolbar then
        // finishes the activity.
        songs.toolbar.collapseActionView();
        for (int i = 0; i < songs.toolbar.getChildCount(); i++) {
            if (songs.toolbar.getChildAt(i) instanceof ImageButton) {
                songs.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(songs.searchView.isIconified());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void excludedFolderLeavesAfterTheDialogAndComesBackWhenUnticked() {
        SettingsFragment settings = tab(activity, 4);
        // Ticks First in the folder dialog; the list below is then checked row by row.
        FolderDialog dialog = tickFolder(settings, "First", true);
        RecyclerView folders = dialog.findViewById(R.id.folder_layout);
        FolderDialog.FolderAdapter adapter = (FolderDialog.FolderAdapter) folders.getAdapter();
        int height = row(folders, 0).getHeight();
        // With no view cache, every scroll must rebind a recycled holder, so a tick left on a
        // reused checkbox would show up on the wrong folder.
        folders.setItemViewCacheSize(0);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A window of one row, scrolled down, so that holders are reused for other folders.
            folders.scrollToPosition(i);
            folders.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            folders.layout(0, 0, 480, height);
            // Only the row named First may be ticked.
            assertEquals(adapter.folders.get(i).name.equals("First"), ((CheckBox) folders
                    .findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.control_select_folder)).isChecked());
        }
        dialog.dismiss();
        // Dismissing the dialog makes the app start its activity again; next launches that
        // activity and destroys the finished old one.
        activity = MusicHost.next(activity);
        SongsFragment songs = tab(activity, 0);
        // Alpha and Beta, the songs in First, are gone.
        assertEquals("[Delta, Gamma]", titles(songs.songs).toString());

        settings = tab(activity, 4);
        // Settings still lists all three folders, the excluded one included.
        assertEquals(3, settings.viewModel.folders.size());
        tickFolder(settings, "First", false).dismiss();
        activity = MusicHost.next(activity);
        // Unticking First brings all four songs back after the next restart.
        assertEquals(4, ((SongsFragment) tab(activity, 0)).songs.size());
    }

    @Test
    public void settingsSurviveTheRestartTheyTrigger() {
        SettingsFragment settings = tab(activity, 4);
        // The accent list is made visible so its rows can be laid out and tapped.
        settings.accentView.setVisibility(android.view.View.VISIBLE);
        // Picking the second accent restarts the app, and the new activity's theme resolves
        // colorPrimary to pink.
        row(settings.accentView, 1).findViewById(R.id.accent).performClick();
        activity = MusicHost.next(activity);
        TypedValue primary = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(activity.getColor(R.color.pink), primary.data);

        settings = tab(activity, 4);
        assertTrue(settings.albumEnabled);
        // Album options flips albumEnabled from true to false, and the change takes effect through
        // a restart.
        settings.requireView().findViewById(R.id.album_options).performClick();
        activity = MusicHost.next(activity);
        settings = tab(activity, 4);
        assertFalse(settings.albumEnabled);

        SwitchMaterial albumSwitch = settings.requireView().findViewById(R.id.album_switch);
        // Two clicks return the switch to its first state; the stored album request must match the
        // switch, whichever state that is.
        albumSwitch.performClick();
        albumSwitch.performClick();
        assertEquals(albumSwitch.isChecked(), Utils.getAlbumRequest(activity));

        settings.requireView().findViewById(R.id.night_chip).performClick();
        // The default night mode is process-wide static state, which close resets after the test.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        settings.requireView().findViewById(R.id.refresh_options).performClick();
        activity = MusicHost.next(activity);
        settings = tab(activity, 4);
        // After the refresh restart, the theme icon shows night and the mode is still set.
        assertEquals(R.drawable.ic_theme_mode_night,
                shadowOf(settings.currentThemeIcon.getDrawable()).getCreatedFromResId());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    public static FolderDialog tickFolder(SettingsFragment settings, String name, boolean checked) {
        // Opens the folder dialog through the settings button and returns it still showing; the
        // caller dismisses it, which applies the change.
        settings.requireView().findViewById(R.id.folder_options).performClick();
        FolderDialog dialog = (FolderDialog) ShadowDialog.getLatestDialog();
        RecyclerView folders = dialog.findViewById(R.id.folder_layout);
        for (int i = 0; i < folders.getAdapter().getItemCount(); i++) {
            // row lays out the list so the holder at i exists before its checkbox is set; if
            // several folders share the name, all of them are set.
            if (((FolderDialog.FolderAdapter) folders.getAdapter()).folders.get(i).name.equals(name)) {
                ((CheckBox) row(folders, i).findViewById(R.id.control_select_folder)).setChecked(checked);
            }
        }
        return dialog;
    }

    public static void search(androidx.fragment.app.Fragment tab, String query) {
        // Opens the search action first so the SearchView exists as the menu item's action view.
        menu(tab, R.id.search_toolbar, R.id.search);
        SearchView view = (SearchView) ((androidx.appcompat.widget.Toolbar) tab.requireView()
                .findViewById(R.id.search_toolbar)).getMenu().findItem(R.id.search).getActionView();
        // false sets the text without submitting, so filtering has to come from the query-change
        // path; idle lets it finish.
        view.setQuery(query, false);
        idle();
    }

    /**
     * Song titles in list order, to compare with strings such as "[Alpha, Beta]".
     */
    public static List<String> titles(List<Music> songs) {
        List<String> titles = new ArrayList<>();
        songs.forEach(song -> titles.add(song.title));
        return titles;
    }

    public static List<String> artists(List<Artist> artists) {
        List<String> names = new ArrayList<>();
        // Builds "Ann 2/3" from the name, album count and song count.
        artists.forEach(artist -> names.add(artist.name + " " + artist.albumCount + "/" + artist.songCount));
        return names;
    }

    public static List<String> albums(List<Album> albums) {
        List<String> names = new ArrayList<>();
        // Builds "First Ann 2" from the album name, its artist and the size of its song list.
        albums.forEach(album -> names.add(album.name + " " + album.artistName + " " + album.songs.size()));
        return names;
    }
}
