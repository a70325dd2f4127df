/*
 * Crops a 400 by 200 red PNG in UcropSizeActivity, started with the intent from
 * ImageCropHelper.createCropIntent. The test reads the private binding by reflection and waits for
 * the image to load. It clicks the size strip at position 1 and the done button, then waits for
 * the activity to finish. The result must be RESULT_OK, position 0 and a square PNG 200 pixels per
 * side.
 */
package com.yalantis.ucrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.yalantis.ucrop.databinding.ActivityUcropLayoutBinding;

import util.ImageCropHelper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UcropSizeActivityTest {

    private static File writePng(File dir, int width, int height) throws Exception {
        // A single solid colour, so only the size of the output matters. PNG is lossless, so the
        // quality value of 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // A fixed name, so each run overwrites the file in the cache directory.
        File file = new File(dir, "input.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 200 passes of 25 ms, about five seconds. Each pass idles the main looper so
        // results posted from other threads get delivered. On timeout it returns quietly, and the
        // caller's assertion reports the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void squarePresetCropsToASquareFile() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        File input = writePng(context.getCacheDir(), 400, 200);
        Intent intent = ImageCropHelper.createCropIntent(context, Uri.fromFile(input), null, true, 0, "test_", 10);
        // visible attaches the window so its views take part in layout and drawing.
        ActivityController<UcropSizeActivity> controller = Robolectric.buildActivity(UcropSizeActivity.class, intent).setup().visible();
        UcropSizeActivity activity = controller.get();
        // The binding field is private, so it is read by reflection; renaming it breaks the test.
        java.lang.reflect.Field field = UcropSizeActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        ActivityUcropLayoutBinding binding = (ActivityUcropLayoutBinding) field.get(activity);
        waitFor(() -> binding.mCropView.getCropImageView().getDrawable() != null);
        assertNotNull("image loaded", binding.mCropView.getCropImageView().getDrawable());

        // the "1 x 1" tile of the size strip, then the done button
        binding.recyclerViewSize.measure(0, 0);
        binding.recyclerViewSize.layout(0, 0, 1080, 200);
        binding.recyclerViewSize.findViewHolderForAdapterPosition(1).itemView.performClick();
        binding.imageViewCrop.performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(0, result.getIntExtra("com.yalantis.ucrop.Position", -1));
        Uri output = result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        File file = new File(output.getPath());
        assertTrue(file.getName().endsWith(".png"));
        Bitmap cropped = BitmapFactory.decodeFile(file.getPath());
        assertEquals(cropped.getWidth(), cropped.getHeight());
        // 200 is the shorter side of the 400 by 200 input, the largest square that fits inside it.
        assertEquals(200, cropped.getHeight());
    }
}
