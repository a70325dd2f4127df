/*
 * Checks that ImageLoaderKt.loadUrl puts a local image file into an attached image view. The load
 * completes asynchronously, so the test polls the main looper until the view gets a drawable.
 */
package app.image;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderKtTest {
    @Test
    public void loadUrlPutsTheImageIntoTheView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppCompatImageView view = new AppCompatImageView(activity);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // The view is attached at a fixed 64x64 size, so it has non-zero bounds while the load
        // runs.
        root.addView(view, 64, 64);
        // A 32x32 solid blue PNG in the cache folder gives loadUrl a real path to decode.
        File png = new File(activity.getCacheDir(), "thumb.png");
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImageLoaderKt.loadUrl(view, png.getAbsolutePath(), 1f, 0);
        // Polls for at most 100 rounds of idling the main looper and sleeping 20 ms, about 2
        // seconds, so results delivered through the main looper are run.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(view.getDrawable());
        // A positive intrinsic width shows that a decoded image arrived, not an empty placeholder.
        assertTrue(view.getDrawable().getIntrinsicWidth() > 0);
    }
}
