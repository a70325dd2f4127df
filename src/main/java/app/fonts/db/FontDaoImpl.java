/*
 * Stores FontEntry rows in the Fonts table of a Room database and reads them back. Inserts bind
 * each entry's flags as 0/1 integers, its template list as Gson JSON and its package name as text
 * or NULL, and reads reverse this mapping column by column. The insert and delete statements are
 * built once in the constructor and reused. insertAll and deleteAll each run inside their own
 * transaction, while getAllFonts runs a single query ordered by order_by. Each public method first
 * asserts that it is not inside a suspending transaction.
 */
package app.fonts.db;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.privevel.artlab.editing.room.fonts.FontTemplateConverter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class FontDaoImpl implements FontDao {
    /**
     * Shared by every method; each call opens its own transaction or query against it.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor; it compiles the INSERT and binds one FontEntry per row.
     */
    public final EntityInsertionAdapter<FontEntry> insertionAdapter;
    /**
     * Reusable DELETE FROM Fonts statement; every acquire must be paired with a release.
     */
    public final SharedSQLiteStatement __deletionAdapterOfFontsEntry;
    /**
     * Its gson instance turns template lists into JSON for the items column and back again.
     */
    public final FontTemplateConverter converter =
            new FontTemplateConverter();

    public FontDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<FontEntry>(db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes used in bind(), from 1 for
                // is_custom to 7 for package_name. nullif(?, 0) stores an id of 0 as NULL rather
                // than 0, while any other id, e.g. 12, is stored as given. OR ABORT makes a
                // constraint clash fail the statement.
                return "INSERT OR ABORT INTO `Fonts` (`is_custom`,`order_by`,`visible`,`is_paid`,`items`,`id`,`package_name`) VALUES (?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FontEntry entity) {

                // Booleans are stored as 1 or 0, and getAllFonts reads any nonzero value back as
                // true.
                statement.bindLong(1, entity.isCustom() ? 1 : 0);
                statement.bindLong(2, entity.getOrderBy());
                statement.bindLong(3, entity.isVisible() ? 1 : 0);
                statement.bindLong(4, entity.isPaid() ? 1 : 0);

                final String _tmp;
                // Passing the list type lets Gson choose the serializer for the declared element
                // type rather than the runtime class.
                final Type listType = new FontTemplateListTypeToken().getType();
                _tmp = converter.gson.toJson(entity.getItems(), listType);
                statement.bindString(5, _tmp);
                statement.bindLong(6, entity.getId());
                // A null package name goes through bindNull(7), so bindString(7, ...) only ever receives non-null
                // strings.
                if (entity.getPackageName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPackageName());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__deletionAdapterOfFontsEntry = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Fonts";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void deleteAll() {
        // Throws if called inside a suspending transaction, where this blocking path is not
        // allowed.
        database.assertNotSuspendingTransaction();
        // The statement is taken before the transaction begins and is released only
        // after endTransaction, even when the delete throws.
        final SupportSQLiteStatement stmt = __deletionAdapterOfFontsEntry.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls back, so a failed delete leaves every row in
            // place.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            __deletionAdapterOfFontsEntry.release(stmt);
        }
    }

    @Override
    public List<FontEntry> getAllFonts() {
        // Columns are aliased to their own names so the index lookups below find them; rows come
        // back sorted by order_by, ascending.
        final String _sql = "SELECT `Fonts`.`is_custom` AS `is_custom`, `Fonts`.`order_by` AS `order_by`, `Fonts`.`visible` AS `visible`, `Fonts`.`is_paid` AS `is_paid`, `Fonts`.`items` AS `items`, `Fonts`.`id` AS `id`, `Fonts`.`package_name` AS `package_name` FROM Fonts ORDER BY order_by";
        // The query has no arguments to bind, hence 0; the query object comes from Room's pool and
        // is returned in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Each lookup throws if the column is missing, so a schema mismatch fails before any
            // row is read.
            final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "is_custom");
            final int _cursorIndexOfOrderBy = CursorUtil.getColumnIndexOrThrow(_cursor, "order_by");
            final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
            final int _cursorIndexOfIsPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "is_paid");
            final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, "items");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            // Sized from the row count; an empty table gives an empty list, not null.
            final List<FontEntry> _result = new ArrayList<FontEntry>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FontEntry _item;
                final boolean _tmpIsCustom;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCustom);
                _tmpIsCustom = _tmp != 0;
                final int _tmpOrderBy;
                _tmpOrderBy = _cursor.getInt(_cursorIndexOfOrderBy);
                final boolean _tmpVisible;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
                _tmpVisible = _tmp_1 != 0;
                final boolean _tmpIsPaid;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsPaid);
                _tmpIsPaid = _tmp_2 != 0;
                // Only the four flag columns go through the constructor; items, id and package
                // name are set afterwards.
                _item = new FontEntry(_tmpIsCustom,_tmpOrderBy,_tmpVisible,_tmpIsPaid);
                final String _tmpItems;
                if (_cursor.isNull(_cursorIndexOfItems)) {
                    _tmpItems = null;
                } else {
                    _tmpItems = _cursor.getString(_cursorIndexOfItems);
                }
                final List<FontTemplate> _tmpItems_1;
                // A NULL items column yields an empty list instead of going through Gson.
                if (_tmpItems == null) {
                    _tmpItems_1 = Collections.emptyList();
                } else {
                    final Type listType = new FontTemplateListTypeToken2().getType();
                    // Parses the stored JSON array back into templates, e.g.
                    // [{"title":"A","fontName":"a.ttf","type":1}] becomes one FontTemplate.
                    _tmpItems_1 = converter.gson.fromJson(_tmpItems, listType);
                }
                _item.setItems(_tmpItems_1);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                _item.setPackageName(_tmpPackageName);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released even if a conversion throws, e.g. on
            // malformed JSON.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List insertAll(FontEntry[] fontEntries) {
        List ids;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction runs without the
            // success mark.
            ids = insertionAdapter.insertAndReturnIdsList(fontEntries);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Holds one row id per entry, as Long values in array order; an empty array yields an
        // empty list.
        return ids;
    }

}
