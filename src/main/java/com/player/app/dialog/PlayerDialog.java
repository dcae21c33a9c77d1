/*
 * A bottom sheet that mirrors the shared MusicPlayer. The constructor builds the views, wires the
 * three buttons to the player and adds itself to the player's listeners. It then draws the current
 * state once, since listeners hear only of later changes. After that the player's callbacks update
 * the title, art, icon and progress, and dismissing removes the dialog from the listeners again.
 */
package com.player.app.dialog;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.pelnotra.promusic.R;
import com.pelnotra.promusic.model.Music;
import com.player.app.playback.MusicPlayer;
import com.player.app.playback.PlaybackListener;

import app.util.Utils;

import java.util.Locale;

/**
 * The full player: the current track, its progress, previous, play/pause and next. It follows
 * the player while it is open.
 */
public class PlayerDialog extends BottomSheetDialog implements PlaybackListener {

    public final MusicPlayer player;
    public final TextView songTitle, songDetails;
    public final ImageView albumArt;
    public final ImageButton playPauseButton;
    public final LinearProgressIndicator songProgress;
    public final boolean showAlbumArt;

    public PlayerDialog(Context context, MusicPlayer player) {
        super(context);
        setContentView(R.layout.dialog_player);
        this.player = player;
        // Read once, so a change to the setting shows only in a dialog opened after it.
        showAlbumArt = Utils.getAlbumRequest(context);
        songTitle = findViewById(R.id.song_title);
        songDetails = findViewById(R.id.song_details);
        albumArt = findViewById(R.id.album_art);
        songProgress = findViewById(R.id.song_progress);
        playPauseButton = findViewById(R.id.control_play_pause);

        findViewById(R.id.control_previous).setOnClickListener(v -> player.previous());
        findViewById(R.id.control_next).setOnClickListener(v -> player.next());
        playPauseButton.setOnClickListener(v -> player.togglePlayPause());

        // Registered before the first draw. The dismiss listener below unregisters it, whether the
        // user closes the sheet or hidePlayerView does.
        player.listeners.add(this);
        setOnDismissListener(dialog -> player.listeners.remove(this));
        // Needs a loaded queue, as currentTrack reads the track at the queue's position.
        showNowPlaying(player.currentTrack());
        // Same convention as the callback: 0 shows pause while playing, 1 shows play.
        updatePlayPauseIcon(player.mediaPlayer.isPlaying() ? 0 : 1);
    }

    @Override
    public void showNowPlaying(Music music) {
        songTitle.setText(music.title);
        songDetails.setText(String.format(Locale.getDefault(), "%s \u2022 %s", music.artist, music.album));
        if (showAlbumArt) {
            Glide.with(getContext()).load(music.artwork).placeholder(R.drawable.ic_album_art).into(albumArt);
        }
    }

    @Override
    public void hidePlayerView() {
        // Dismissing fires the dismiss listener, which removes this dialog from the player while
        // tell is still looping over its copy of the listeners.
        dismiss();
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void updatePlayPauseIcon(int id) {
        playPauseButton.setImageResource(id == 0 ? R.drawable.ic_controls_pause : R.drawable.ic_controls_play);
    }

    @Override
    public void onPlaybackEnded() {
    }

    @Override
    public void updateProgress(int progress) {
        songProgress.setProgress(progress);
    }
}
