package app.template2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callback.b0_2;
import app.callback.i_2;
import app.callback.x_2;
import app.callback.z_2;

/**
 * Eleven columns are stored. localPath, enabled and downloaded are never written, so reads return
 * them as "", true and false.
 */
public final class PackageDao_Impl implements PackageDao {
    public final x_2 __db;
    public final i_2<TemplatePackageData> __insertionAdapterOfTemplatePackageData;
    public final b0_2 __preparedStmtOfDeleteByCategory;

    public PackageDao_Impl(x_2 database) {
        this.__db = database;
        this.__insertionAdapterOfTemplatePackageData = new i_2(database) {
            @Override
            public String b() {
                // REPLACE overwrites a row that conflicts on a unique key instead of failing, so
                // inserting the same row again replaces it rather than aborting the batch.
                // Parameter positions follow this column list.
                return "INSERT OR REPLACE INTO `TemplatePackageData` (`id`,`title`,`isPaid`,`width`,`height`,`videoUrl`,`imageUrl`,`zipUrl`,`primaryIndex`,`orderBy`,`categoryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(o1.e_2 statement, Object item) {
                TemplatePackageData templatePackageData = (TemplatePackageData) item;
                if (templatePackageData.getId() == null) {
                    statement.v(1);
                } else {
                    statement.V(1, (long) templatePackageData.getId().intValue());
                }
                if (templatePackageData.getTitle() == null) {
                    statement.v(2);
                } else {
                    statement.n(2, templatePackageData.getTitle());
                }
                if (templatePackageData.getIsPaid() == null) {
                    statement.v(3);
                } else {
                    statement.V(3, (long) templatePackageData.getIsPaid().intValue());
                }
                if (templatePackageData.getWidth() == null) {
                    statement.v(4);
                } else {
                    statement.V(4, (long) templatePackageData.getWidth().intValue());
                }
                if (templatePackageData.getHeight() == null) {
                    statement.v(5);
                } else {
                    statement.V(5, (long) templatePackageData.getHeight().intValue());
                }
                if (templatePackageData.getVideoUrl() == null) {
                    statement.v(6);
                } else {
                    statement.n(6, templatePackageData.getVideoUrl());
                }
                if (templatePackageData.getImageUrl() == null) {
                    statement.v(7);
                } else {
                    statement.n(7, templatePackageData.getImageUrl());
                }
                if (templatePackageData.getZipUrl() == null) {
                    statement.v(8);
                } else {
                    statement.n(8, templatePackageData.getZipUrl());
                }
                // primaryIndex is already a long. orderBy and categoryId are widened ints, and
                // none of the three has a null branch.
                statement.V(9, templatePackageData.getPrimaryIndex());
                statement.V(10, (long) templatePackageData.getOrderBy());
                statement.V(11, (long) templatePackageData.getCategoryId());
            }
        };
        this.__preparedStmtOfDeleteByCategory = new b0_2(this.__db) {
            @Override
            public String b() {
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
            // The result is returned only after the transaction is marked successful. An exception
            // skips that mark, and the finally block still ends the transaction.
            List<Long> insertedIds = this.__insertionAdapterOfTemplatePackageData.g(templatePackageDataArr);
            this.__db.setTransactionSuccessful();
            return insertedIds;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int deleteByCategory(int categoryId) {
        this.__db.assertNotSuspendingTransaction();
        o1.e_2 statement = this.__preparedStmtOfDeleteByCategory.a();
        // categoryId is bound before the transaction opens.
        statement.V(1, (long) categoryId);
        this.__db.beginTransaction();
        try {
            int deletedRows = statement.s();
            this.__db.setTransactionSuccessful();
            return deletedRows;
        } finally {
            this.__db.endTransaction();
            // free the shared statement for reuse
            b0_2 sharedStatement = this.__preparedStmtOfDeleteByCategory;
            // The reset applies only to the shared statement, on success and on failure alike.
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
        }
    }

    @Override
    public List<TemplatePackageData> getByCategory(int categoryId) {
        // Returns the packages of one category, sorted by orderBy.
        z_2 query = z_2.c("SELECT * FROM TemplatePackageData WHERE categoryId=? ORDER BY orderBy", 1);
        query.V(1, (long) categoryId);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = m1.c_2.b(this.__db, query, false, null);
        try {
            // SELECT * fixes no column positions in the query text, so each index is resolved from
            // the column name.
            int idIndex = m1.b_2.a(cursor, "id");
            int titleIndex = m1.b_2.a(cursor, "title");
            int isPaidIndex = m1.b_2.a(cursor, "isPaid");
            int widthIndex = m1.b_2.a(cursor, "width");
            int heightIndex = m1.b_2.a(cursor, "height");
            int videoUrlIndex = m1.b_2.a(cursor, "videoUrl");
            int imageUrlIndex = m1.b_2.a(cursor, "imageUrl");
            int zipUrlIndex = m1.b_2.a(cursor, "zipUrl");
            int primaryIndexIndex = m1.b_2.a(cursor, "primaryIndex");
            int orderByIndex = m1.b_2.a(cursor, "orderBy");
            int categoryIdIndex = m1.b_2.a(cursor, "categoryId");
            ArrayList<TemplatePackageData> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                Integer isPaid = cursor.isNull(isPaidIndex) ? null : Integer.valueOf(cursor.getInt(isPaidIndex));
                Integer width = cursor.isNull(widthIndex) ? null : Integer.valueOf(cursor.getInt(widthIndex));
                Integer height = cursor.isNull(heightIndex) ? null : Integer.valueOf(cursor.getInt(heightIndex));
                String videoUrl = cursor.isNull(videoUrlIndex) ? null : cursor.getString(videoUrlIndex);
                String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
                TemplatePackageData templatePackageData = new TemplatePackageData(id, title, isPaid, width, height, videoUrl, imageUrl, cursor.isNull(zipUrlIndex) ? null : cursor.getString(zipUrlIndex));
                // These three are not constructor arguments and are set afterwards.
                templatePackageData.setPrimaryIndex(cursor.getLong(primaryIndexIndex));
                templatePackageData.setOrderBy(cursor.getInt(orderByIndex));
                templatePackageData.setCategoryId(cursor.getInt(categoryIdIndex));
                arrayList.add(templatePackageData);
            }
            return arrayList;
        } finally {
            // The cursor and the query are released even when reading throws.
            cursor.close();
            query.y();
        }
    }
}
