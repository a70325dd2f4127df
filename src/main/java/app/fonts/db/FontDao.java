/*
 * Declares reading, bulk inserting and clearing of stored font entries.
 */
package app.fonts.db;

import java.util.List;

public interface FontDao {
    List<FontEntry> getAllFonts();

    List insertAll(FontEntry[] fontEntries);

    void deleteAll();
}
