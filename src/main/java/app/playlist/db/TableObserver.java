package app.playlist.db;

import f.y.f_2;

import java.util.Set;

/**
 * Observes `music` and forwards changes to the live data's invalidation runnable.
 */
public class TableObserver extends f_2.c {

    public final PlayListLiveData liveData;

    public TableObserver(PlayListLiveData liveData, String tableName, String... tables) {
        super(tableName, tables);
        this.liveData = liveData;
    }

    @Override
    public void b(Set<String> tables) {
        // Run the live data's invalidation on the main thread
        f.r.b computable = liveData;
        f.c.a.a.c executor = f.c.a.a.a.d();
        Runnable invalidation = computable.f;
        // Runs inline when b() is true; otherwise the runnable is handed to c().
        if (executor.b()) {
            invalidation.run();
        } else {
            executor.c(invalidation);
        }
    }
}
