package com.pelnotra.promusic.database;

import android.content.Context;

import app.playlist.db.PlayListDao;
import f.b.k.j_2;
import f.y.h_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class PlayListDatabase extends h_2 {

    public abstract PlayListDao getPlayListDao();

    public static volatile PlayListDatabase instance;
    /**
     * A single worker thread, so submitted tasks run one at a time in the order they were
     * submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static PlayListDatabase getDatabase(final Context context) {
        // Double-checked locking on the volatile field yields one instance across threads, and
        // only the application context is kept.
        if (instance == null) {
            synchronized (PlayListDatabase.class) {
                if (instance == null) {

                    h_2.a builder = j_2.e_2.F(context.getApplicationContext(),
                                    PlayListDatabase.class, "playlist");
                    builder.j = false;
                    builder.k = true;
                    instance = (PlayListDatabase) builder.b();

                }
            }
        }
        return instance;
    }
}
