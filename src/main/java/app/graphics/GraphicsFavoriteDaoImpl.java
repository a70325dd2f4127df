/*
 * Writes favorite markers into the GraphicsPackageFavoriteData table through two precompiled Room
 * statements. The constructor creates both statements once, and each call reuses them. Each method
 * binds its arguments, runs the statement inside its own transaction and hands the statement back
 * afterwards. A failed write therefore rolls back and still leaves the statement free for the next
 * call.
 */
package app.graphics;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GraphicsFavoriteDaoImpl implements GraphicsFavoriteDao {
  public final RoomDatabase __db;

  public final SharedSQLiteStatement __preparedStmtOfDeleteFavorite;

  public final SharedSQLiteStatement __preparedStmtOfInsertFavorite;

  public GraphicsFavoriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GraphicsPackageFavoriteData WHERE category_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfInsertFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT INTO GraphicsPackageFavoriteData(orderBy, id, category_id) VALUES(?,?, ?)";
        return _query;
      }
    };
  }

  @Override
  public void deleteFavorite(final int categoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavorite.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavorite.release(_stmt);
    }
  }

  @Override
  public void insertFavorite(final int categoryId, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertFavorite.acquire();
    // The same value fills both the orderBy and the id column.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // Indexes follow the column list orderBy, id, category_id, so the category goes last; for
    // example, insertFavorite(5, 12) inserts the row (12, 12, 5).
    _argIndex = 3;
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertFavorite.release(_stmt);
    }
  }
}
