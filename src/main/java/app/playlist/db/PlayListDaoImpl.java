/*
 * Writes PlayList rows to the `music` table through Room statement adapters. Each adapter supplies
 * its SQL and binds a PlayList's fields to the placeholders. The title is bound as text, and the
 * song list is stored as a JSON string made by the shared Gson. Rows are matched by title for
 * delete and update. delete and update wrap their adapter in a transaction, while insertAdapter is
 * exposed for a caller to run inside its own transaction, as AddToPlaylistDialog.savePlaylist
 * does.
 */
package app.playlist.db;

import com.pelnotra.promusic.model.PlayList;

import app.playlist.db.converter.GsonProvider;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PlayListDaoImpl implements PlayListDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter insertAdapter;

  public final EntityDeletionOrUpdateAdapter deleteAdapter;

  public final EntityDeletionOrUpdateAdapter updateAdapter;

  public PlayListDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a uniqueness constraint without raising an error,
        // so if the table enforces a unique title, inserting a stored title keeps the existing row
        // as it is.
        return "INSERT OR IGNORE INTO `music`(`title`,`musics`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object object) {
        PlayList value = (PlayList) object;
        if (value.title == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.title);
        }
        String _tmp;
        // The musics list becomes one JSON text column, and PlayListLiveData reads it back with
        // the same Gson instance.
        _tmp = GsonProvider.gson.toJson(value.musics);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Deletes every row whose title equals the bound one; a null title binds NULL, which `=`
        // never matches, so nothing is deleted.
        return "DELETE FROM `music` WHERE `title` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object object) {
        PlayList value = (PlayList) object;
        if (value.title == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.title);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // The title is bound both as the new value and as the WHERE key, so this statement
        // rewrites the songs of the row with that title but can never rename it.
        return "UPDATE OR ABORT `music` SET `title` = ?,`musics` = ? WHERE `title` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object object) {
        PlayList value = (PlayList) object;
        if (value.title == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.title);
        }
        String _tmp;
        _tmp = GsonProvider.gson.toJson(value.musics);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Slot 3 repeats slot 1, because the lookup key is the playlist's current title.
        if (value.title == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.title);
        }
      }
    };
  }

  public void delete(PlayList playList) {
    // endTransaction() sits in finally, so it runs even when the adapter throws before
    // setTransactionSuccessful() is reached.
    database.beginTransaction();
    try {
      deleteAdapter.handle(playList);
      // Changes are committed only when this line is reached before endTransaction; otherwise
      // endTransaction rolls them back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public void update(PlayList playList) {
    database.beginTransaction();
    // Same pattern as delete: an exception from the adapter skips setTransactionSuccessful, so the
    // update is rolled back and the exception propagates to the caller.
    try {
      updateAdapter.handle(playList);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

}
