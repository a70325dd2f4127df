/*
 * Tests LayoutSizeActivity, whose RecyclerView of preset sizes is laid out by hand so that rows
 * can be clicked. A clicked preset, or a custom size returned from LayoutSelectSizeActivity, comes
 * back from the apply button as width and height string extras. A custom size is placed at index 0
 * and shown on the size button. A returned size of 80 by 80 leaves the list unchanged.
 */
package com.privevel.artlab.editing.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.privevel.artlab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LayoutSizeActivityTest {

    private static void layOut(LayoutSizeActivity activity) {
        layOut(activity, 1080);
    }

    private static void layOut(LayoutSizeActivity activity, int width) {
        // The height is fixed at 200, so only a few rows are bound. The width decides how many fit
        // across, which is why a narrow width can push rows off screen.
        activity.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        activity.binding.recyclerView.layout(0, 0, width, 200);
    }

    @Test
    public void aPresetComesBack() {
        LayoutSizeActivity activity = Robolectric.buildActivity(LayoutSizeActivity.class).setup().visible().get();
        layOut(activity);
        activity.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.binding.buttonApply.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Preset strings have the form "W x H". Splitting on " x " gives the two sides that must
        // come back.
        String[] sides = activity.layoutSizeAdapter.sizes.get(2).split(" x ");
        assertEquals(sides[0], shadow.getResultIntent().getStringExtra("param_width"));
        assertEquals(sides[1], shadow.getResultIntent().getStringExtra("param_height"));
    }

    @Test
    public void aCustomSizeIsAddedSelectedAndComesBack() {
        LayoutSizeActivity activity = Robolectric.buildActivity(LayoutSizeActivity.class).setup().visible().get();
        // A narrow list scrolled to its end: the new size's place in front is off screen.
        layOut(activity, 300);
        // The scroll only takes effect at the next layout pass, which is why layOut is called
        // again after it.
        activity.binding.recyclerView.scrollToPosition(activity.layoutSizeAdapter.getItemCount() - 1);
        layOut(activity, 300);
        activity.binding.buttonSize.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent select = shadow.getNextStartedActivity();
        assertEquals(LayoutSelectSizeActivity.class.getName(), select.getComponent().getClassName());
        shadow.receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("param_width", "1500").putExtra("param_height", "2000"));
        // Laying out again before idling means the new size is inserted at the front while the
        // front of the list is off screen.
        layOut(activity, 300);
        shadowOf(Looper.getMainLooper()).idle();
        // The custom size goes in front, at index 0, and the size button shows the same text.
        assertEquals("1500 x 2000", activity.layoutSizeAdapter.sizes.get(0));
        assertEquals("1500 x 2000", activity.binding.buttonSize.getText().toString());
        activity.binding.buttonApply.performClick();
        assertEquals("1500", shadow.getResultIntent().getStringExtra("param_width"));
        assertEquals("2000", shadow.getResultIntent().getStringExtra("param_height"));
    }

    @Test
    public void sidesOfEightyOrLessAreNotAdded() {
        // The list is never laid out here, since only the size count is checked.
        LayoutSizeActivity activity = Robolectric.buildActivity(LayoutSizeActivity.class).setup().get();
        int before = activity.layoutSizeAdapter.sizes.size();
        activity.binding.buttonSize.performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("param_width", "80").putExtra("param_height", "80"));
        shadowOf(Looper.getMainLooper()).idle();
        // The count is unchanged, so the 80 by 80 size was not added.
        assertEquals(before, activity.layoutSizeAdapter.sizes.size());
    }
}
