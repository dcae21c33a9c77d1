/*
 * Opens from an Intent carrying a serialized Artist under "artist" and themes itself with the
 * stored accent. It shows the artist's albums in a horizontal strip and all their songs in one
 * list below. A tap on an album starts SelectedAlbumActivity with that album, and a song's options
 * open an AddOptionDialog.
 */
package com.pelnotra.promusic.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.promusic.R;
import com.pelnotra.promusic.model.Album;
import com.pelnotra.promusic.model.Artist;
import com.pelnotra.promusic.model.Music;

import app.adapter.HorizontalAlbumAdapter;
import app.adapter.SongAdapter;
import app.artists.SongsFragment;
import app.listener.AlbumClickListener;
import app.listener.SongActionHandler;
import app.playlist.dialog.AddOptionDialog;

import app.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * An artist's albums in a strip and its songs; an album opens its own screen.
 */
public class SelectedArtistActivity extends AppCompatActivity implements AlbumClickListener, SongActionHandler {

    public Artist artist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(Utils.getAccentTheme(Utils.getAccent(getApplicationContext())));
        setContentView(R.layout.activity_selected_artist);
        artist = (Artist) getIntent().getSerializableExtra("artist");
        ((TextView) findViewById(R.id.artist_name)).setText(artist.name);

        RecyclerView albums = findViewById(R.id.albums_layout);
        // The false keeps the strip in left-to-right order rather than reversed.
        albums.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        albums.setAdapter(new HorizontalAlbumAdapter(artist.albums, this));

        // Songs are concatenated album by album, in the order of artist.albums; an artist with no
        // albums gives an empty list.
        List<Music> songs = new ArrayList<>();
        for (Album album : artist.albums) {
            songs.addAll(album.songs);
        }
        RecyclerView songList = findViewById(R.id.songs_layout);
        songList.setLayoutManager(new LinearLayoutManager(this));
        // SongAdapter gets SongsFragment.activity as its first argument, and this activity only as
        // the handler for song options.
        songList.setAdapter(new SongAdapter(SongsFragment.activity, this, songs));
    }

    @Override
    public void onAlbumClick(Album album) {
        // The Album rides in the extra as a Serializable, its songs included, since Album and
        // Music are both Serializable.
        startActivity(new Intent(this, SelectedAlbumActivity.class).putExtra("album", album));
    }

    @Override
    public void showOptions(Context context, Music music) {
        new AddOptionDialog(context, music).show();
    }
}
