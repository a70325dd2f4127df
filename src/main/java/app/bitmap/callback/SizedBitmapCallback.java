/*
 * Bitmap callback whose constructor takes an int that it does not store; on delivery it only
 * rejects a null binding.
 */
package app.bitmap.callback;

import android.graphics.Bitmap;

import binding.ThumbItemBinding;

import io.wrap.DataSource;

import java.util.Objects;

public class SizedBitmapCallback implements BitmapCallback {
    public SizedBitmapCallback(int i) {
    }

    @Override
    public void onBitmapReady(Bitmap bitmap, ThumbItemBinding imageView, DataSource dataSource) {
        // A null binding throws NullPointerException; a non-null one returns with no further
        // effect.
        Objects.requireNonNull(imageView);
    }
}
