/*
 * Test helper that ends a crop started by a picker activity. It writes a small file into the
 * activity's cache, delivers it as a successful UCrop result, and asserts that the picker finishes
 * with that file's path and type 17.
 */
package com.privevel.artlab.editing.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.yalantis.ucrop.UCrop;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Test helper: answers a photo picker's crop screen with a cropped file and checks that the picker hands it back. */
public final class CropAnswer {
    private CropAnswer() {
    }

    /**
     * The crop intent must be the one the activity started for result, since receiveResult routes
     * the answer by it. The fileName keeps callers from overwriting each other's cache files.
     */
    public static void returnCropped(Activity activity, Intent crop, String fileName) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        File cropped = new File(activity.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            // The content is just three non-empty bytes; only the path is checked.
            out.write(new byte[]{1, 2, 3});
        }
        // The output is sent as a file URI, so the picker has to turn it back into the absolute
        // path compared below.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertNotNull(result);
        assertEquals(cropped.getAbsolutePath(), result.getStringExtra("image_path"));
        // A default of 0 makes a missing param_type fail instead of passing.
        assertEquals(17, result.getIntExtra("param_type", 0));
    }
}
