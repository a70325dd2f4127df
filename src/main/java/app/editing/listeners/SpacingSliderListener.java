/*
 * Turns one slider drag on a curved text sticker into a single undo entry for its lineSpacing.
 * onStartTrackingTouch stores the selected sticker's lineSpacing in previousValue.
 * onStopTrackingTouch builds a FloatConfig of variant 4 with priority 18, the sticker's tag in
 * delay, the stored start value and the current lineSpacing as the end value. It pushes the entry
 * and refreshes the undo and redo buttons. The callbacks share previousValue, so a stop without a
 * matching start reuses whatever the last start stored.
 */
package app.editing.listeners;

import com.google.android.material.slider.Slider;
import com.privevel.artlab.editing.MainActivity;

import app.binding.EditorBinding;
import app.layout.config.FloatConfig;
import kotlin.jvm.internal.Intrinsics;
import app.imageedit.CurvedTextSticker;
import app.imageedit.StickerItem;
import app.playback.UndoHistory;

public final class SpacingSliderListener implements Slider.OnSliderTouchListener {
    /**
     * Starts at 0 and is overwritten only when a touch starts on a CurvedTextSticker.
     */
    public float previousValue;
    public final MainActivity activity;

    public SpacingSliderListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        EditorBinding editorBinding = activity.binding;
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        StickerItem handlingSticker = editorBinding.drawView.getHandlingSticker();
        if (handlingSticker != null && handlingSticker instanceof CurvedTextSticker) {
            previousValue = ((CurvedTextSticker) handlingSticker).lineSpacing;
        }
    }

    @Override
    public void onStopTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        EditorBinding editorBinding = activity.binding;
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        StickerItem handlingSticker = editorBinding.drawView.getHandlingSticker();
        if (handlingSticker != null) {
            MainActivity activity = this.activity;
            // Nothing is pushed when the selection is empty or is not a CurvedTextSticker.
            if (handlingSticker instanceof CurvedTextSticker) {
                UndoHistory undoHistory = activity.undoRedoManager;
                if (undoHistory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
                    throw null;
                }

                FloatConfig floatConfig = new FloatConfig(4);
                floatConfig.priority = 18;
                CurvedTextSticker textSticker = (CurvedTextSticker) handlingSticker;
                floatConfig.delay = textSticker.tag;
                float initialValue = previousValue;
                // variant comes from the constructor argument, here 4, and the switches below read
                // it to decide which values are written.
                int type = floatConfig.variant;
                // the stored values depend on the action type
                switch (type) {
                    // Both branches store the same start value, so startValue is set whatever the
                    // variant.
                    case 3:
                        floatConfig.startValue = initialValue;
                        break;
                    default:
                        floatConfig.startValue = initialValue;
                        break;
                }
                float lineSpacing = textSticker.lineSpacing;
                // Variant 4 falls into this case and sets endValue. Example: a drag from 1.0 to
                // 1.5 pushes startValue 1.0 and endValue 1.5.
                switch (type) {
                    case 3:
                    case 4:
                        floatConfig.endValue = lineSpacing;
                        break;
                    default:
                        break;
                }
                undoHistory.push(floatConfig);
                activity.updateUndoRedoButtons();
            }
        }
    }
}
