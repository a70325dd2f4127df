package app.editing.listeners;

import com.google.android.material.slider.Slider;
import com.privevel.artlab.editing.MainActivity;

import app.binding.EditorBinding;
import app.layout.config.FloatConfig;
import kotlin.jvm.internal.Intrinsics;
import app.imageedit.CurvedTextSticker;
import app.imageedit.StickerItem;
import app.playback.UndoHistory;

/**
 * Records a curved text sticker's letter spacing when a slider touch starts, then pushes one undo
 * entry from that value to the current one when the touch stops.
 */
public final class LetterSpacingSliderListener implements Slider.OnSliderTouchListener {
    public float previousValue;
    public final MainActivity activity;

    public LetterSpacingSliderListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Must run before onStopTrackingTouch, which uses previousValue as the old value. If no curved
     * text sticker is selected, previousValue keeps its earlier value.
     */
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
            previousValue = ((CurvedTextSticker) handlingSticker).letterSpacing;
        }
    }

    @Override
    public void onStopTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        EditorBinding editorBinding = activity.binding;
        // A null binding throws here.
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        StickerItem handlingSticker = editorBinding.drawView.getHandlingSticker();
        if (handlingSticker != null) {
            MainActivity activity = this.activity;
            if (handlingSticker instanceof CurvedTextSticker) {
                UndoHistory undoHistory = activity.undoRedoManager;
                if (undoHistory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
                    throw null;
                }

                FloatConfig floatConfig = new FloatConfig(3);
                floatConfig.priority = 17;
                CurvedTextSticker textSticker = (CurvedTextSticker) handlingSticker;
                floatConfig.delay = textSticker.tag;
                float initialValue = previousValue;
                int type = floatConfig.variant;
                // the stored values depend on the action type
                switch (type) {
                    case 3:
                        floatConfig.startValue = initialValue;
                        break;
                    default:
                        floatConfig.startValue = initialValue;
                        break;
                }
                float letterSpacing = textSticker.letterSpacing;
                // endValue is only set when type is 3 or 4. Any other type pushes the entry
                // without it.
                switch (type) {
                    case 3:
                    case 4:
                        floatConfig.endValue = letterSpacing;
                        break;
                    default:
                        break;
                }
                // The buttons are refreshed after the push so they include this entry.
                undoHistory.push(floatConfig);
                activity.updateUndoRedoButtons();
            }
        }
    }
}
