/*
 * A Room-style DAO implementation: two reusable statements, a delete-all and a two-column insert,
 * are built once in the constructor. replace runs both inside one transaction, and getData runs a
 * fresh query for the row with the highest primaryId. Statements and queries are acquired for each
 * call and released in finally blocks.
 */
package backgrounds;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BackgroundsJsonDaoImpl implements BackgroundsJsonDao {
    public final RoomDatabase __db;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public final SharedSQLiteStatement __preparedStmtOfInsert;

    public BackgroundsJsonDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // SharedSQLiteStatement compiles createQuery once and hands the same statement out between
        // acquire and release, so replace does not prepare the SQL again on each call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM BackgroundsJson";
            }
        };
        this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "INSERT INTO BackgroundsJson (meta, data) VALUES (?, ?)";
            }
        };
    }

    @Override
    public String getData() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT data FROM BackgroundsJson ORDER BY primaryId DESC LIMIT 1", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Yields null both when the table has no row and when the newest row's data column is
            // SQL NULL.
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void replace(String meta, String data) {
        __db.assertNotSuspendingTransaction();
        // If anything throws before setTransactionSuccessful, endTransaction rolls the transaction
        // back, so the delete does not take effect and the previous row stays.
        __db.beginTransaction();
        final SupportSQLiteStatement _delete = __preparedStmtOfDeleteAll.acquire();
        final SupportSQLiteStatement _insert = __preparedStmtOfInsert.acquire();
        try {
            _delete.executeUpdateDelete();
            // Placeholders are 1-based and follow the column order of the INSERT: 1 is meta and 2
            // is data. A null value is bound as SQL NULL.
            if (meta == null) {
                _insert.bindNull(1);
            } else {
                _insert.bindString(1, meta);
            }
            if (data == null) {
                _insert.bindNull(2);
            } else {
                _insert.bindString(2, data);
            }
            _insert.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_delete);
            __preparedStmtOfInsert.release(_insert);
        }
    }
}
