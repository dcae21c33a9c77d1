/*
 * Implements PlayListDatabase for Room around the single `music` table. createOpenHelper hands a
 * RoomOpenHelper delegate to the configured SQLite helper factory, and that delegate creates,
 * drops and validates `music` under schema version 1. Invalidation tracking covers only `music`,
 * and clearAllTables empties it inside a transaction. getPlayListDao lazily creates one
 * PlayListDaoImpl per database instance and reuses it.
 */
package com.pelnotra.promusic.database;

import android.content.Context;

import app.playlist.db.PlayListDao;
import app.playlist.db.PlayListDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PlayListDatabase_Impl extends PlayListDatabase {

  /**
   * Cached DAO, volatile so that the unlocked read in getPlayListDao sees an instance published
   * inside the synchronized block.
   */
  public volatile PlayListDao _playListDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker observes only the table named in the array,
    // so change notifications come solely from writes to `music`.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
    final Map<String, Set<String>> _viewTables = Collections.emptyMap();
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[] { "music" });
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The two strings after the delegate are the identity hash and a legacy hash, which
    // RoomOpenHelper checks against room_master_table when the database opens.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Creates `music` keyed by a non-null title, so each title appears once; musics may be null.
      // The stored hash must equal the first hash passed to RoomOpenHelper below.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `music` (`title` TEXT NOT NULL, `musics` TEXT, PRIMARY KEY(`title`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The id 42 is the fixed key of the only master row, so INSERT OR REPLACE overwrites that
        // row instead of adding another.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"87038b181e4c254c9c11c57dbc5cc4b5\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // room_master_table is not dropped here; createAllTables rewrites its row when the tables
        // are recreated.
        db.execSQL("DROP TABLE IF EXISTS `music`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // This loop only checks the entries; no callback's onCreate is called here.
        if (PlayListDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PlayListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Null callbacks are rejected.
            if (PlayListDatabase_Impl.this.mCallbacks.get(_i) == null) {
              // throw null raises a NullPointerException, so any null entry in mCallbacks makes opening
              // fail.
              throw null;
            }
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored in mDatabase before internalInitInvalidationTracker(db) and the
        // callbacks run.
        PlayListDatabase_Impl.this.mDatabase = db;
        PlayListDatabase_Impl.this.internalInitInvalidationTracker(db);
        // Each registered callback's onOpen gets the same db, in list order.
        if (PlayListDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = PlayListDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            PlayListDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase db) {
        // Expected shape: title is TEXT, NOT NULL and primary-key position 1; musics is nullable
        // TEXT and not part of the key (position 0). The table has no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsMusic = new HashMap<String, TableInfo.Column>(2);
        _columnsMusic.put("title", new TableInfo.Column("title", "TEXT", true, 1));
        _columnsMusic.put("musics", new TableInfo.Column("musics", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMusic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMusic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMusic = new TableInfo("music", _columnsMusic, _foreignKeysMusic, _indicesMusic);
        final TableInfo _existingMusic = TableInfo.read(db, "music");
        // Any difference between the expected table and the one read from disk fails the open.
        // That covers columns, types, nullability, key positions, foreign keys and indices, and
        // the message shows both descriptions.
        if (!_infoMusic.equals(_existingMusic)) {
          throw new IllegalStateException("Migration didn't properly handle music(com.pelnotra.promusic.model.PlayList).\n"
                  + " Expected:\n" + _infoMusic + "\n"
                  + " Found:\n" + _existingMusic);
        }
      }
    }, "87038b181e4c254c9c11c57dbc5cc4b5", "16e7142de8d5f5bcc20912e865c81ed9");
    final Context _context = config.context;
    final String _name = config.name;
    // A null context fails with a message; a null config.sqliteOpenHelperFactory fails with a NullPointerException.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    if (config.sqliteOpenHelperFactory == null) {
      throw null;
    }
    // The config's name is passed through unchanged, and the factory builds the SQLite helper
    // whose callback is the RoomOpenHelper above.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name).callback(_openHelper).build());
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so callers must clear from a background thread such
    // as dbExecutor.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
      // back the delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `music`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public PlayListDao getPlayListDao() {
    // Once the DAO exists, the fast path skips locking. Locking on this database makes two racing
    // first calls share one PlayListDaoImpl.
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
