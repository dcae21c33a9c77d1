/*
 * Turns the rows of a Room query into a list of PlayList objects and publishes it again when the
 * `music` table changes. compute() runs on the executor given to the constructor. On its first run
 * it registers a TableObserver whose invalidation makes ComputableLiveData compute again. Each run
 * reads title as text and decodes musics from JSON with the shared Gson and MusicListTypeToken.
 */
package app.playlist.db;

import android.database.Cursor;

import com.pelnotra.promusic.model.Music;
import com.pelnotra.promusic.model.PlayList;

import app.playlist.db.converter.GsonProvider;
import app.playlist.db.converter.MusicListTypeToken;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Computes every PlayList in `music`; compute() builds the list from the query's rows.
 */
public class PlayListLiveData extends ComputableLiveData<List<PlayList>> {
    /**
     * Kept in a field because the tracker holds the observer only weakly; without this reference
     * it could be garbage-collected, and table changes would stop triggering recomputation.
     */
    public InvalidationTracker.Observer observer;
    public final RoomSQLiteQuery query;
    public final PlayListDaoImpl dao;

    public PlayListLiveData(PlayListDaoImpl dao, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        // Returns the acquired query to Room's shared pool when this object is collected, so
        // nothing else may release it while this live data can still compute.
        query.release();
    }

    @Override
    public List<PlayList> compute() {
        // Registered on the first compute and only once, since observer is non-null from then on.
        if (observer == null) {
            observer = new TableObserver(this, "music");
            InvalidationTracker tracker = this.dao.database.getInvalidationTracker();
            tracker.addWeakObserver(observer);
        }
        final Cursor cursor = this.dao.database.query(this.query);
        try {
            // Column positions are looked up once per run; a result without a title or musics
            // column throws IllegalArgumentException.
            final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfMusics = cursor.getColumnIndexOrThrow("musics");
            // Sized to the row count, since each row becomes one PlayList.
            final List<PlayList> _result = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()) {
                final PlayList _item;
                _item = new PlayList();
                final String _tmp;
                _tmp = cursor.getString(_cursorIndexOfTitle);
                _item.title = _tmp;
                final List<Music> _tmpMusics;
                final String _tmp_1;
                _tmp_1 = cursor.getString(_cursorIndexOfMusics);
                // A NULL column gives an empty list that a song can be added to, never null.
                if (_tmp_1 == null) {
                    _tmpMusics = new ArrayList<>();
                } else {
                    // The type token carries List<Music>, so Gson builds Music objects rather than
                    // generic maps.
                    _tmpMusics = (List<Music>) GsonProvider.gson.fromJson(_tmp_1, new MusicListTypeToken().getType());
                }
                _item.musics = _tmpMusics;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally, so the cursor is released even when decoding a row throws.
            cursor.close();
        }
    }

}
