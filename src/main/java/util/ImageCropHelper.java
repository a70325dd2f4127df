package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import java.io.File;

/**
 * Builds the intent of the crop screen and logs its errors.
 */
public final class ImageCropHelper {
    private ImageCropHelper() {
    }

    /**
     * An intent to UcropSizeActivity cropping inputUri into my_cache/&lt;prefix&gt;&lt;millis&gt;.png,
     * or .jpeg unless isPng. aspectRatio (null: free) is the preset ratio, maxSize (0: none) the
     * largest side of the result, maxScale the largest zoom.
     */
    public static Intent createCropIntent(Context context, Uri inputUri, Float aspectRatio, boolean isPng,
                                          int maxSize, String prefix, int maxScale) {
        File dir = new File(context.getFilesDir(), "my_cache");
        dir.mkdirs();
        File output = new File(dir, prefix + System.currentTimeMillis() + (isPng ? ".png" : ".jpeg"));
        Intent intent = new Intent().setClassName(context, "com.yalantis.ucrop.UcropSizeActivity")
                .putExtra("com.yalantis.ucrop.InputUri", inputUri)
                .putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(output))
                .putExtra("com.yalantis.ucrop.CompressionFormatName", isPng ? "PNG" : "JPEG")
                .putExtra("com.yalantis.ucrop.MaxScaleMultiplier", (float) maxScale);
        if (aspectRatio != null) {
            intent.putExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", aspectRatio.floatValue());
        }
        if (maxSize > 0) {
            intent.putExtra("com.yalantis.ucrop.MaxSizeX", maxSize).putExtra("com.yalantis.ucrop.MaxSizeY", maxSize);
        }
        return intent;
    }

    /** Logs the crop screen's error (result code 96). */
    public static void handleUcropError(ActivityResult result) {
        if (result.getResultCode() == 96 && result.getData() != null) {
            Throwable error = (Throwable) result.getData().getSerializableExtra("com.yalantis.ucrop.Error");
            Log.e("ImageCropHelper", "Crop failed", error);
        }
    }
}
