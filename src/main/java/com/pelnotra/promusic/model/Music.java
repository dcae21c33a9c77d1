/*
 * Serializable so songs can travel inside Album and Artist extras. playTime is in ms but dateAdded
 * is in seconds, so the two cannot be compared without converting.
 */
package com.pelnotra.promusic.model;

import java.io.Serializable;

/**
 * One song of the device's music library.
 */
public class Music implements Serializable {
    public String title;
    public String artist;
    public String album;
    /** The album-art URI. */
    public String artwork;
    /** The audio file's path, which the player plays. */
    public String path;
    /** The track's length in ms. */
    public long playTime;
    /** When the song last started playing, or -1 until then. */
    public long lastPlayed = -1;
    /** When the song was added, in seconds, as the media store gives it. */
    public long dateAdded;
    public int year;
}
