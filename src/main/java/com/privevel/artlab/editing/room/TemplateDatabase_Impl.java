/*
 * Implements TemplateDatabase on top of Room. It creates, validates, clears and tracks ten tables
 * holding template, font, graphics and background data, and hands out ten lazily built DAOs. Room
 * calls createOpenHelper to wire a RoomOpenHelper. Its delegate creates the tables on a new file,
 * drops them when the schema must be rebuilt, and checks every table against its expected shape
 * when the file opens. The DAO getters share this object's monitor, so each DAO field is filled at
 * most once. The table list is repeated in clearAllTables, createInvalidationTracker,
 * createAllTables, dropAllTables and onValidateSchema, and all five must be kept in step.
 */
package com.privevel.artlab.editing.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.fonts.db.FontCacheContract;
import app.fonts.db.FontCacheDao;
import app.fonts.db.FontDao;
import app.fonts.db.FontDaoImpl;
import app.fonts.db.FontSettingsContract;
import app.fonts.db.FontSettingsDao;

import app.graphics.GraphicsFavoriteDao;
import app.graphics.GraphicsFavoriteDaoImpl;
import app.graphics.GraphicsItemsDao;
import app.graphics.GraphicsItemsDaoImpl;
import app.graphics.GraphicsPackageDao;
import app.graphics.GraphicsPackageDaoImpl;

import app.template.TemplateItemDao;
import app.template.TemplateItemDaoImpl;

import app.template2.CategoryDao;
import app.template2.CategoryDao_Impl;
import app.template2.PackageDao;
import app.template2.PackageDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import backgrounds.BackgroundsJsonDao;
import backgrounds.BackgroundsJsonDaoImpl;

public final class TemplateDatabase_Impl extends TemplateDatabase {
  /**
   * Each DAO field below starts null and is set only by its getter on first use. Being volatile, a
   * filled value is seen by other threads reading it outside the lock.
   */
  private volatile CategoryDao _templateCategoryDataDao;

  private volatile PackageDao _templatePackageDataDao;

  private volatile FontDao _fontDao;

  /**
   * Holds the FontSettingsDao returned by getFontStoreDataDao, despite the field name.
   */
  private volatile FontSettingsContract _fontStoreCategoryDao;

  /**
   * Holds the FontCacheDao returned by getFontStoreDataItemsDao.
   */
  private volatile FontCacheContract _fontStoreCategoryItemDataDao;

  private volatile TemplateItemDao _templateItemDao;

  private volatile GraphicsPackageDao _graphicsPackageDataDao;

  private volatile GraphicsFavoriteDao _graphicsPackageFavoriteDataDao;

  private volatile GraphicsItemsDao _graphicsPackageItemsDataDao;

  private volatile BackgroundsJsonDao _backgroundsJsonDao;

  /**
   * Empties all ten tables in one transaction, then checkpoints the write-ahead log and compacts
   * the file. room_master_table is left untouched, so the stored schema hash survives.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed in the
    // configuration, because the deletes, checkpoint and VACUUM can block for a long time.
    super.assertNotMainThread();
    // getWritableDatabase opens the file first if needed, which may run table creation or
    // migration before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Running every delete inside one transaction makes the clear all-or-nothing. If any
      // statement throws, setTransactionSuccessful is never reached and endTransaction rolls every
      // delete back.
      super.beginTransaction();
      // The order of the deletes does not matter, because no table declares foreign keys (every
      // TableInfo built in onValidateSchema has an empty foreign-key set).
      _db.execSQL("DELETE FROM `TemplateCategoryData`");
      _db.execSQL("DELETE FROM `TemplatePackageData`");
      _db.execSQL("DELETE FROM `Fonts`");
      _db.execSQL("DELETE FROM `FontStoreCategoryData`");
      _db.execSQL("DELETE FROM `FontStoreCategoryItemData`");
      _db.execSQL("DELETE FROM `TemplateItem`");
      _db.execSQL("DELETE FROM `GraphicsPackageData`");
      _db.execSQL("DELETE FROM `GraphicsPackageFavoriteData`");
      _db.execSQL("DELETE FROM `GraphicsPackageItemsData`");
      _db.execSQL("DELETE FROM `BackgroundsJson`");
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike. The transaction is committed only if
      // setTransactionSuccessful was reached above.
      super.endTransaction();
      // A FULL checkpoint moves the logged changes into the main file before VACUUM rewrites it.
      // The returned cursor is closed at once, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was called within an outer
      // transaction, the rows are still deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Lists every table whose changes should notify observers of DAO queries. A table missing from
   * this list would change without triggering any refresh. The two empty maps declare that there
   * are no FTS shadow tables and no views.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TemplateCategoryData","TemplatePackageData","Fonts","FontStoreCategoryData","FontStoreCategoryItemData","TemplateItem","GraphicsPackageData","GraphicsPackageFavoriteData","GraphicsPackageItemsData","BackgroundsJson");
  }

  /**
   * Builds the SQLite open helper for this database. The RoomOpenHelper callback carries the
   * schema logic, and the factory from the configuration picks the SQLite implementation.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) declares schema version 2. When a file holds another version, RoomOpenHelper
    // runs the configured migrations, or, if destructive fallback is allowed, dropAllTables
    // followed by createAllTables. The two strings passed after the delegate are compared with the
    // hash stored in room_master_table.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key id is a nullable INTEGER, so SQLite treats it as the rowid and assigns a
        // new value when a row is inserted with a null id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TemplateCategoryData` (`id` INTEGER, `name` TEXT, `thumb` TEXT, `orderBy` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is primaryIndex, not id, so several rows may share one id. id, isPaid, width and
        // height may be null, while orderBy, categoryId and primaryIndex must be set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TemplatePackageData` (`id` INTEGER, `title` TEXT, `isPaid` INTEGER, `width` INTEGER, `height` INTEGER, `videoUrl` TEXT, `imageUrl` TEXT, `zipUrl` TEXT, `primaryIndex` INTEGER NOT NULL, `orderBy` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`primaryIndex`))");
        // With AUTOINCREMENT on id, SQLite never reuses the id of a deleted row, even after
        // clearAllTables empties the table, because the DELETE leaves the sequence counter in
        // place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Fonts` (`is_custom` INTEGER NOT NULL, `order_by` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `is_paid` INTEGER NOT NULL, `items` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FontStoreCategoryData` (`id` INTEGER, `name` TEXT, `thumb` TEXT, `orderBy` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FontStoreCategoryItemData` (`id` INTEGER, `name` TEXT, `isPaid` INTEGER, `category` TEXT, `thumbimage` TEXT, `zipUrl` TEXT, `parentId` INTEGER NOT NULL, `orderBy` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // templateItemId also uses AUTOINCREMENT. itemOrder is nullable, unlike the orderBy
        // columns of most other tables, while width and height must be set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TemplateItem` (`title` TEXT, `thumbimage` TEXT, `zipUrl` TEXT, `templateItemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemOrder` INTEGER, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL)");
        // Every column of the three graphics tables is NOT NULL, so an insert missing a title,
        // thumb, category or similar field fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GraphicsPackageData` (`id` INTEGER NOT NULL, `artwork_title` TEXT NOT NULL, `isPaid` INTEGER NOT NULL, `thumb` TEXT NOT NULL, `orderBy` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GraphicsPackageFavoriteData` (`id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `orderBy` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GraphicsPackageItemsData` (`id` INTEGER NOT NULL, `category` TEXT NOT NULL, `thumbimage` TEXT NOT NULL, `original` TEXT NOT NULL, `orderBy` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // primaryId is assigned by SQLite through AUTOINCREMENT. meta and data are free-form
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BackgroundsJson` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `meta` TEXT, `data` TEXT)");
        // room_master_table is not dropped by dropAllTables. INSERT OR REPLACE on a fixed id keeps
        // it at one row, overwritten on each create.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal must stay identical to the first hash passed at the end of the
        // delegate constructor. Otherwise RoomOpenHelper sees a schema mismatch whenever the file
        // opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff10f3a574385189c1416254e3324226')");
      }

      // Drops only the ten entity tables. IF EXISTS lets this run on a file whose schema was only
      // partly created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TemplateCategoryData`");
        _db.execSQL("DROP TABLE IF EXISTS `TemplatePackageData`");
        _db.execSQL("DROP TABLE IF EXISTS `Fonts`");
        _db.execSQL("DROP TABLE IF EXISTS `FontStoreCategoryData`");
        _db.execSQL("DROP TABLE IF EXISTS `FontStoreCategoryItemData`");
        _db.execSQL("DROP TABLE IF EXISTS `TemplateItem`");
        _db.execSQL("DROP TABLE IF EXISTS `GraphicsPackageData`");
        _db.execSQL("DROP TABLE IF EXISTS `GraphicsPackageFavoriteData`");
        _db.execSQL("DROP TABLE IF EXISTS `GraphicsPackageItemsData`");
        _db.execSQL("DROP TABLE IF EXISTS `BackgroundsJson`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      // mDatabase is assigned before internalInitInvalidationTracker so the tracker is set up on
      // this very connection. Callbacks registered on the builder then receive onOpen with
      // tracking already in place.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before any migration step to remove the triggers that keep FTS tables in sync. No
      // FTS tables are declared in this schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table in turn and compares it with what
      // TableInfo.read finds in the file. The first mismatch returns a failed result and the
      // remaining tables are not checked. Only when all ten match does the method reach the
      // success result at its end.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTemplateCategoryData = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, SQL type, notNull, primary-key position (0 means not in the
        // key, 1 the first key column), default value and source. Here id is nullable and is the
        // only key column, matching PRIMARY KEY(`id`) above.
        _columnsTemplateCategoryData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCategoryData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCategoryData.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateCategoryData.put("orderBy", new TableInfo.Column("orderBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateCategoryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateCategoryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateCategoryData = new TableInfo("TemplateCategoryData", _columnsTemplateCategoryData, _foreignKeysTemplateCategoryData, _indicesTemplateCategoryData);
        final TableInfo _existingTemplateCategoryData = TableInfo.read(_db, "TemplateCategoryData");
        // TableInfo.equals compares columns, foreign keys and indices. A change to the CREATE
        // TABLE statement not mirrored here makes opening the database fail validation.
        if (!_infoTemplateCategoryData.equals(_existingTemplateCategoryData)) {
          // The message names the table and its entity class, then both schema descriptions, and
          // becomes the text of the failure raised when the open is rejected.
          return new RoomOpenHelper.ValidationResult(false, "TemplateCategoryData(com.privevel.artlab.editing.room.template.web.TemplateCategoryData).\n"
                  + " Expected:\n" + _infoTemplateCategoryData + "\n"
                  + " Found:\n" + _existingTemplateCategoryData);
        }
        final HashMap<String, TableInfo.Column> _columnsTemplatePackageData = new HashMap<String, TableInfo.Column>(11);
        _columnsTemplatePackageData.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatePackageData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatePackageData.put("isPaid", new TableInfo.Column("isPaid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatePackageData.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatePackageData.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatePackageData.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatePackageData.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatePackageData.put("zipUrl", new TableInfo.Column("zipUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // primaryIndex has key position 1 and notNull true, while id has position 0, matching
        // PRIMARY KEY(`primaryIndex`) in the create statement.
        _columnsTemplatePackageData.put("primaryIndex", new TableInfo.Column("primaryIndex", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatePackageData.put("orderBy", new TableInfo.Column("orderBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplatePackageData.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplatePackageData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplatePackageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplatePackageData = new TableInfo("TemplatePackageData", _columnsTemplatePackageData, _foreignKeysTemplatePackageData, _indicesTemplatePackageData);
        final TableInfo _existingTemplatePackageData = TableInfo.read(_db, "TemplatePackageData");
        if (!_infoTemplatePackageData.equals(_existingTemplatePackageData)) {
          return new RoomOpenHelper.ValidationResult(false, "TemplatePackageData(com.privevel.artlab.editing.room.template.web.TemplatePackageData).\n"
                  + " Expected:\n" + _infoTemplatePackageData + "\n"
                  + " Found:\n" + _existingTemplatePackageData);
        }
        final HashMap<String, TableInfo.Column> _columnsFonts = new HashMap<String, TableInfo.Column>(7);
        _columnsFonts.put("is_custom", new TableInfo.Column("is_custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("order_by", new TableInfo.Column("order_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("is_paid", new TableInfo.Column("is_paid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is true because the create statement marks id NOT NULL. The AUTOINCREMENT
        // keyword is not recorded in TableInfo, so it plays no part in the comparison.
        _columnsFonts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFonts.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFonts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFonts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFonts = new TableInfo("Fonts", _columnsFonts, _foreignKeysFonts, _indicesFonts);
        final TableInfo _existingFonts = TableInfo.read(_db, "Fonts");
        if (!_infoFonts.equals(_existingFonts)) {
          return new RoomOpenHelper.ValidationResult(false, "Fonts(com.privevel.artlab.editing.room.fonts.Fonts).\n"
                  + " Expected:\n" + _infoFonts + "\n"
                  + " Found:\n" + _existingFonts);
        }
        final HashMap<String, TableInfo.Column> _columnsFontStoreCategoryData = new HashMap<String, TableInfo.Column>(4);
        _columnsFontStoreCategoryData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontStoreCategoryData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontStoreCategoryData.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontStoreCategoryData.put("orderBy", new TableInfo.Column("orderBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFontStoreCategoryData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFontStoreCategoryData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFontStoreCategoryData = new TableInfo("FontStoreCategoryData", _columnsFontStoreCategoryData, _foreignKeysFontStoreCategoryData, _indicesFontStoreCategoryData);
        final TableInfo _existingFontStoreCategoryData = TableInfo.read(_db, "FontStoreCategoryData");
        if (!_infoFontStoreCategoryData.equals(_existingFontStoreCategoryData)) {
          return new RoomOpenHelper.ValidationResult(false, "FontStoreCategoryData(com.privevel.artlab.editing.room.fonts.FontStoreCategoryData).\n"
                  + " Expected:\n" + _infoFontStoreCategoryData + "\n"
                  + " Found:\n" + _existingFontStoreCategoryData);
        }
        final HashMap<String, TableInfo.Column> _columnsFontStoreCategoryItemData = new HashMap<String, TableInfo.Column>(8);
        _columnsFontStoreCategoryItemData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontStoreCategoryItemData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontStoreCategoryItemData.put("isPaid", new TableInfo.Column("isPaid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontStoreCategoryItemData.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontStoreCategoryItemData.put("thumbimage", new TableInfo.Column("thumbimage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontStoreCategoryItemData.put("zipUrl", new TableInfo.Column("zipUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontStoreCategoryItemData.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFontStoreCategoryItemData.put("orderBy", new TableInfo.Column("orderBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFontStoreCategoryItemData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFontStoreCategoryItemData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFontStoreCategoryItemData = new TableInfo("FontStoreCategoryItemData", _columnsFontStoreCategoryItemData, _foreignKeysFontStoreCategoryItemData, _indicesFontStoreCategoryItemData);
        final TableInfo _existingFontStoreCategoryItemData = TableInfo.read(_db, "FontStoreCategoryItemData");
        if (!_infoFontStoreCategoryItemData.equals(_existingFontStoreCategoryItemData)) {
          return new RoomOpenHelper.ValidationResult(false, "FontStoreCategoryItemData(com.privevel.artlab.editing.room.fonts.FontStoreCategoryItemData).\n"
                  + " Expected:\n" + _infoFontStoreCategoryItemData + "\n"
                  + " Found:\n" + _existingFontStoreCategoryItemData);
        }
        final HashMap<String, TableInfo.Column> _columnsTemplateItem = new HashMap<String, TableInfo.Column>(7);
        _columnsTemplateItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateItem.put("thumbimage", new TableInfo.Column("thumbimage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateItem.put("zipUrl", new TableInfo.Column("zipUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Like Fonts.id, templateItemId is the sole key column with notNull true, and its
        // AUTOINCREMENT is not part of the comparison.
        _columnsTemplateItem.put("templateItemId", new TableInfo.Column("templateItemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateItem.put("itemOrder", new TableInfo.Column("itemOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateItem.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemplateItem.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemplateItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemplateItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemplateItem = new TableInfo("TemplateItem", _columnsTemplateItem, _foreignKeysTemplateItem, _indicesTemplateItem);
        final TableInfo _existingTemplateItem = TableInfo.read(_db, "TemplateItem");
        if (!_infoTemplateItem.equals(_existingTemplateItem)) {
          return new RoomOpenHelper.ValidationResult(false, "TemplateItem(com.privevel.artlab.editing.room.template.user.TemplateItem).\n"
                  + " Expected:\n" + _infoTemplateItem + "\n"
                  + " Found:\n" + _existingTemplateItem);
        }
        final HashMap<String, TableInfo.Column> _columnsGraphicsPackageData = new HashMap<String, TableInfo.Column>(6);
        // Every column of GraphicsPackageData is expected with notNull true, matching the all-NOT
        // NULL create statement. A nullable column found in an older file fails here.
        _columnsGraphicsPackageData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGraphicsPackageData.put("artwork_title", new TableInfo.Column("artwork_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGraphicsPackageData.put("isPaid", new TableInfo.Column("isPaid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGraphicsPackageData.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGraphicsPackageData.put("orderBy", new TableInfo.Column("orderBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGraphicsPackageData.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGraphicsPackageData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGraphicsPackageData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGraphicsPackageData = new TableInfo("GraphicsPackageData", _columnsGraphicsPackageData, _foreignKeysGraphicsPackageData, _indicesGraphicsPackageData);
        final TableInfo _existingGraphicsPackageData = TableInfo.read(_db, "GraphicsPackageData");
        if (!_infoGraphicsPackageData.equals(_existingGraphicsPackageData)) {
          return new RoomOpenHelper.ValidationResult(false, "GraphicsPackageData(com.privevel.artlab.editing.room.graphics.GraphicsPackageData).\n"
                  + " Expected:\n" + _infoGraphicsPackageData + "\n"
                  + " Found:\n" + _existingGraphicsPackageData);
        }
        final HashMap<String, TableInfo.Column> _columnsGraphicsPackageFavoriteData = new HashMap<String, TableInfo.Column>(3);
        _columnsGraphicsPackageFavoriteData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGraphicsPackageFavoriteData.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGraphicsPackageFavoriteData.put("orderBy", new TableInfo.Column("orderBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGraphicsPackageFavoriteData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGraphicsPackageFavoriteData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGraphicsPackageFavoriteData = new TableInfo("GraphicsPackageFavoriteData", _columnsGraphicsPackageFavoriteData, _foreignKeysGraphicsPackageFavoriteData, _indicesGraphicsPackageFavoriteData);
        final TableInfo _existingGraphicsPackageFavoriteData = TableInfo.read(_db, "GraphicsPackageFavoriteData");
        if (!_infoGraphicsPackageFavoriteData.equals(_existingGraphicsPackageFavoriteData)) {
          return new RoomOpenHelper.ValidationResult(false, "GraphicsPackageFavoriteData(com.privevel.artlab.editing.room.graphics.GraphicsPackageFavoriteData).\n"
                  + " Expected:\n" + _infoGraphicsPackageFavoriteData + "\n"
                  + " Found:\n" + _existingGraphicsPackageFavoriteData);
        }
        final HashMap<String, TableInfo.Column> _columnsGraphicsPackageItemsData = new HashMap<String, TableInfo.Column>(6);
        _columnsGraphicsPackageItemsData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGraphicsPackageItemsData.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGraphicsPackageItemsData.put("thumbimage", new TableInfo.Column("thumbimage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGraphicsPackageItemsData.put("original", new TableInfo.Column("original", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGraphicsPackageItemsData.put("orderBy", new TableInfo.Column("orderBy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGraphicsPackageItemsData.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGraphicsPackageItemsData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGraphicsPackageItemsData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGraphicsPackageItemsData = new TableInfo("GraphicsPackageItemsData", _columnsGraphicsPackageItemsData, _foreignKeysGraphicsPackageItemsData, _indicesGraphicsPackageItemsData);
        final TableInfo _existingGraphicsPackageItemsData = TableInfo.read(_db, "GraphicsPackageItemsData");
        if (!_infoGraphicsPackageItemsData.equals(_existingGraphicsPackageItemsData)) {
          return new RoomOpenHelper.ValidationResult(false, "GraphicsPackageItemsData(com.privevel.artlab.editing.room.graphics.GraphicsPackageItemsData).\n"
                  + " Expected:\n" + _infoGraphicsPackageItemsData + "\n"
                  + " Found:\n" + _existingGraphicsPackageItemsData);
        }
        final HashMap<String, TableInfo.Column> _columnsBackgroundsJson = new HashMap<String, TableInfo.Column>(3);
        // primaryId is the only notNull column, and meta and data must be nullable TEXT to match.
        _columnsBackgroundsJson.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundsJson.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackgroundsJson.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBackgroundsJson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBackgroundsJson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBackgroundsJson = new TableInfo("BackgroundsJson", _columnsBackgroundsJson, _foreignKeysBackgroundsJson, _indicesBackgroundsJson);
        final TableInfo _existingBackgroundsJson = TableInfo.read(_db, "BackgroundsJson");
        if (!_infoBackgroundsJson.equals(_existingBackgroundsJson)) {
          return new RoomOpenHelper.ValidationResult(false, "BackgroundsJson(com.privevel.artlab.editing.room.backgrounds.BackgroundsJson).\n"
                  + " Expected:\n" + _infoBackgroundsJson + "\n"
                  + " Found:\n" + _existingBackgroundsJson);
        }
        // Reached only after all ten tables compared equal. The open then proceeds to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ff10f3a574385189c1416254e3324226", "012fcdc97a606481cd153c5b08d5990b");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A context is required to build the SQLite configuration, so the open helper is never created
    // without one.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // A null name from the configuration gives an in-memory database. _openHelper is installed as
    // the callback, so the delegate's create, migrate, validate and open steps run when the file
    // is first opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
    // Nothing is opened here. The file is first opened when getWritableDatabase or
    // getReadableDatabase is called on the returned helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Double-checked lazy creation. The unlocked read returns an existing DAO without locking. On a
   * miss the check is repeated while holding this database's lock, so two threads racing on the
   * first call build only one CategoryDao_Impl and both receive it.
   */
  @Override
  public CategoryDao getTemplateCategoryDataDao() {
    if (_templateCategoryDataDao != null) {
      return _templateCategoryDataDao;
    } else {
      synchronized(this) {
        if(_templateCategoryDataDao == null) {
          _templateCategoryDataDao = new CategoryDao_Impl(this);
        }
        return _templateCategoryDataDao;
      }
    }
  }

  /**
   * Same pattern for the PackageDao_Impl cached in _templatePackageDataDao. All getters lock this
   * same object, so their first calls run one at a time.
   */
  @Override
  public PackageDao getTemplatePackageDataDao() {
    if (_templatePackageDataDao != null) {
      return _templatePackageDataDao;
    } else {
      synchronized(this) {
        if(_templatePackageDataDao == null) {
          _templatePackageDataDao = new PackageDao_Impl(this);
        }
        return _templatePackageDataDao;
      }
    }
  }

  /**
   * Lazily builds and caches a TemplateItemDaoImpl in _templateItemDao, using the same locking as
   * the getters above.
   */
  @Override
  public TemplateItemDao getTemplateItemDao() {
    if (_templateItemDao != null) {
      return _templateItemDao;
    } else {
      synchronized(this) {
        if(_templateItemDao == null) {
          _templateItemDao = new TemplateItemDaoImpl(this);
        }
        return _templateItemDao;
      }
    }
  }

  /**
   * Lazily builds and caches a GraphicsPackageDaoImpl in _graphicsPackageDataDao.
   */
  @Override
  public GraphicsPackageDao getGraphicsPackageDataDao() {
    if (_graphicsPackageDataDao != null) {
      return _graphicsPackageDataDao;
    } else {
      synchronized(this) {
        if(_graphicsPackageDataDao == null) {
          _graphicsPackageDataDao = new GraphicsPackageDaoImpl(this);
        }
        return _graphicsPackageDataDao;
      }
    }
  }

  /**
   * Lazily builds and caches a GraphicsFavoriteDaoImpl in _graphicsPackageFavoriteDataDao,
   * returned under the method name without the Dao suffix.
   */
  @Override
  public GraphicsFavoriteDao getGraphicsPackageFavoriteData() {
    if (_graphicsPackageFavoriteDataDao != null) {
      return _graphicsPackageFavoriteDataDao;
    } else {
      synchronized(this) {
        if(_graphicsPackageFavoriteDataDao == null) {
          _graphicsPackageFavoriteDataDao = new GraphicsFavoriteDaoImpl(this);
        }
        return _graphicsPackageFavoriteDataDao;
      }
    }
  }

  /**
   * Lazily builds and caches a GraphicsItemsDaoImpl in _graphicsPackageItemsDataDao.
   */
  @Override
  public GraphicsItemsDao getGraphicsPackageItemsDataDao() {
    if (_graphicsPackageItemsDataDao != null) {
      return _graphicsPackageItemsDataDao;
    } else {
      synchronized(this) {
        if(_graphicsPackageItemsDataDao == null) {
          _graphicsPackageItemsDataDao = new GraphicsItemsDaoImpl(this);
        }
        return _graphicsPackageItemsDataDao;
      }
    }
  }

  /**
   * Lazily builds and caches a BackgroundsJsonDaoImpl in _backgroundsJsonDao.
   */
  @Override
  public BackgroundsJsonDao getBackgroundsJsonDao() {
    if (_backgroundsJsonDao != null) {
      return _backgroundsJsonDao;
    } else {
      synchronized(this) {
        if(_backgroundsJsonDao == null) {
          _backgroundsJsonDao = new BackgroundsJsonDaoImpl(this);
        }
        return _backgroundsJsonDao;
      }
    }
  }

  /**
   * Lazily builds and caches a FontDaoImpl in _fontDao.
   */
  @Override
  public FontDao getFontDao() {
    if (_fontDao != null) {
      return _fontDao;
    } else {
      synchronized(this) {
        if(_fontDao == null) {
          _fontDao = new FontDaoImpl(this);
        }
        return _fontDao;
      }
    }
  }

  /**
   * Builds a FontSettingsDao on the first call, stores it in _fontStoreCategoryDao, and returns it
   * as a FontSettingsContract.
   */
  @Override
  public FontSettingsContract getFontStoreDataDao() {
    if (_fontStoreCategoryDao != null) {
      return _fontStoreCategoryDao;
    } else {
      synchronized(this) {
        if(_fontStoreCategoryDao == null) {
          _fontStoreCategoryDao = new FontSettingsDao(this);
        }
        return _fontStoreCategoryDao;
      }
    }
  }

  /**
   * Builds a FontCacheDao on the first call, stores it in _fontStoreCategoryItemDataDao, and
   * returns it as a FontCacheContract.
   */
  @Override
  public FontCacheContract getFontStoreDataItemsDao() {
    if (_fontStoreCategoryItemDataDao != null) {
      return _fontStoreCategoryItemDataDao;
    } else {
      synchronized(this) {
        if(_fontStoreCategoryItemDataDao == null) {
          _fontStoreCategoryItemDataDao = new FontCacheDao(this);
        }
        return _fontStoreCategoryItemDataDao;
      }
    }
  }

  /**
   * Tells Room which type converters each DAO type needs. Every DAO maps to an empty list, so none
   * have to be supplied when the database is built. A DAO type added without an entry here is
   * simply absent from the map.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BackgroundsJsonDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TemplateItemDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GraphicsPackageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GraphicsFavoriteDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(GraphicsItemsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FontDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FontSettingsContract.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FontCacheContract.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PackageDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
