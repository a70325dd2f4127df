/*
 * Checks that starting the application object sets up the shared image loader and the ads test
 * configuration. The single test writes a solid red PNG into the app cache and loads it back
 * synchronously through the loader's file URI path. It then checks the size and colour of the
 * loaded image, a loader directory under the app's private files, and the first registered ads
 * test device id.
 */
package com.privevel.artlab.editing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.MobileAds;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppClassTest {
    @Test
    public void startUpInitialisesTheImageLoaderForSyncLoads() throws Exception {
        // Robolectric creates the application before the test body runs, so its start-up code has
        // already run; the cast fails if the manifest names another application class.
        AppClass app = (AppClass) RuntimeEnvironment.getApplication();
        assertTrue(ImageLoader.getInstance().isInited());

        File png = new File(app.getCacheDir(), "red.png");
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bitmap loaded = ImageLoader.getInstance().loadImageSync("file://" + png.getAbsolutePath(), new ImageSize(40, 20));
        assertNotNull(loaded);
        assertEquals(40, loaded.getWidth());
        // Pixel (5, 5) lies well inside the 40 by 20 image, so it must read back as the erased red
        // after the lossless PNG round trip.
        assertEquals(Color.RED, loaded.getPixel(5, 5));
        assertTrue(new File(app.getDir("image_loader", 0), "").isDirectory());
        assertEquals("4082DD11BD9FDB144B9BD18462286D1E", MobileAds.getRequestConfiguration().getTestDeviceIds().get(0));
    }
}
