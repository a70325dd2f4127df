package app.util;

import android.graphics.Bitmap;

/**
 * The crop screen's output format when the caller names none.
 */
public final class CompressFormats {
    public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.JPEG;

    private CompressFormats() {
    }
}
