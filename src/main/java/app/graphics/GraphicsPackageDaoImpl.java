/*
 * Persists GraphicsPackageData rows in Room and reads them back with a favorite flag computed from
 * the GraphicsPackageFavoriteData table that GraphicsFavoriteDaoImpl writes. Inserts map each
 * package's getters onto an insertion statement, and deleteAll empties the table with a shared
 * statement. getAll joins both tables into one row per package. Each write runs in its own
 * transaction, and statements and cursors are released or closed in finally blocks.
 */
package app.graphics;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GraphicsPackageDaoImpl implements GraphicsPackageDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<GraphicsPackageData> __insertionAdapterOfGraphicsPackageData;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GraphicsPackageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGraphicsPackageData = new EntityInsertionAdapter<GraphicsPackageData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT turns a constraint conflict into an exception, which skips
        // setTransactionSuccessful and rolls back the whole insertAll batch.
        return "INSERT OR ABORT INTO `GraphicsPackageData` (`id`,`artwork_title`,`isPaid`,`thumb`,`orderBy`,`isFavorite`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GraphicsPackageData value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // isPaid is stored as the raw int, whereas the boolean favorite flag below is converted to
        // 1 or 0 because SQLite has no boolean type.
        stmt.bindLong(3, value.isPaid());
        if (value.getThumb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThumb());
        }
        stmt.bindLong(5, value.getOrderBy());
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GraphicsPackageData";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final GraphicsPackageData... graphicsPackageData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGraphicsPackageData.insert(graphicsPackageData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Only the package table is emptied and favorite rows stay, so a favorite applies again if a
    // package with the same id is inserted later.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<GraphicsPackageData> getAll() {
    // The LEFT JOIN keeps packages that have no favorite row; for those, w.category_id is NULL and
    // COUNT gives 0. GROUP BY g.id collapses the joined rows into one row per package, so two
    // favorite rows for package 5 count as 2. The stored isFavorite column is never read here.
    final String _sql = "SELECT DISTINCT g.id as id, g.artwork_title as artwork_title, g.isPaid as isPaid, g.thumb as thumb,g.orderBy as orderBy, COUNT(w.category_id) as isFavorite             FROM GraphicsPackageData g             LEFT JOIN GraphicsPackageFavoriteData w ON w.category_id=g.id             GROUP BY g.id             ORDER BY g.orderBy";
    // Zero bind slots, as the query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "artwork_title");
      final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "isPaid");
      final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
      final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBy");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
      final List<GraphicsPackageData> _result = new ArrayList<GraphicsPackageData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GraphicsPackageData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpIsPro;
        _tmpIsPro = _cursor.getInt(_cursorIndexOfIsPro);
        final String _tmpThumb;
        if (_cursor.isNull(_cursorIndexOfThumb)) {
          _tmpThumb = null;
        } else {
          _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
        }
        final int _tmpOrderBy;
        _tmpOrderBy = _cursor.getInt(_cursorIndexOfOrderBy);
        final boolean _tmpIsFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        // Any non-zero count marks the package as a favorite, so counts of 2 and 1 both become
        // true and 0 becomes false.
        _tmpIsFavorite = _tmp != 0;
        _item = new GraphicsPackageData(_tmpId,_tmpTitle,_tmpIsPro,_tmpThumb,_tmpOrderBy,_tmpIsFavorite);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in finally also runs when a column lookup throws, so the pooled
      // query is returned either way.
      _cursor.close();
      _statement.release();
    }
  }
}
