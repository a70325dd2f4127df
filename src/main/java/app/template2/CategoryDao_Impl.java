/*
 * Implements the category DAO on a Room database: insert binds each category into a prepared
 * INSERT OR ABORT statement, clear runs one shared DELETE over the whole table, and getCategories
 * maps every row of an ordered SELECT back into category objects. Both writes run in a transaction
 * that is marked successful only after the statement completes, so a failure rolls the whole call
 * back.
 */
package app.template2;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class CategoryDao_Impl implements CategoryDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<TemplateCategoryData> __insertionAdapterOfTemplateCategoryData;
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public CategoryDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Binds one category per row; the null checks send an absent id, title or thumb as SQL
        // NULL instead of passing null to a typed binder.
        this.__insertionAdapterOfTemplateCategoryData = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a row that breaks a table constraint fail the statement, and
                // because insert then never reaches setTransactionSuccessful, every row of that
                // call is rolled back.
                return "INSERT OR ABORT INTO `TemplateCategoryData` (`id`,`name`,`thumb`,`orderBy`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                TemplateCategoryData templateCategoryData = (TemplateCategoryData) item;
                if (templateCategoryData.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long) templateCategoryData.getId().intValue());
                }
                if (templateCategoryData.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    // The title field is stored in the column named name.
                    statement.bindString(2, templateCategoryData.getTitle());
                }
                if (templateCategoryData.getThumb() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, templateCategoryData.getThumb());
                }
                // orderBy is a primitive int, so it is always bound, as 0 when never set.
                statement.bindLong(4, (long) templateCategoryData.getOrderBy());
            }
        };
        // One compiled DELETE statement is shared across calls, so each acquire must be paired
        // with a release.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(this.__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM TemplateCategoryData";
            }
        };
    }

    @Override
    public void insert(TemplateCategoryData... templateCategoryDataArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTemplateCategoryData.insert(templateCategoryDataArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts, so both exit paths below must
        // release it.
        SupportSQLiteStatement statement = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable th) {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(statement);
            throw th;
        }
        this.__db.endTransaction();
        // free the shared statement for reuse
        SharedSQLiteStatement sharedStatement = this.__preparedStmtOfClear;
        sharedStatement.release(statement);
    }

    @Override
    public List<TemplateCategoryData> getCategories() {
        // Rows come back sorted by orderBy ascending; the 0 is the number of bound arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `TemplateCategoryData`.`id` AS `id`, `TemplateCategoryData`.`name` AS `name`, `TemplateCategoryData`.`thumb` AS `thumb`, `TemplateCategoryData`.`orderBy` AS `orderBy` FROM TemplateCategoryData ORDER BY orderBy", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int thumbIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb");
            int orderByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderBy");
            // The cursor's row count presizes the list; an empty table yields an empty list, never
            // null.
            ArrayList<TemplateCategoryData> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TemplateCategoryData templateCategoryData = new TemplateCategoryData(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex));
                // orderBy is not a constructor argument, so it is set after the object is built.
                templateCategoryData.setOrderBy(cursor.getInt(orderByIndex));
                arrayList.add(templateCategoryData);
            }
            return arrayList;
        } finally {
            cursor.close();
            // Closing the cursor and releasing the pooled query happen even if mapping a row
            // throws.
            query.release();
        }
    }
}
