package app.playlist.db;

import android.database.Cursor;

import com.pelnotra.promusic.model.Music;
import com.pelnotra.promusic.model.PlayList;

import app.playlist.db.converter.GsonProvider;
import app.playlist.db.converter.MusicListTypeToken;

import f.y.f_2;
import f.y.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Computes every PlayList in `music`; a() builds the list from the query's rows.
 */
public class PlayListLiveData extends f.r.b {
    public f_2.c observer;
    public final j_2 query;
    public final PlayListDaoImpl dao;

    public PlayListLiveData(PlayListDaoImpl dao, Executor executor, j_2 query) {
        super(executor);
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.k();
    }

    @Override
    public Object a() {
        // Registered once, on the first compute, so recomputes never add another table observer.
        if (observer == null) {
            observer = new TableObserver(this, "music");
            f_2 tracker = this.dao.database.d;
            tracker.a(new f_2.e_2(tracker, observer));
        }
        final Cursor cursor = this.dao.database.k(this.query);
        // The finally closes the cursor even when a column is missing and getColumnIndexOrThrow
        // throws.
        try {
            final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfMusics = cursor.getColumnIndexOrThrow("musics");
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
                // A NULL column gives an immutable empty list, never null.
                if (_tmp_1 == null) {
                    _tmpMusics = Collections.emptyList();
                } else {
                    // The type token keeps the element type, so entries come back as Music.
                    _tmpMusics = (List<Music>) GsonProvider.gson.c(_tmp_1, new MusicListTypeToken().type);
                }
                _item.musics = _tmpMusics;
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

}
