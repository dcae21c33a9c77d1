package app.playlist.db;

import androidx.room.InvalidationTracker;

import java.util.Set;

/**
 * Observes `music` and forwards changes to the live data's invalidate().
 */
public class TableObserver extends InvalidationTracker.Observer {

    public final PlayListLiveData liveData;

    public TableObserver(PlayListLiveData liveData, String tableName, String... tables) {
        super(tableName, tables);
        this.liveData = liveData;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        // Run the live data's invalidation on the main thread
        liveData.invalidate();
    }
}
