package app.template2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.callback.b0_2;
import app.callback.i_2;
import app.callback.x_2;
import app.callback.z_2;

public final class CategoryDao_Impl implements CategoryDao {
    public final x_2 __db;
    public final i_2<TemplateCategoryData> __insertionAdapterOfTemplateCategoryData;
    public final b0_2 __preparedStmtOfClear;

    public CategoryDao_Impl(x_2 database) {
        this.__db = database;
        this.__insertionAdapterOfTemplateCategoryData = new i_2(database) {
            @Override
            public String b() {
                // Parameter positions follow this column list. title is stored in the `name`
                // column, and getCategories reads it back from there.
                return "INSERT OR ABORT INTO `TemplateCategoryData` (`id`,`name`,`thumb`,`orderBy`) VALUES (?,?,?,?)";
            }

            @Override
            public void d(o1.e_2 statement, Object item) {
                TemplateCategoryData templateCategoryData = (TemplateCategoryData) item;
                if (templateCategoryData.getId() == null) {
                    statement.v(1);
                } else {
                    statement.V(1, (long) templateCategoryData.getId().intValue());
                }
                if (templateCategoryData.getTitle() == null) {
                    statement.v(2);
                } else {
                    statement.n(2, templateCategoryData.getTitle());
                }
                if (templateCategoryData.getThumb() == null) {
                    statement.v(3);
                } else {
                    statement.n(3, templateCategoryData.getThumb());
                }
                // orderBy is a primitive, so position 4 has no null branch.
                statement.V(4, (long) templateCategoryData.getOrderBy());
            }
        };
        this.__preparedStmtOfClear = new b0_2(this.__db) {
            @Override
            public String b() {
                return "DELETE FROM TemplateCategoryData";
            }
        };
    }

    @Override
    public void insert(TemplateCategoryData... templateCategoryDataArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // An exception here skips setTransactionSuccessful, and the finally block still ends
            // the transaction.
            this.__insertionAdapterOfTemplateCategoryData.f(templateCategoryDataArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        o1.e_2 statement = this.__preparedStmtOfClear.a();
        this.__db.beginTransaction();
        try {
            statement.s();
            this.__db.setTransactionSuccessful();
        } catch (Throwable th) {
            // On failure the transaction is ended before the error is rethrown, so it is never
            // left open.
            this.__db.endTransaction();
            this.__preparedStmtOfClear.c(statement);
            throw th;
        }
        this.__db.endTransaction();
        // free the shared statement for reuse
        b0_2 sharedStatement = this.__preparedStmtOfClear;
        // The flag is reset only when the statement in hand is the one held in the shared field c.
        if (statement == sharedStatement.c) {
            sharedStatement.a.set(false);
        }
    }

    @Override
    public List<TemplateCategoryData> getCategories() {
        // Rows come back sorted by orderBy.
        z_2 query = z_2.c("SELECT `TemplateCategoryData`.`id` AS `id`, `TemplateCategoryData`.`name` AS `name`, `TemplateCategoryData`.`thumb` AS `thumb`, `TemplateCategoryData`.`orderBy` AS `orderBy` FROM TemplateCategoryData ORDER BY orderBy", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = m1.c_2.b(this.__db, query, false, null);
        try {
            int idIndex = m1.b_2.a(cursor, "id");
            int nameIndex = m1.b_2.a(cursor, "name");
            int thumbIndex = m1.b_2.a(cursor, "thumb");
            int orderByIndex = m1.b_2.a(cursor, "orderBy");
            // Presized to the row count so the list does not grow while it is being filled.
            ArrayList<TemplateCategoryData> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                TemplateCategoryData templateCategoryData = new TemplateCategoryData(cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex)), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(thumbIndex) ? null : cursor.getString(thumbIndex));
                // orderBy is not a constructor argument, so it is set after construction.
                templateCategoryData.setOrderBy(cursor.getInt(orderByIndex));
                arrayList.add(templateCategoryData);
            }
            return arrayList;
        } finally {
            // The cursor and the query are released even when reading throws.
            cursor.close();
            query.y();
        }
    }
}
