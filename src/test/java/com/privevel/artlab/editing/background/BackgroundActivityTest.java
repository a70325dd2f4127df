package com.privevel.artlab.editing.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BackgroundActivityTest {

    /** The editor's picker hands its caller's is_changed back with the chosen colour. */
    @Test
    public void aColourComesBackToTheEditorWithIsChanged() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra("param_type", 17).putExtra("is_changed", true);
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class, intent).setup().visible().get();
        RecyclerView outer = activity.findViewById(R.id.recyclerView);
        outer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        outer.layout(0, 0, 1080, 1920);
        RecyclerView strip = outer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.buttonApply).performClick();

        ShadowActivity shadow = shadowOf(activity);
        Intent size = shadow.getNextStartedActivity();
        shadow.receiveResult(size, Activity.RESULT_OK, new Intent().putExtra("param_width", "400").putExtra("param_height", "300"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadow.getResultIntent();
        assertEquals(18, result.getIntExtra("param_type", -1));
        assertEquals("400", result.getStringExtra("param_width"));
        assertTrue(result.getBooleanExtra("is_changed", false));
    }

    /** The colour strip, its picker swatch included, draws into a bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWindowDraws() {
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        assertTrue(decor.getWidth() > 0);
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
