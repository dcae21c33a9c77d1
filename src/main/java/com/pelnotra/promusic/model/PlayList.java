/*
 * Playlist model read by PlaylistsFragment's live query and played by openPlaylist.
 */
package com.pelnotra.promusic.model;

import java.util.List;

/**
 * A row of `music`: the playlist's title and its songs, stored as JSON.
 */
public class PlayList {
    public String title;
    public List<Music> musics;
}
