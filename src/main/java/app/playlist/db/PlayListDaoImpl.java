package app.playlist.db;

import com.pelnotra.promusic.model.PlayList;

import app.playlist.db.converter.GsonProvider;

import f.a0.a.f.e_2;
import f.y.h_2;

/**
 * Reads and writes PlayList rows of `music`; musics is kept as one JSON string column.
 */
public final class PlayListDaoImpl implements PlayListDao {
  public final h_2 database;

  public final f.y.c insertAdapter;

  public final f.y.b deleteAdapter;

  public final f.y.b updateAdapter;

  public PlayListDaoImpl(h_2 database) {
    this.database = database;
    this.insertAdapter = new f.y.c(database) {
      @Override
      public String b() {
        // OR IGNORE skips a row that breaks a table constraint instead of failing.
        return "INSERT OR IGNORE INTO `music`(`title`,`musics`) VALUES (?,?)";
      }

      @Override
      public void d(e_2 statement, Object object) {
        PlayList value = (PlayList) object;
        if (value.title == null) {
          statement.n.bindNull(1);
        } else {
          statement.n.bindString(1, value.title);
        }
        // The list is written with the same gson instance that reads it back; a null JSON result
        // binds NULL.
        String _tmp;
        _tmp = GsonProvider.gson.g(value.musics);
        if (_tmp == null) {
          statement.n.bindNull(2);
        } else {
          statement.n.bindString(2, _tmp);
        }
      }
    };
    this.deleteAdapter = new f.y.b(database) {
      @Override
      public String b() {
        return "DELETE FROM `music` WHERE `title` = ?";
      }

      @Override
      public void d(e_2 statement, Object object) {
        PlayList value = (PlayList) object;
        if (value.title == null) {
          statement.n.bindNull(1);
        } else {
          statement.n.bindString(1, value.title);
        }
      }
    };
    this.updateAdapter = new f.y.b(database) {
      @Override
      public String b() {
        return "UPDATE OR ABORT `music` SET `title` = ?,`musics` = ? WHERE `title` = ?";
      }

      @Override
      public void d(e_2 statement, Object object) {
        PlayList value = (PlayList) object;
        if (value.title == null) {
          statement.n.bindNull(1);
        } else {
          statement.n.bindString(1, value.title);
        }
        String _tmp;
        _tmp = GsonProvider.gson.g(value.musics);
        if (_tmp == null) {
          statement.n.bindNull(2);
        } else {
          statement.n.bindString(2, _tmp);
        }
        // Parameter 3 is the match key and gets the same title as parameter 1, so only musics can
        // change for a given row.
        if (value.title == null) {
          statement.n.bindNull(3);
        } else {
          statement.n.bindString(3, value.title);
        }
      }
    };
  }

  public void delete(PlayList playList) {
    // g() sits in finally, so it runs even when the adapter throws before l() is reached.
    database.c();
    try {
      deleteAdapter.e(playList);
      database.l();
    } finally {
      database.g();
    }
  }

  public void update(PlayList playList) {
    database.c();
    try {
      updateAdapter.e(playList);
      database.l();
    } finally {
      database.g();
    }
  }

}
