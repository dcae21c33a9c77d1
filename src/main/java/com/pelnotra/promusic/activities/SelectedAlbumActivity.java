/*
 * Opens from an Intent carrying a serialized Album under "album" and themes itself with the stored
 * accent. It fills in the album name and a details line, then lists the album's songs through
 * SongAdapter, acting itself as the handler for a song's options.
 */
package com.pelnotra.promusic.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.promusic.R;
import com.pelnotra.promusic.model.Album;
import com.pelnotra.promusic.model.Music;

import app.adapter.SongAdapter;
import app.artists.SongsFragment;
import app.listener.SongActionHandler;
import app.playlist.dialog.AddOptionDialog;

import app.util.Utils;

import java.util.Locale;

/**
 * An album's songs; a tap plays them in the main activity's player.
 */
public class SelectedAlbumActivity extends AppCompatActivity implements SongActionHandler {

    public Album album;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so the inflated views take the accent theme.
        setTheme(Utils.getAccentTheme(Utils.getAccent(getApplicationContext())));
        setContentView(R.layout.activity_selected_album);
        // Requires the "album" extra, which the details line below reads, giving for example
        // "Artist • 1999 • 12 songs".
        album = (Album) getIntent().getSerializableExtra("album");

        ((TextView) findViewById(R.id.album_name)).setText(album.name);
        ((TextView) findViewById(R.id.album_details)).setText(String.format(Locale.getDefault(),
                "%s \u2022 %s \u2022 %d songs", album.artistName, album.year, album.songs.size()));

        RecyclerView songs = findViewById(R.id.songs_layout);
        songs.setLayoutManager(new LinearLayoutManager(this));
        // SongAdapter gets SongsFragment.activity as its first argument; this activity is passed
        // only as the SongActionHandler for song options.
        songs.setAdapter(new SongAdapter(SongsFragment.activity, this, album.songs));
    }

    @Override
    public void showOptions(Context context, Music music) {
        new AddOptionDialog(context, music).show();
    }
}
