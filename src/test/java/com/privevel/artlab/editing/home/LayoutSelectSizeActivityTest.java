/*
 * Opens LayoutSelectSizeActivity with a size of 1080 by 1920, passed as strings. While the
 * aspect-ratio switch is on, editing the focused side makes the activity rewrite the other side
 * through that ratio, and the confirm button returns both sides as string extras. The second test
 * shows that the ratio comes from the starting size, not from the values in the fields at the
 * moment the lock is turned on.
 */
package com.privevel.artlab.editing.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.privevel.artlab.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The custom size screen: the locked ratio derives one side from the other, and confirm returns the size.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutSelectSizeActivityTest {

    private LayoutSelectSizeActivity start() {
        // Both sides are sent as strings, and the result uses the same string extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LayoutSelectSizeActivity.class)
                .putExtra("param_width", "1080").putExtra("param_height", "1920");
        return Robolectric.buildActivity(LayoutSelectSizeActivity.class, intent).setup().get();
    }

    @Test
    public void lockedRatioDerivesTheHeightAndConfirmReturnsTheSize() {
        LayoutSelectSizeActivity activity = start();
        TextInputEditText width = activity.findViewById(R.id.editTextWidthInPx);
        TextInputEditText height = activity.findViewById(R.id.editTextHeightInPx);
        // Focus marks width as the side being edited, so height is the side that gets derived.
        width.requestFocus();
        ((SwitchCompat) activity.findViewById(R.id.switchAspectRatio)).setChecked(true);
        width.setText("540");
        // 540 × 1920 / 1080 gives 960 for the height.
        assertEquals("960", height.getText().toString());

        activity.findViewById(R.id.buttonSelectSize).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("540", result.getStringExtra("param_width"));
        assertEquals("960", result.getStringExtra("param_height"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningTheLockOnRederivesTheOtherSideThroughTheRatio() {
        LayoutSelectSizeActivity activity = start();
        TextInputEditText width = activity.findViewById(R.id.editTextWidthInPx);
        TextInputEditText height = activity.findViewById(R.id.editTextHeightInPx);
        // Height is changed to 1000 while the lock is still off, so nothing else changes yet.
        height.setText("1000");
        width.requestFocus();
        ((SwitchCompat) activity.findViewById(R.id.switchAspectRatio)).setChecked(true);
        // Turning the lock on recomputes height from width: 1080 × 1920 / 1080 gives 1920. The
        // starting ratio wins over the 1080:1000 pair in the fields at that moment.
        assertEquals("1920", height.getText().toString());
        assertEquals("1080", width.getText().toString());
    }
}
