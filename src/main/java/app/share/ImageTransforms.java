package app.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * The transformation applied to the thumbnails loaded by app.image.ImageLoaderKt: corners rounded
 * by 8dp.
 */
public final class ImageTransforms {
    private ImageTransforms() {
    }

    public static Transformation<Bitmap> create(Context context) {
        return new RoundedCorners(Math.round(8 * context.getResources().getDisplayMetrics().density));
    }
}
