/*
 * Room database stored as "quote.db" that exposes DAOs for backgrounds, fonts, graphics and
 * templates. Callers get one shared instance through getDatabase, which builds it lazily under a
 * class lock and registers the single version 1 to 2 migration. insertDefaultAppData seeds the
 * font table from the bundled json/fonts_artlabs.json asset, giving each entry its array index as
 * order and making it visible. It then records the seeding through AdsUtils.setFontsInserted and
 * the "fonts_v3_inserted" preference. deleteAllFonts empties the font table only while
 * "fonts_v3_inserted" is unset.
 */
package com.privevel.artlab.editing.room;

import android.content.Context;

import backgrounds.BackgroundsJsonDao;

import com.google.gson.Gson;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.fonts.db.FontCacheContract;
import app.fonts.db.FontDao;
import app.fonts.db.FontEntry;
import app.fonts.db.FontSettingsContract;

import app.graphics.GraphicsFavoriteDao;
import app.graphics.GraphicsItemsDao;
import app.graphics.GraphicsPackageDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.template.TemplateItemDao;

import app.template2.CategoryDao;
import app.template2.PackageDao;

import util.ads.AdsUtils;

public abstract class TemplateDatabase extends RoomDatabase {
    /**
     * Holds the singleton accessor; the static getDatabase below only delegates to it.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Moving from version 1 to 2 adds the BackgroundsJson table, with meta and data text columns,
     * and drops BackgroundPackage and BackgroundItem, discarding any rows they held.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("CREATE TABLE IF NOT EXISTS BackgroundsJson (primaryId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, meta TEXT, data TEXT)");
            database.execSQL("DROP TABLE BackgroundPackage");
            database.execSQL("DROP TABLE BackgroundItem");
        }
    };
    /**
     * volatile so a thread that sees a non-null INSTANCE outside the lock also sees the fully
     * built database.
     */
    private static volatile TemplateDatabase INSTANCE;

    public static TemplateDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final TemplateDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Double-checked locking: the first test skips the lock once built, and the second,
            // under the lock, keeps two racing callers from each building a database.
            if (TemplateDatabase.INSTANCE == null) {
                synchronized (TemplateDatabase.class) {
                    if (TemplateDatabase.INSTANCE == null) {
                        Companion companion = TemplateDatabase.Companion;
                        // Only this one migration is registered, so Room can upgrade a version 1
                        // file but has no path from any other older version.
                        RoomDatabase.Builder builder = Room.databaseBuilder(context, TemplateDatabase.class, "quote.db");
                        builder.addMigrations(TemplateDatabase.MIGRATION_1_2);
                        TemplateDatabase.INSTANCE = (TemplateDatabase) builder.build();
                    }
                }
            }
            return TemplateDatabase.INSTANCE;
        }


    }

    /**
     * Reads the whole asset into a UTF-8 string, parses it as a FontEntry array, numbers the
     * entries and inserts them all, returning true when insertAll's returned list is not empty. An
     * IOException is only printed, leaving string null.
     */
    private final boolean insertNewFontStore(Context context) {
        Gson gson = new Gson();
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter("json/fonts_artlabs.json", "fileName");
        String string = null;
        try {
            InputStream stream = context.getAssets().open("json/fonts_artlabs.json");
            Intrinsics.checkNotNullExpressionValue(stream, "assets.open(fileName)");
            // available() is taken as the asset's full size, and a single read fills the buffer.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(charset, "forName(\"UTF-8\")");
            string = new String(bytes, charset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        FontEntry[] fontEntries = gson.fromJson(string, FontEntry[].class);
        // length is the last index, so for 3 entries the loop sets orderBy to 0, 1 and 2. An empty
        // array gives -1 and skips the loop entirely.
        int length = fontEntries.length - 1;
        if (length >= 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                FontEntry fontEntry = fontEntries[i];
                fontEntry.setOrderBy(i);
                fontEntry.setVisible(true);
                if (i2 > length) {
                    break;
                }
                i = i2;
            }
        }
        return !getFontDao().insertAll(fontEntries).isEmpty();
    }

    /**
     * Clears the font table and resets the inserted flag only while "fonts_v3_inserted" is false;
     * once seeding has set it, this does nothing.
     */
    public final void deleteAllFonts(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (!AdsUtils.getPrefs(context).getBoolean("fonts_v3_inserted", false)) {
            getFontDao().deleteAll();
            AdsUtils.setFontsInserted(context, false);
        }
    }

    /**
     * Room generates the implementations of these DAO accessors from the database class.
     */
    public abstract BackgroundsJsonDao getBackgroundsJsonDao();

    public abstract FontDao getFontDao();

    public abstract FontSettingsContract getFontStoreDataDao();

    public abstract FontCacheContract getFontStoreDataItemsDao();

    public abstract GraphicsPackageDao getGraphicsPackageDataDao();

    public abstract GraphicsFavoriteDao getGraphicsPackageFavoriteData();

    public abstract GraphicsItemsDao getGraphicsPackageItemsDataDao();

    public abstract CategoryDao getTemplateCategoryDataDao();

    public abstract TemplateItemDao getTemplateItemDao();

    public abstract PackageDao getTemplatePackageDataDao();

    /**
     * Seeds only while "fonts_inserted" is false, and writes both flags only after a non-empty
     * insert; a failed or empty insert leaves the flags as they were.
     */
    public final void insertDefaultAppData(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "<this>");
        if (!AdsUtils.getPrefs(context).getBoolean("fonts_inserted", false) && insertNewFontStore(context)) {
            AdsUtils.setFontsInserted(context, true);
            Intrinsics.checkNotNullParameter(context, "<this>");
            AdsUtils.getPrefs(context).edit().putBoolean("fonts_v3_inserted", true).apply();
        }
    }
}
