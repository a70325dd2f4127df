/*
 * Turns one drag of the border width slider into a single undo step. The handled ShapeItem's
 * border width is stored when the touch starts. When the touch ends, a FloatConfig with the
 * sticker's tag and the old and new widths is pushed to the activity's undo manager and the undo
 * and redo buttons are refreshed. Both ends act only when the handled sticker is a ShapeItem.
 */
package app.editing.listeners;

import com.google.android.material.slider.Slider;
import com.privevel.artlab.editing.MainActivity;

import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;
import app.layout.config.FloatConfig;

public final class SliderValueListener implements Slider.OnSliderTouchListener {
    /**
     * Holds the width from the latest drag start that found a ShapeItem; otherwise it keeps its
     * older value.
     */
    public float prevValue;
    public final MainActivity activity;

    public SliderValueListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(Slider s) {
        StickerItem current = activity.binding.drawView.getHandlingSticker();
        if (current != null) {
            if (current instanceof ShapeItem) {
                prevValue = ((ShapeItem) current).shapeBorderWidth;
            }
        }
    }

    @Override
    public void onStopTrackingTouch(Slider s) {
        StickerItem current = activity.binding.drawView.getHandlingSticker();
        if (current != null) {
            if (current instanceof ShapeItem) {
                // Record the border width change for undo
                FloatConfig config = new FloatConfig(1);
                config.delay = ((ShapeItem) current).tag;
                config.startValue = prevValue;
                config.endValue = ((ShapeItem) current).shapeBorderWidth;
                activity.undoRedoManager.push(config);
                activity.updateUndoRedoButtons();
            }
        }
    }
}
