/*
 * Reads the device's songs from the media store into the shared songs list and records every
 * folder they sit in. It then groups the songs into albums on demand. loadSongs runs once from the
 * constructor. getAlbums caches the result of loadAlbums and rebuilds it, reading the media store
 * again, only when asked to reload.
 */
package app.viewmodel;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.lifecycle.ViewModel;

import com.pelnotra.promusic.model.Album;
import com.pelnotra.promusic.model.Artist;
import com.pelnotra.promusic.model.Music;

import app.music.player.model.MusicFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The device's music library, shared by the tabs of one activity. Songs come from the media
 * store's audio table, without those of the folders excluded in FolderDialog.
 */
public class ArtistViewModel extends ViewModel {

    /**
     * Album art is addressed by appending the album id to this URI as its last segment.
     */
    public static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");

    public final Context context;
    public final List<Music> songs = new ArrayList<>();
    /** Every folder that holds songs, the excluded ones too, so they can be unticked. */
    public final List<MusicFolder> folders = new ArrayList<>();
    public List<Album> albums;
    /** Filled by ArtistsFragment. */
    public List<Artist> artists = new ArrayList<>();

    public ArtistViewModel(Context context) {
        // Keeps the application context rather than the activity, as a ViewModel outlives the
        // activity that created it.
        this.context = context.getApplicationContext();
        loadSongs();
    }

    public final void loadSongs() {
        // Both lists are cleared first, so calling this again replaces their contents rather than
        // appending.
        songs.clear();
        folders.clear();
        Set<String> excluded = context.getSharedPreferences("com.example.audioapp", Context.MODE_PRIVATE)
                .getStringSet("shared_pref_excluded_folders", Collections.emptySet());
        // Keyed by folder path and ordered by first appearance, so each folder is listed once even
        // when many songs share it.
        Map<String, MusicFolder> found = new LinkedHashMap<>();
        String[] projection = {
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.YEAR
        };
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            // A null cursor leaves both lists empty; try-with-resources closes a non-null one.
            while (cursor != null && cursor.moveToNext()) {
                Music music = new Music();
                music.title = cursor.getString(0);
                music.artist = cursor.getString(1);
                music.album = cursor.getString(2);
                music.artwork = ContentUris.withAppendedId(ALBUM_ART, cursor.getLong(3)).toString();
                music.path = cursor.getString(4);
                music.playTime = cursor.getLong(5);
                music.dateAdded = cursor.getLong(6);
                music.year = cursor.getInt(7);
                File folder = new File(music.path).getParentFile();
                if (!found.containsKey(folder.getPath())) {
                    found.put(folder.getPath(), new MusicFolder(folder.getName(), folder.getPath()));
                }
                // Exclusion compares the folder's name, so folders with the same name in different
                // places are left out together.
                if (!excluded.contains(folder.getName())) {
                    songs.add(music);
                }
            }
        }
        folders.addAll(found.values());
    }

    /**
     * Groups the songs into albums by album and artist name. With reload, the songs are read from
     * the media store again first.
     */
    public List<Album> loadAlbums(boolean reload) {
        if (reload) {
            loadSongs();
        }
        Map<String, Album> byName = new LinkedHashMap<>();
        for (Music music : songs) {
            // Songs sharing an album name but not an artist make separate albums; for example,
            // "Hits" by two artists gives two keys.
            String key = music.album + '\n' + music.artist;
            Album album = byName.get(key);
            if (album == null) {
                album = new Album();
                album.name = music.album;
                album.artistName = music.artist;
                // The year comes from the album's first song.
                album.year = music.year;
                byName.put(key, album);
            }
            album.songs.add(music);
        }
        // Albums come out in the order their first song appears in songs.
        return new ArrayList<>(byName.values());
    }

    /** The albums, built on first use, or again with reload. */
    public List<Album> getAlbums(boolean reload) {
        // Reload passes through to loadAlbums, so the media store is queried again, not just
        // regrouped.
        if (albums == null || reload) {
            albums = loadAlbums(reload);
        }
        return albums;
    }
}
