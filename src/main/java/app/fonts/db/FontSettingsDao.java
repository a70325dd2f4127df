package app.fonts.db;

import java.util.concurrent.atomic.AtomicBoolean;

import app.callback.x_2;

public final class FontSettingsDao implements FontSettingsContract {
    public FontSettingsDao(x_2 db) {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
