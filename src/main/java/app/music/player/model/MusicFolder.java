/*
 * A folder's display name and full path, as found while reading the media store's songs.
 */
package app.music.player.model;

/**
 * A folder that holds songs.
 */
public class MusicFolder {
    public final String name;
    public final String path;

    public MusicFolder(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
