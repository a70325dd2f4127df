/*
 * Calls ImageCropHelper.createCropIntent twice on the same input file. The first intent must name
 * the crop activity, the input uri, and an output file in the my_cache folder of the files dir
 * named from the given prefix, along with PNG compression and the scale limit. The second call,
 * with another prefix and false as the fourth argument, must give a .jpeg output and JPEG instead.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The crop intent carries the extras UcropSizeActivity reads. */
@RunWith(RobolectricTestRunner.class)
public class ImageCropHelperTest {

    @Test
    public void cropIntentNamesTheInputTheCacheOutputAndTheFormat() {
        Context context = RuntimeEnvironment.getApplication();
        Uri input = Uri.fromFile(new File(context.getFilesDir(), "my_cache/shared.jpeg"));

        Intent intent = ImageCropHelper.createCropIntent(context, input, null, true, 0, "pixabay_", 10);

        assertEquals("com.yalantis.ucrop.UcropSizeActivity", intent.getComponent().getClassName());
        assertEquals(input, intent.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        Uri output = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        File out = new File(output.getPath());
        assertEquals(new File(context.getFilesDir(), "my_cache"), out.getParentFile());
        // The digits after the prefix are matched by pattern, not by value.
        assertTrue(out.getName().matches("pixabay_\\d+\\.png"));
        assertEquals("PNG", intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName"));
        assertEquals(10f, intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 0f), 0f);
        // For these arguments the default aspect-ratio extra must be left unset.
        assertFalse(intent.hasExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault"));

        Intent jpeg = ImageCropHelper.createCropIntent(context, input, null, false, 0, "unsplash_", 10);
        assertTrue(((Uri) jpeg.getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath().matches(".*/unsplash_\\d+\\.jpeg"));
        assertEquals("JPEG", jpeg.getStringExtra("com.yalantis.ucrop.CompressionFormatName"));
    }
}
