package app.template;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callback.a0_2;
import app.callback.b0_2;
import app.callback.i_2;
import app.callback.j_2;
import app.callback.n_2;
import app.callback.x_2;
import app.callback.z_2;

import o1.e_2;

public final class TemplateItemDaoImpl implements TemplateItemDao {
    public final x_2 __db;

    public final i_2<TemplateItem> __insertionAdapterOfTemplateItem;

    public final b0_2 __preparedStmtOfUpdateDetails;

    public final b0_2 __preparedStmtOfDeleteById;

    public TemplateItemDaoImpl(x_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfTemplateItem = new i_2<TemplateItem>(__db) {
            @Override
            public String b() {
                // OR ABORT stops the statement on a constraint conflict. nullif(?, 0) turns an id
                // of 0 into NULL instead of storing 0.
                return "INSERT OR ABORT INTO `TemplateItem` (`title`,`thumbimage`,`zipUrl`,`templateItemId`,`itemOrder`,`width`,`height`) VALUES (?,?,?,nullif(?, 0),?,?,?)";
            }

            @Override
            public void d(e_2 statement, TemplateItem item) {
                // Positions 1 to 7 follow the column list in b(). Null strings are bound with v,
                // and other values with n or V.
                if (item.getTitle() == null) {
                    statement.v(1);
                } else {
                    statement.n(1, item.getTitle());
                }

                if (item.getThumbimage() == null) {
                    statement.v(2);
                } else {
                    statement.n(2, item.getThumbimage());
                }

                if (item.getZipUrl() == null) {
                    statement.v(3);
                } else {
                    statement.n(3, item.getZipUrl());
                }

                statement.V(4, item.templateItemId);
                if (item.getItemOrder() == null) {
                    statement.v(5);
                } else {
                    statement.V(5, item.getItemOrder());
                }

                statement.V(6, item.getWidth());
                statement.V(7, item.getHeight());
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfUpdateDetails = new b0_2(__db) {
            @Override
            public String b() {
                // Parameter order is thumbimage, itemOrder, width, height, then zipUrl as the
                // match key. updateDetails binds in this same order.
                return "UPDATE TemplateItem SET thumbimage=?, itemOrder=?, width=?, height=? WHERE zipUrl= ?";
            }
        };
        this.__preparedStmtOfDeleteById = new b0_2(__db) {
            @Override
            public String b() {
                return "DELETE FROM TemplateItem WHERE templateItemId = ?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public LiveData<List<TemplateItem>> getTemplateItems() {
        final String _sql = "SELECT `TemplateItem`.`title` AS `title`, `TemplateItem`.`thumbimage` AS `thumbimage`, `TemplateItem`.`zipUrl` AS `zipUrl`, `TemplateItem`.`templateItemId` AS `templateItemId`, `TemplateItem`.`itemOrder` AS `itemOrder`, `TemplateItem`.`width` AS `width`, `TemplateItem`.`height` AS `height` FROM TemplateItem ORDER BY itemOrder DESC";
        final z_2 _statement = z_2.c(_sql, 0);
        n_2 invalidationTracker = __db.getInvalidationTracker();
        String[] tableNames = {"TemplateItem"};
        // Runs again on every refresh of the returned LiveData. The finally block closes the
        // cursor even if a read throws.
        Callable<List<TemplateItem>> computeFunction = new Callable<List<TemplateItem>>() {
            @Override
            public List<TemplateItem> call() throws Exception {
                final Cursor cursor = m1.c_2.b(__db, _statement, false, null);

                List<TemplateItem> _result;
                try {
                    int titleIndex = m1.b_2.a(cursor, "title");
                    int thumbimageIndex = m1.b_2.a(cursor, "thumbimage");
                    int zipUrlIndex = m1.b_2.a(cursor, "zipUrl");
                    int idIndex = m1.b_2.a(cursor, "templateItemId");
                    int itemOrderIndex = m1.b_2.a(cursor, "itemOrder");
                    int widthIndex = m1.b_2.a(cursor, "width");
                    int heightIndex = m1.b_2.a(cursor, "height");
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

                        // The constructor sets itemOrder to the current time. It is overwritten
                        // below with the stored value, including NULL.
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
                    cursor.close();
                }

                return _result;
            }

            // _statement goes to y() only when this callable is finalized, so it lives as long as
            // the callable is reachable.
            @Override
            public void finalize() {
                _statement.y();
            }
        };
        j_2 liveDataContainer = invalidationTracker.i;
        String[] resolvedTables = invalidationTracker.d(tableNames);
        // Every observed table must be known to the database.
        for (String table : resolvedTables) {
            // Lower-casing with Locale.US keeps the lookup independent of the device locale. An
            // unknown table throws before any LiveData is built.
            if (!invalidationTracker.a.containsKey(table.toLowerCase(Locale.US))) {
                throw new IllegalArgumentException("There is no table with name " + table);
            }
        }
        Objects.requireNonNull(liveDataContainer);
        return new a0_2<>((x_2) liveDataContainer.s, liveDataContainer, false, computeFunction, resolvedTables);
    }

    @Override
    public void updateDetails(String oldZipUrl, String newThumbimage, long newOrder, int newWidth, int newHeight) {
        __db.assertNotSuspendingTransaction();
        // Binding happens before the transaction starts. In the finally block, the in-use flag is
        // cleared only if this statement is the cached c.
        e_2 statement = __preparedStmtOfUpdateDetails.a();
        statement.n(1, newThumbimage);
        statement.V(2, newOrder);
        statement.V(3, newWidth);
        statement.V(4, newHeight);
        statement.n(5, oldZipUrl);
        // If execution throws, setTransactionSuccessful is skipped, and endTransaction then ends
        // without committing.
        __db.beginTransaction();

        try {
            statement.s();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Free the shared statement for reuse.
            if (statement == __preparedStmtOfUpdateDetails.c) {
                __preparedStmtOfUpdateDetails.a.set(false);
            }
        }

    }

    @Override
    public void deleteById(long id) {
        __db.assertNotSuspendingTransaction();
        e_2 statement = __preparedStmtOfDeleteById.a();
        statement.V(1, id);
        __db.beginTransaction();

        try {
            statement.s();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Free the shared statement for reuse.
            if (statement == __preparedStmtOfDeleteById.c) {
                __preparedStmtOfDeleteById.a.set(false);
            }
        }

    }

    @Override
    public long insert(TemplateItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();

        long rowId;
        try {
            i_2<TemplateItem> adapter = __insertionAdapterOfTemplateItem;
            e_2 statement = adapter.a();
            try {
                adapter.d(statement, item);
                // The row id returned by q0() is the method's result.
                rowId = statement.q0();
            } catch (Throwable e) {
                adapter.c(statement);
                throw e;
            }
            // This runs only on success; the failure path has already handed the statement back.
            if (statement == adapter.c) {
                adapter.a.set(false);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

        return rowId;
    }
}
