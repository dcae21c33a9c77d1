/*
 * Declares no methods; callers cast the DAO to PlayListDaoImpl to reach its operations.
 */
package app.playlist.db;

public interface PlayListDao {
}
