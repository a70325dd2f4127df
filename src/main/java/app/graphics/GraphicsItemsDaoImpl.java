/*
 * Stores and loads GraphicsPackageItemsData rows in Room, with items grouped by their parentId
 * column. Inserts go through an insertion adapter that maps each object's six getters onto
 * statement slots. Deletes reuse one shared prepared statement, and reads turn each cursor row
 * back into an object. Each write runs in its own transaction, and every statement or cursor is
 * released or closed in a finally block so later calls can reuse them.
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

public final class GraphicsItemsDaoImpl implements GraphicsItemsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<GraphicsPackageItemsData> __insertionAdapterOfGraphicsPackageItemsData;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByParentId;

  public GraphicsItemsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGraphicsPackageItemsData = new EntityInsertionAdapter<GraphicsPackageItemsData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, which stops insertItems before
        // setTransactionSuccessful and so rolls back every item of that call.
        return "INSERT OR ABORT INTO `GraphicsPackageItemsData` (`id`,`category`,`thumbimage`,`original`,`orderBy`,`parentId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GraphicsPackageItemsData value) {
        stmt.bindLong(1, value.getId());
        // Nullable string fields are bound as SQL NULL rather than passed to bindString.
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getThumbImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThumbImage());
        }
        if (value.getOriginalImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalImage());
        }
        stmt.bindLong(5, value.getOrderBy());
        stmt.bindLong(6, value.getParentId());
      }
    };
    this.__preparedStmtOfDeleteByParentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GraphicsPackageItemsData WHERE parentId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertItems(final GraphicsPackageItemsData... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the same compiled statement once per element; an empty
      // array inserts nothing and commits an empty transaction.
      __insertionAdapterOfGraphicsPackageItemsData.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByParentId(final int parentId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it stays
    // reusable even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParentId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, parentId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByParentId.release(_stmt);
    }
  }

  @Override
  public List<GraphicsPackageItemsData> getItemsByParentId(final int parentId) {
    final String _sql = "SELECT * FROM GraphicsPackageItemsData WHERE parentId=? ORDER BY orderBy";
    // The second argument is the number of bind slots, matching the single parentId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, and a missing column throws rather than reading
      // the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfThumbImage = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbimage");
      final int _cursorIndexOfOriginalImage = CursorUtil.getColumnIndexOrThrow(_cursor, "original");
      final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "orderBy");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      // The list is sized to the row count; when no rows match, the result is an empty list, never
      // null.
      final List<GraphicsPackageItemsData> _result = new ArrayList<GraphicsPackageItemsData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GraphicsPackageItemsData _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpThumbImage;
        if (_cursor.isNull(_cursorIndexOfThumbImage)) {
          _tmpThumbImage = null;
        } else {
          _tmpThumbImage = _cursor.getString(_cursorIndexOfThumbImage);
        }
        final String _tmpOriginalImage;
        if (_cursor.isNull(_cursorIndexOfOriginalImage)) {
          _tmpOriginalImage = null;
        } else {
          _tmpOriginalImage = _cursor.getString(_cursorIndexOfOriginalImage);
        }
        // The constructor takes only four fields, so orderBy and parentId are filled through
        // setters afterwards. Rows already arrive sorted by orderBy, so stored orderBy values 3,
        // 1, 2 come back as 1, 2, 3.
        _item = new GraphicsPackageItemsData(_tmpId,_tmpCategory,_tmpThumbImage,_tmpOriginalImage);
        final int _tmpOrderBy;
        _tmpOrderBy = _cursor.getInt(_cursorIndexOfOrderBy);
        _item.setOrderBy(_tmpOrderBy);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, which also runs when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
