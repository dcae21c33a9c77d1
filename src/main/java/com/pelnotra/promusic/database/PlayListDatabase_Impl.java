package com.pelnotra.promusic.database;

import android.content.Context;

import app.playlist.db.PlayListDao;
import app.playlist.db.PlayListDaoImpl;
import f.y.f_2;
import f.y.i_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PlayListDatabase_Impl extends PlayListDatabase {

  public volatile PlayListDao _playListDao;

  @Override
  public f_2 e() {
    Object ignored = f_2.k;
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
    final Map<String, Set<String>> _viewTables = Collections.emptyMap();
    return new f_2(this, _shadowTablesMap, _viewTables, new String[] { "music" });
  }

  @Override
  public f.a0.a.c f(final f.y.a config) {
    final i_2 _openHelper = new i_2(config, new i_2.a(1) {
      // Creates `music` keyed by a non-null title, so each title appears once; musics may be null.
      // The stored hash must equal the first hash passed to i_2 below.
      @Override
      public void a(f.a0.a.b db) {
        ((f.a0.a.f.a) db).n.execSQL("CREATE TABLE IF NOT EXISTS `music` (`title` TEXT NOT NULL, `musics` TEXT, PRIMARY KEY(`title`))");
        ((f.a0.a.f.a) db).n.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((f.a0.a.f.a) db).n.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"87038b181e4c254c9c11c57dbc5cc4b5\")");
      }

      @Override
      public void b(f.a0.a.b db) {
        ((f.a0.a.f.a) db).n.execSQL("DROP TABLE IF EXISTS `music`");
      }

      @Override
      public void c(f.a0.a.b db) {
        if (PlayListDatabase_Impl.this.g_4 != null) {
          for (int _i = 0, _size = PlayListDatabase_Impl.this.g_4.size(); _i < _size; _i++) {
            // Null callbacks are rejected.
            if (PlayListDatabase_Impl.this.g_4.get(_i) == null) {
              // throw null raises a NullPointerException, so any null entry in g_4 makes opening
              // fail.
              throw null;
            }
          }
        }
      }

      @Override
      public void d(f.a0.a.b db) {
        // The database is stored in a_5 before i(db) and the callbacks run.
        PlayListDatabase_Impl.this.a_5 = db;
        PlayListDatabase_Impl.this.i(db);
        if (PlayListDatabase_Impl.this.g_4 != null) {
          for (int _i = 0, _size = PlayListDatabase_Impl.this.g_4.size(); _i < _size; _i++) {
            PlayListDatabase_Impl.this.g_4.get(_i).a(db);
          }
        }
      }

      @Override
      public void g(f.a0.a.b db) {
        // Expected schema: title is a non-null TEXT primary key at position 1, musics is nullable
        // TEXT, and there are no foreign keys or indices. Any difference from the table on disk
        // throws, showing both descriptions.
        final HashMap<String, f.y.m.b.a> _columnsMusic = new HashMap<String, f.y.m.b.a>(2);
        _columnsMusic.put("title", new f.y.m.b.a("title", "TEXT", true, 1));
        _columnsMusic.put("musics", new f.y.m.b.a("musics", "TEXT", false, 0));
        final HashSet<f.y.m.b.b_2> _foreignKeysMusic = new HashSet<f.y.m.b.b_2>(0);
        final HashSet<f.y.m.b.d_2> _indicesMusic = new HashSet<f.y.m.b.d_2>(0);
        final f.y.m.b _infoMusic = new f.y.m.b("music", _columnsMusic, _foreignKeysMusic, _indicesMusic);
        final f.y.m.b _existingMusic = f.y.m.b.a(db, "music");
        if (!_infoMusic.equals(_existingMusic)) {
          throw new IllegalStateException("Migration didn't properly handle music(com.pelnotra.promusic.model.PlayList).\n"
                  + " Expected:\n" + _infoMusic + "\n"
                  + " Found:\n" + _existingMusic);
        }
      }
    }, "87038b181e4c254c9c11c57dbc5cc4b5", "16e7142de8d5f5bcc20912e865c81ed9");
    final Context _context = config.b;
    final String _name = config.c;
    // A null context fails with a message; a null config.a fails with a NullPointerException.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    if (config.a == null) {
      throw null;
    }
    return new f.a0.a.f.b(_context, _name, _openHelper);
  }

  @Override
  public PlayListDao getPlayListDao() {
    // Created lazily once per database; the volatile field plus the lock mean concurrent callers
    // get the same PlayListDaoImpl.
    if (_playListDao != null) {
      return _playListDao;
    } else {
      synchronized(this) {
        if(_playListDao == null) {
          _playListDao = new PlayListDaoImpl(this);
        }
        return _playListDao;
      }
    }
  }
}
