package app.fonts.db;

/**
 * DAO of the FontStoreCategoryData table; no query is called on it.
 */
public interface FontSettingsContract {
}
