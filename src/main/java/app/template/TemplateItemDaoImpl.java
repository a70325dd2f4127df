/*
 * Implements TemplateItemDao on a RoomDatabase. The constructor builds one insertion adapter and
 * two shared statements, and later calls reuse them. Each write method acquires its statement,
 * binds arguments, and runs it between beginTransaction and endTransaction, marking success only
 * after the statement returns, so an exception rolls the change back and propagates.
 * getTemplateItems returns LiveData whose query runs again through the invalidation tracker
 * whenever the TemplateItem table changes. Column names in the SQL strings must stay in step with
 * the bind positions and cursor lookups.
 */
package app.template;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TemplateItemDaoImpl implements TemplateItemDao {
    public final RoomDatabase __db;

    /**
     * Built once here and reused by every insert call.
     */
    public final EntityInsertionAdapter<TemplateItem> __insertionAdapterOfTemplateItem;

    /**
     * A SharedSQLiteStatement reuses one compiled statement, so every acquire must be paired with
     * a release.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateDetails;

    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public TemplateItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTemplateItem = new EntityInsertionAdapter<TemplateItem>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a templateItemId of 0, the default on a new item, into NULL,
                // so an unsaved item inserts NULL into that column while an id of 42 inserts 42.
                // OR ABORT makes a constraint violation fail the statement with an exception.
                return "INSERT OR ABORT INTO `TemplateItem` (`title`,`thumbimage`,`zipUrl`,`templateItemId`,`itemOrder`,`width`,`height`) VALUES (?,?,?,nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TemplateItem item) {
                // Positions 1 to 7 follow the column list in createQuery(). Null strings are bound
                // with bindNull, and other values with bindString or bindLong.
                if (item.getTitle() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, item.getTitle());
                }

                if (item.getThumbimage() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getThumbimage());
                }

                if (item.getZipUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getZipUrl());
                }

                // templateItemId is a primitive long, so it is always bound. The nullif in the
                // query handles the 0 case.
                statement.bindLong(4, item.templateItemId);
                // itemOrder is a boxed Long that setItemOrder can set to null, so it gets the same
                // null check as the strings.
                if (item.getItemOrder() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, item.getItemOrder());
                }

                statement.bindLong(6, item.getWidth());
                statement.bindLong(7, item.getHeight());
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateDetails = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // zipUrl acts as the key here: every row with that zipUrl is updated, and title
                // and templateItemId are left unchanged.
                return "UPDATE TemplateItem SET thumbimage=?, itemOrder=?, width=?, height=? WHERE zipUrl= ?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM TemplateItem WHERE templateItemId = ?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public LiveData<List<TemplateItem>> getTemplateItems() {
        // Rows come newest itemOrder first. SQLite sorts NULL as the smallest value, so rows with
        // a NULL itemOrder come last under DESC.
        final String _sql = "SELECT `TemplateItem`.`title` AS `title`, `TemplateItem`.`thumbimage` AS `thumbimage`, `TemplateItem`.`zipUrl` AS `zipUrl`, `TemplateItem`.`templateItemId` AS `templateItemId`, `TemplateItem`.`itemOrder` AS `itemOrder`, `TemplateItem`.`width` AS `width`, `TemplateItem`.`height` AS `height` FROM TemplateItem ORDER BY itemOrder DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        InvalidationTracker invalidationTracker = __db.getInvalidationTracker();
        // Only changes to this table make the LiveData query again.
        String[] tableNames = {"TemplateItem"};
        Callable<List<TemplateItem>> computeFunction = new Callable<List<TemplateItem>>() {
            @Override
            public List<TemplateItem> call() throws Exception {
                // Each recomputation runs the same acquired statement again, which is why the
                // statement is released only when the callable is finalized.
                final Cursor cursor = DBUtil.query(__db, _statement, false, null);

                List<TemplateItem> _result;
                try {
                    // Indexes are looked up by the aliases in the SELECT rather than by position.
                    // A missing column throws instead of reading the wrong field.
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int thumbimageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbimage");
                    int zipUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zipUrl");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "templateItemId");
                    int itemOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemOrder");
                    int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                    int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                    _result = new ArrayList<TemplateItem>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        String title;
                        if (cursor.isNull(titleIndex)) {
                            title = null;
                        } else {
                            title = cursor.getString(titleIndex);
                        }

                        String thumbimage;
                        if (cursor.isNull(thumbimageIndex)) {
                            thumbimage = null;
                        } else {
                            thumbimage = cursor.getString(thumbimageIndex);
                        }

                        String zipUrl;
                        if (cursor.isNull(zipUrlIndex)) {
                            zipUrl = null;
                        } else {
                            zipUrl = cursor.getString(zipUrlIndex);
                        }

                        // The three-argument constructor stamps itemOrder with the current time,
                        // sets note to "" and sets enabled to true. itemOrder is overwritten from
                        // the row below, but note and enabled are not stored and keep those
                        // defaults.
                        TemplateItem item = new TemplateItem(title, thumbimage, zipUrl);
                        item.templateItemId = cursor.getLong(idIndex);
                        Long itemOrder;
                        if (cursor.isNull(itemOrderIndex)) {
                            itemOrder = null;
                        } else {
                            itemOrder = cursor.getLong(itemOrderIndex);
                        }

                        item.setItemOrder(itemOrder);
                        item.setWidth(cursor.getInt(widthIndex));
                        item.setHeight(cursor.getInt(heightIndex));
                        _result.add(item);
                    }
                } finally {
                    // Closing in finally releases the cursor even when a column lookup throws.
                    cursor.close();
                }

                // An empty table yields an empty list, not null.
                return _result;
            }

            // _statement is released only when this callable is finalized, so it lives as long as
            // the callable is reachable.
            @Override
            public void finalize() {
                _statement.release();
            }
        };
        // createLiveData checks that every observed table is known to the database.
        return invalidationTracker.createLiveData(tableNames, false, computeFunction);
    }

    @Override
    public void updateDetails(String oldZipUrl, String newThumbimage, long newOrder, int newWidth, int newHeight) {
        // Rejects blocking use of this method while a suspending Room transaction is active.
        __db.assertNotSuspendingTransaction();
        // Binding happens before the transaction starts. In the finally block, release frees
        // the shared statement for reuse.
        SupportSQLiteStatement statement = __preparedStmtOfUpdateDetails.acquire();
        // There is no bindNull path, unlike insert, so newThumbimage and oldZipUrl must be
        // non-null; bindString rejects null.
        statement.bindString(1, newThumbimage);
        statement.bindLong(2, newOrder);
        statement.bindLong(3, newWidth);
        statement.bindLong(4, newHeight);
        statement.bindString(5, oldZipUrl);
        __db.beginTransaction();

        try {
            // The count of affected rows is discarded, so a zipUrl that matches nothing passes
            // silently.
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Free the shared statement for reuse.
            __preparedStmtOfUpdateDetails.release(statement);
        }

    }

    @Override
    public void deleteById(long id) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfDeleteById.acquire();
        // Matches a row by its stored id. A row inserted with id 0 would hold the value nullif
        // produced, not 0.
        statement.bindLong(1, id);
        __db.beginTransaction();

        try {
            // Deleting an id that does not exist affects zero rows and raises no error.
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Free the shared statement for reuse.
            __preparedStmtOfDeleteById.release(statement);
        }

    }

    @Override
    public long insert(TemplateItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        long rowId;
        try {
            EntityInsertionAdapter<TemplateItem> adapter = __insertionAdapterOfTemplateItem;
            // The row id of the inserted row is the method's result.
            rowId = adapter.insertAndReturnId(item);
            // If insertAndReturnId throws, this line is skipped, endTransaction rolls the insert
            // back, and the exception reaches the caller instead of a row id.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

        return rowId;
    }
}
