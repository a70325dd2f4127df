package app.fonts.db;

/**
 * DAO of the FontStoreCategoryItemData table; no query is called on it.
 */
public interface FontCacheContract {
}
