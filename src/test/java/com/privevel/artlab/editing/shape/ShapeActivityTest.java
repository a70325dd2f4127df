/*
 * pick starts ShapeActivity with a given intent. It checks that the grid holds 26 shapes, lays the
 * grid out at 1080 by 1920, clicks one cell, and requires the activity to finish with RESULT_OK
 * before handing back its result intent. The two tests cover an is_changed flag passed in and one
 * left absent. Native graphics mode makes Robolectric draw with real Android graphics.
 */
package com.privevel.artlab.editing.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The shape grid: a tap returns the shape's index under "col" and the caller's "is_changed".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapeActivityTest {

    private static Intent pick(Intent start, int position) {
        ShapeActivity activity = Robolectric.buildActivity(ShapeActivity.class, start).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // 26 cells, so any position passed in must be below 26.
        assertEquals(26, grid.getAdapter().getItemCount());
        // Without measure and layout no holders exist and the lookup returns null; positions 0 and
        // 5 lie on the first screen.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        // Runs work posted by the click before the finish and the result are checked.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    @Test
    public void aTappedShapeReturnsItsIndexAndTheChangeFlag() {
        Intent result = pick(new Intent().putExtra("is_changed", true), 5);
        assertEquals(5, result.getIntExtra("col", -1));
        assertTrue(result.getBooleanExtra("is_changed", false));
    }

    @Test
    public void aNewShapeIsNotAChange() {
        Intent result = pick(new Intent(), 0);
        assertEquals(0, result.getIntExtra("col", -1));
        // With no flag in the start intent, the result still carries false: reading it with a
        // default of true would otherwise give true.
        assertFalse(result.getBooleanExtra("is_changed", true));
    }
}
