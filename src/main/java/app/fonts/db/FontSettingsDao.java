/*
 * Implements FontSettingsContract; the constructor receives a Room database but keeps no field
 * referring to it.
 */
package app.fonts.db;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;

public final class FontSettingsDao implements FontSettingsContract {
    public FontSettingsDao(RoomDatabase db) {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
