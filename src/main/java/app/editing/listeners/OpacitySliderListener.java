/*
 * Turns one slider drag on an image layer into a single undo entry. onStartTrackingTouch stores
 * the selected layer's blurProgress. onStopTrackingTouch then pushes a FloatConfig of variant 0
 * holding the layer's tag, the stored value and the layer's current blurProgress, and refreshes
 * the undo and redo buttons. The two callbacks share previousValue, so the start call must come
 * first for the entry to hold the right old value.
 */
package app.editing.listeners;

import com.google.android.material.slider.Slider;
import com.privevel.artlab.editing.MainActivity;

import app.binding.EditorBinding;
import app.layout.config.FloatConfig;
import kotlin.jvm.internal.Intrinsics;
import app.imageedit.ImageLayer;
import app.imageedit.StickerItem;
import app.playback.UndoHistory;

public final class OpacitySliderListener implements Slider.OnSliderTouchListener {
    /**
     * Holds the value captured at touch start. It keeps its earlier value (0 at first) when the
     * sticker selected at touch start is not an ImageLayer.
     */
    public float previousValue;
    public final MainActivity activity;

    public OpacitySliderListener(MainActivity activity) {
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
        if (handlingSticker != null && handlingSticker instanceof ImageLayer) {
            previousValue = ((ImageLayer) handlingSticker).blurProgress;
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
        // No entry is pushed when nothing is selected or the selection is not an ImageLayer, so
        // such drags leave the history unchanged.
        if (handlingSticker != null) {
            MainActivity activity = this.activity;
            if (handlingSticker instanceof ImageLayer) {
                UndoHistory undoHistory = activity.undoRedoManager;
                if (undoHistory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
                    throw null;
                }

                FloatConfig floatConfig = new FloatConfig(0);
                ImageLayer imageLayer = (ImageLayer) handlingSticker;
                floatConfig.delay = imageLayer.tag;
                // Example: a drag that moves blurProgress from 0.2 to 0.7 pushes startValue 0.2
                // and endValue 0.7 under the layer's tag.
                floatConfig.startValue = previousValue;
                floatConfig.endValue = imageLayer.blurProgress;
                undoHistory.push(floatConfig);
                // Runs after the push so the buttons reflect the new history.
                activity.updateUndoRedoButtons();
            }
        }
    }
}
