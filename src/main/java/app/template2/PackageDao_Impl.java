/*
 * Implements the package DAO on a Room database, grouped by category: insert writes packages with
 * INSERT OR REPLACE and returns their row ids, deleteByCategory removes one category's packages,
 * and getByCategory reads them back ordered by orderBy. Writes run in a transaction marked
 * successful only after the statement completes, so a failure rolls the call back. Only the eleven
 * bound columns round-trip through the table; localPath, enabled and downloaded are not stored, so
 * loaded objects get the constructor defaults.
 */
package app.template2;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class PackageDao_Impl implements PackageDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<TemplatePackageData> __insertionAdapterOfTemplatePackageData;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByCategory;

    public PackageDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfTemplatePackageData = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing unique key deletes the old
                // row and inserts the new one, so re-inserting the same packages refreshes them
                // rather than throwing.
                return "INSERT OR REPLACE INTO `TemplatePackageData` (`id`,`title`,`isPaid`,`width`,`height`,`videoUrl`,`imageUrl`,`zipUrl`,`primaryIndex`,`orderBy`,`categoryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Columns are bound by position in the order of the INSERT column list; any change
                // to that list must be mirrored here.
                TemplatePackageData templatePackageData = (TemplatePackageData) item;
                if (templatePackageData.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long) templatePackageData.getId().intValue());
                }
                if (templatePackageData.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, templatePackageData.getTitle());
                }
                if (templatePackageData.getIsPaid() == null) {
                    statement.bindNull(3);
                } else {
                    // isPaid is a nullable Integer stored as an integer column, NULL when unknown.
                    statement.bindLong(3, (long) templatePackageData.getIsPaid().intValue());
                }
                if (templatePackageData.getWidth() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long) templatePackageData.getWidth().intValue());
                }
                if (templatePackageData.getHeight() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long) templatePackageData.getHeight().intValue());
                }
                if (templatePackageData.getVideoUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, templatePackageData.getVideoUrl());
                }
                if (templatePackageData.getImageUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, templatePackageData.getImageUrl());
                }
                if (templatePackageData.getZipUrl() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, templatePackageData.getZipUrl());
                }
                // primaryIndex, orderBy and categoryId are primitives, so they are always bound,
                // as 0 when never set.
                statement.bindLong(9, templatePackageData.getPrimaryIndex());
                statement.bindLong(10, (long) templatePackageData.getOrderBy());
                // categoryId is the value that getByCategory and deleteByCategory filter on.
                statement.bindLong(11, (long) templatePackageData.getCategoryId());
            }
        };
        this.__preparedStmtOfDeleteByCategory = new SharedSQLiteStatement(this.__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM TemplatePackageData WHERE categoryId=?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public List<Long> insert(TemplatePackageData... templatePackageDataArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns one SQLite row id per argument, in argument order, so three packages give a
            // three-element list.
            List<Long> insertedIds = this.__insertionAdapterOfTemplatePackageData.insertAndReturnIdsList(templatePackageDataArr);
            this.__db.setTransactionSuccessful();
            return insertedIds;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteByCategory(int categoryId) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts and released in
        // finally after it ends, so it is freed on every path.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteByCategory.acquire();
        statement.bindLong(1, (long) categoryId);
        this.__db.beginTransaction();
        try {
            // The count of deleted rows, 0 when the category has no packages.
            int deletedRows = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return deletedRows;
        } finally {
            this.__db.endTransaction();
            // free the shared statement for reuse
            SharedSQLiteStatement sharedStatement = this.__preparedStmtOfDeleteByCategory;
            sharedStatement.release(statement);
        }
    }

    @Override
    public List<TemplatePackageData> getByCategory(int categoryId) {
        // SELECT * returns columns in table order, so every index below is looked up by name; the
        // 1 is the number of bound arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TemplatePackageData WHERE categoryId=? ORDER BY orderBy", 1);
        query.bindLong(1, (long) categoryId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks a
            // column, so a schema mismatch fails here rather than filling wrong fields.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int isPaidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPaid");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int videoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoUrl");
            int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            int zipUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zipUrl");
            int primaryIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "primaryIndex");
            int orderByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderBy");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            ArrayList<TemplatePackageData> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each nullable column is checked with isNull first so NULL columns become null
                // fields.
                Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                Integer isPaid = cursor.isNull(isPaidIndex) ? null : Integer.valueOf(cursor.getInt(isPaidIndex));
                Integer width = cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex));
                Integer height = cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex));
                String videoUrl = cursor.isNull(videoUrlIndex) ? null : cursor.getString(videoUrlIndex);
                String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                TemplatePackageData templatePackageData = new TemplatePackageData(id, title, isPaid, width, height, videoUrl, imageUrl, cursor.isNull(zipUrlIndex) ? null : cursor.getString(zipUrlIndex));
                // The three primitives are not constructor arguments and are set afterwards;
                // localPath, enabled and downloaded keep the constructor values "", true and
                // false.
                templatePackageData.setPrimaryIndex(cursor.getLong(primaryIndexIndex));
                templatePackageData.setOrderBy(cursor.getInt(orderByIndex));
                templatePackageData.setCategoryId(cursor.getInt(categoryIdIndex));
                arrayList.add(templatePackageData);
            }
            // An unmatched categoryId yields an empty list, never null.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
