/*
 * Contract for receiving a decoded bitmap together with the thumbnail binding it is meant for and
 * the data source it came from.
 */
package app.bitmap.callback;

import android.graphics.Bitmap;

import binding.ThumbItemBinding;

import io.wrap.DataSource;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap, ThumbItemBinding binding, DataSource source);
}
