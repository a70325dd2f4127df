package app.fonts.db;

import java.util.concurrent.atomic.AtomicBoolean;

import app.callback.x_2;

public final class FontCacheDao implements FontCacheContract {
    public FontCacheDao(x_2 db) {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
