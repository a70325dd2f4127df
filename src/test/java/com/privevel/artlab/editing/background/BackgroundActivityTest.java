/*
 * Tests the background picker as the editor opens it for an image, and checks that its views draw.
 * Opened with param_type 17 and is_changed set, the picker must show no section of type 1. A
 * gallery image, once cropped, must come back as type 17 with its path and with is_changed still
 * true. Two tests in NATIVE graphics mode render the add button and the whole window into bitmaps.
 */
package com.privevel.artlab.editing.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.privevel.artlab.R;

import java.io.File;
import java.io.FileOutputStream;

import model.BackgroundSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {

    /** Opened by the editor for an image, the picker shows no colours; a gallery image comes back with is_changed. */
    @Test
    public void theEditorsImagePickerOffersOnlyImages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra("param_type", 17).putExtra("is_changed", true);
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class, intent).setup().visible().get();
        for (BackgroundSection section : activity.adapter.differ.getCurrentList()) {
            // Type 1 is the section type named "colour strip" in the assertion message, and no
            // section in the current list may have it.
            assertNotEquals("colour strip", 1, section.type);
        }

        activity.findViewById(R.id.fabAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonGallery).performClick();
        ShadowActivity shadow = shadowOf(activity);
        File picked = new File(activity.getCacheDir(), "picked.png");
        // An empty file suffices, since only its URI is handed on to the crop screen.
        new FileOutputStream(picked).close();
        // The next started activity is the gallery pick, answered at once with the file's URI.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent crop = shadow.getNextStartedActivity();
        Uri output = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadow.getResultIntent();
        assertEquals(17, result.getIntExtra("param_type", -1));
        assertEquals(output.getPath(), result.getStringExtra("image_path"));
        // The default is false, so true shows the is_changed flag passed in is echoed in the
        // result.
        assertTrue(result.getBooleanExtra("is_changed", false));
    }

    /** The image-sources button draws a light mark at its centre over its pink. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSourcesButtonShowsAMark() {
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class).setup().visible().get();
        View fab = activity.findViewById(R.id.fabAdd);
        // The button is drawn at its laid-out size into a fresh bitmap, and its centre pixel must
        // be opaque white over the pink background.
        Bitmap bitmap = Bitmap.createBitmap(fab.getWidth(), fab.getHeight(), Bitmap.Config.ARGB_8888);
        fab.draw(new Canvas(bitmap));
        assertEquals(Color.WHITE, bitmap.getPixel(fab.getWidth() / 2, fab.getHeight() / 2));
    }

    /** The colour strip, its picker swatch included, draws into a bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWindowDraws() {
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        assertTrue(decor.getWidth() > 0);
        // The test passes as long as drawing the full decor view completes without throwing.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
