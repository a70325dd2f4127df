/*
 * Bitmap callback that only rejects a null binding with a NullPointerException and does nothing
 * with the bitmap or the source.
 */
package app.bitmap.callback;

import android.graphics.Bitmap;

import binding.ThumbItemBinding;

import io.wrap.DataSource;

import java.util.Objects;

public final class NonNullBitmapCallback implements BitmapCallback {
    @Override
    public void onBitmapReady(Bitmap bitmap, ThumbItemBinding imageView, DataSource dataSource) {
        // Throws NullPointerException when the binding is null; otherwise the call returns with no
        // effect.
        Objects.requireNonNull(imageView);
    }
}
