/*
 * Exercises the Room database TemplateDatabase under Robolectric through its static getDatabase
 * singleton. Before and after each test, resetInstance closes and clears the private INSTANCE
 * field, so getDatabase builds a new instance every time. All DAO work goes through onIo onto one
 * background thread. The tests cover four things: the font table is seeded once from bundled
 * assets and preference flags record it; a hand-built version-1 file named quote.db is migrated to
 * version 2; the favourite flag on graphics packages is derived from a separate favourite table;
 * and the backgrounds JSON table keeps a single row.
 */
package com.privevel.artlab.editing.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.fonts.db.FontEntry;
import app.graphics.GraphicsPackageData;
import app.template2.TemplateCategoryData;
import util.ads.AdsUtils;

/**
 * The Room database: the font table seeded once from assets, and a version-1 file migrated to 2.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateDatabaseTest {
    /**
     * A single thread runs submitted work in submission order and never in parallel. JUnit builds
     * a new test object per test, so each test gets its own executor, which tearDown shuts down.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears any instance an earlier failed test left behind, so getDatabase opens against
        // this test's environment.
        resetInstance();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the executor before closing the database keeps queued work from running against
        // a closed connection.
        io.shutdownNow();
        resetInstance();
    }

    /** The database is a process-wide singleton; each test gets its own file. */
    private static void resetInstance() throws Exception {
        // Reflection on a private static field; renaming that field makes this throw
        // NoSuchFieldException and fail every test.
        Field field = TemplateDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        TemplateDatabase db = (TemplateDatabase) field.get(null);
        // Closing before nulling releases the open SQLite connection; dropping the reference alone
        // would leave it open.
        if (db != null) db.close();
        field.set(null, null);
    }

    /** Room refuses queries on the main thread. */
    private <T> T onIo(Callable<T> work) throws Exception {
        // get blocks until the work finishes and rethrows its failure wrapped in
        // ExecutionException, so assertions made inside the lambda still fail the test.
        return io.submit(work).get();
    }

    @Test
    public void freshInstallSeedsTheBundledFontsOnce() throws Exception {
        TemplateDatabase db = TemplateDatabase.getDatabase(app);
        List<FontEntry> fonts = onIo(() -> {
            // Seeding is called twice on purpose: the size of 2 below proves the second call adds
            // no rows.
            db.insertDefaultAppData(app);
            db.insertDefaultAppData(app);
            return db.getFontDao().getAllFonts();
        });
        assertEquals(2, fonts.size());
        assertEquals("Classic", fonts.get(0).getPackageName());
        assertEquals(2, fonts.get(0).getItems().size());
        assertEquals("dejavu_serif.ttf", fonts.get(0).getItems().get(0).getFontName());
        // The second package must come back with orderBy 1, which ties the order of getAllFonts to
        // the seeded order values.
        assertEquals(1, fonts.get(1).getOrderBy());
        assertTrue(fonts.get(1).isVisible());
        // Seeding sets both flags in the AdsUtils preferences, and both must read true afterwards.
        assertTrue(AdsUtils.getPrefs(app).getBoolean("fonts_inserted", false));
        assertTrue(AdsUtils.getPrefs(app).getBoolean("fonts_v3_inserted", false));
        // every listed font file is bundled
        for (FontEntry entry : fonts) {
            // open throws if the asset is absent, so opening and closing is enough to prove that
            // each entry's first font file ships under android_fonts.
            app.getAssets().open("android_fonts/" + entry.getItems().get(0).getFontName()).close();
        }
    }

    @Test
    public void migrationOneToTwoKeepsTheOtherTablesAndDropsTheOldBackgrounds() throws Exception {
        // The file is written under the name Room opens, before getDatabase runs, so Room finds an
        // existing version-1 file and must migrate it instead of creating a new one.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("quote.db"), null);
        // Room checks migrated tables against its entities. These definitions must therefore match
        // what version 2 expects for every table the migration keeps, or opening fails.
        v1.execSQL("CREATE TABLE IF NOT EXISTS `TemplateCategoryData` (`id` INTEGER, `name` TEXT, `thumb` TEXT, `orderBy` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        v1.execSQL("CREATE TABLE IF NOT EXISTS `TemplatePackageData` (`id` INTEGER, `title` TEXT, `isPaid` INTEGER, `width` INTEGER, `height` INTEGER, `videoUrl` TEXT, `imageUrl` TEXT, `zipUrl` TEXT, `primaryIndex` INTEGER NOT NULL, `orderBy` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`primaryIndex`))");
        v1.execSQL("CREATE TABLE IF NOT EXISTS `Fonts` (`is_custom` INTEGER NOT NULL, `order_by` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `is_paid` INTEGER NOT NULL, `items` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT)");
        v1.execSQL("CREATE TABLE IF NOT EXISTS `FontStoreCategoryData` (`id` INTEGER, `name` TEXT, `thumb` TEXT, `orderBy` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        v1.execSQL("CREATE TABLE IF NOT EXISTS `FontStoreCategoryItemData` (`id` INTEGER, `name` TEXT, `isPaid` INTEGER, `category` TEXT, `thumbimage` TEXT, `zipUrl` TEXT, `parentId` INTEGER NOT NULL, `orderBy` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        v1.execSQL("CREATE TABLE IF NOT EXISTS `TemplateItem` (`title` TEXT, `thumbimage` TEXT, `zipUrl` TEXT, `templateItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemOrder` INTEGER, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL)");
        v1.execSQL("CREATE TABLE IF NOT EXISTS `GraphicsPackageData` (`id` INTEGER NOT NULL, `artwork_title` TEXT NOT NULL, `isPaid` INTEGER NOT NULL, `thumb` TEXT NOT NULL, `orderBy` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        v1.execSQL("CREATE TABLE IF NOT EXISTS `GraphicsPackageFavoriteData` (`id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `orderBy` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        v1.execSQL("CREATE TABLE IF NOT EXISTS `GraphicsPackageItemsData` (`id` INTEGER NOT NULL, `category` TEXT NOT NULL, `thumbimage` TEXT NOT NULL, `original` TEXT NOT NULL, `orderBy` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only version 1 has these two background tables; the assertions below expect them dropped
        // and BackgroundsJson created.
        v1.execSQL("CREATE TABLE BackgroundPackage (id INTEGER PRIMARY KEY, name TEXT)");
        v1.execSQL("CREATE TABLE BackgroundItem (id INTEGER PRIMARY KEY, parentId INTEGER, url TEXT)");
        // One row in each of two kept tables proves that data survives the migration; the
        // BackgroundPackage row is expected to vanish with its table.
        v1.execSQL("INSERT INTO TemplateCategoryData (id, name, thumb, orderBy) VALUES (?, ?, ?, ?)", new Object[]{7, "Birthday", "t.png", 0});
        v1.execSQL("INSERT INTO TemplateItem (title, thumbimage, zipUrl, itemOrder, width, height) VALUES (?, ?, ?, ?, ?, ?)", new Object[]{"My card", "thumb.png", "Template_1", 5, 1080, 1080});
        v1.execSQL("INSERT INTO BackgroundPackage (id, name) VALUES (?, ?)", new Object[]{1, "old"});
        // setVersion writes SQLite's user_version, which Room reads to choose the 1-to-2 migration
        // path.
        v1.setVersion(1);
        v1.close();

        TemplateDatabase db = TemplateDatabase.getDatabase(app);
        // The first query opens the file and so runs the migration, on the IO thread.
        List<TemplateCategoryData> categories = onIo(() -> db.getTemplateCategoryDataDao().getCategories());
        assertEquals(1, categories.size());
        // The row was inserted into the name column, so getTitle must return that stored value.
        assertEquals("Birthday", categories.get(0).getTitle());
        String tables = onIo(() -> {
            StringBuilder names = new StringBuilder();
            // Each name is followed by a space, so the contains checks below match whole names
            // rather than names that merely start with them.
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT name FROM sqlite_master WHERE type = 'table'")) {
                while (c.moveToNext()) names.append(c.getString(0)).append(' ');
            }
            // The autoincrement key was never given; title and width must still come through the
            // migration unchanged.
            try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT title, width FROM TemplateItem")) {
                assertTrue(c.moveToFirst());
                assertEquals("My card", c.getString(0));
                assertEquals(1080, c.getInt(1));
            }
            return names.toString();
        });
        assertTrue(tables.contains("BackgroundsJson "));
        assertFalse(tables.contains("BackgroundPackage "));
        assertFalse(tables.contains("BackgroundItem "));
        // user_version 2 shows Room finished the migration and recorded the new version.
        assertEquals(2, db.getOpenHelper().getReadableDatabase().getVersion());
    }

    @Test
    public void graphicsCacheMarksFavouritePackages() throws Exception {
        TemplateDatabase db = TemplateDatabase.getDatabase(app);
        List<GraphicsPackageData> packages = onIo(() -> {
            // Both packages are inserted with the last argument false. Frames is expected first,
            // so the order getAll returns is not the insertion order.
            db.getGraphicsPackageDataDao().insertAll(new GraphicsPackageData(1, "Stars", 0, "a.png", 1, false),
                    new GraphicsPackageData(2, "Frames", 1, "b.png", 0, false));
            // Only after this call does Stars read as favourite, so the flag comes from the
            // favourite table and not from the stored false.
            db.getGraphicsPackageFavoriteData().insertFavorite(1, 5L);
            return db.getGraphicsPackageDataDao().getAll();
        });
        assertEquals(2, packages.size());
        assertEquals("Frames", packages.get(0).getTitle());
        assertFalse(packages.get(0).isFavorite());
        assertTrue(packages.get(1).isFavorite());
        List<GraphicsPackageData> unmarked = onIo(() -> {
            // Deleting by package id clears the flag on the next read. Index 1 is still Stars.
            db.getGraphicsPackageFavoriteData().deleteFavorite(1);
            return db.getGraphicsPackageDataDao().getAll();
        });
        assertFalse(unmarked.get(1).isFavorite());
    }

    @Test
    public void backgroundsJsonKeepsOnlyTheLastAnswer() throws Exception {
        TemplateDatabase db = TemplateDatabase.getDatabase(app);
        String data = onIo(() -> {
            // Two different keys, yet the count below is 1: a replace overwrites the table's
            // single row whatever its first argument.
            db.getBackgroundsJsonDao().replace("{\"page\":0}", "[1]");
            db.getBackgroundsJsonDao().replace("{\"page\":1}", "[2]");
            return db.getBackgroundsJsonDao().getData();
        });
        assertEquals("[2]", data);
        // Counted with raw SQL because the DAO returns only the stored data, not the number of
        // rows.
        long rows = onIo(() -> db.getOpenHelper().getReadableDatabase().compileStatement("SELECT COUNT(*) FROM BackgroundsJson").simpleQueryForLong());
        assertEquals(1, rows);
    }
}
