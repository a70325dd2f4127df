/*
 * Supplies a view's outline from the chip's own drawable, so elevation shadows and clipping follow
 * the chip's shape rather than the view's bounds. getOutline ignores its view argument and reads
 * the chip given to the constructor.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @TargetApi(21)
    @Override
    public void getOutline(View view, Outline outline) {
        // The cast accepts a ChipDrawable or null; any other drawable type throws
        // ClassCastException here.
        ChipDrawable chipBackground = (ChipDrawable) chip.getChipDrawable();
        if (chipBackground != null) {
            chipBackground.getOutline(outline);
        } else {
            // Without a chip drawable the outline is made fully transparent.
            outline.setAlpha(0.0f);
        }
    }
}
