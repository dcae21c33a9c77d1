/*
 * An album's name, artist, year and songs; Serializable to travel in Intent extras, with songs
 * starting empty for adding.
 */
package com.pelnotra.promusic.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Album implements Serializable {
    public String name;
    public String artistName;
    public int year;
    public List<Music> songs = new ArrayList<>();
}
