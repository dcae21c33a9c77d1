/*
 * Supplies one shared Room database named "playlist" through getDatabase, which builds it on first
 * use under double-checked locking, and also exposes a single-thread executor for database work.
 */
package com.pelnotra.promusic.database;

import android.content.Context;

import app.playlist.db.PlayListDao;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class PlayListDatabase extends RoomDatabase {

    public abstract PlayListDao getPlayListDao();

    public static volatile PlayListDatabase instance;
    public static final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();

    /**
     * Only the first call builds the database; later calls return the same instance and ignore
     * their context argument. The volatile field lets the unlocked outer check see a fully built
     * instance.
     */
    public static PlayListDatabase getDatabase(final Context context) {
        if (instance == null) {
            synchronized (PlayListDatabase.class) {
                if (instance == null) {

                    RoomDatabase.Builder<PlayListDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                                    PlayListDatabase.class, "playlist");
                    // When the stored schema version differs and no migration applies, Room drops
                    // and recreates the tables, so saved playlists are lost.
                    builder.fallbackToDestructiveMigration();
                    instance = builder.build();

                }
            }
        }
        return instance;
    }
}
