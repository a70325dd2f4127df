/*
 * Implements FontCacheContract; the constructor accepts a Room database but keeps no field
 * referring to it.
 */
package app.fonts.db;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;

public final class FontCacheDao implements FontCacheContract {
    public FontCacheDao(RoomDatabase db) {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
