/*
 * An artist's name and albums, with song and album counts passed in rather than computed from
 * albums; the sorts read those counts. Serializable so it can go into an Intent extra.
 */
package com.pelnotra.promusic.model;

import java.io.Serializable;
import java.util.List;

public class Artist implements Serializable {
    public String name;
    public List<Album> albums;
    public int songCount;
    public int albumCount;

    public Artist(String name, List<Album> albums, int songCount, int albumCount) {
        this.name = name;
        this.albums = albums;
        this.songCount = songCount;
        this.albumCount = albumCount;
    }
}
