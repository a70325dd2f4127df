/*
 * Records one undo step for each slider drag on the selected sticker. At touch start it saves the
 * sticker's getColor() value. At touch end it pushes an IntConfig holding the saved and current
 * values onto the activity's undo history and refreshes the undo and redo buttons. Nothing is
 * pushed if no sticker is selected when the touch ends.
 */
package app.editing.listeners;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.slider.Slider;
import com.privevel.artlab.editing.MainActivity;

import app.binding.EditorBinding;
import app.imageedit.StickerItem;
import app.layout.config.IntConfig;
import app.playback.UndoHistory;

public final class StickerSliderListener2 implements Slider.OnSliderTouchListener {
    public final MainActivity activity;
    /**
     * getColor() value captured at the start of the current drag and read back when it ends.
     */
    public int savedOpacity;

    public StickerSliderListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onStartTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        EditorBinding editorBinding = this.activity.binding;
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        StickerItem handlingSticker = editorBinding.drawView.getHandlingSticker();
        if (handlingSticker != null) {
            // With no sticker selected at touch start, the value from the previous drag stays in
            // place.
            this.savedOpacity = handlingSticker.getColor();
        }
    }

    @Override
    public void onStopTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        EditorBinding editorBinding = this.activity.binding;
        if (editorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        StickerItem handlingSticker = editorBinding.drawView.getHandlingSticker();
        if (handlingSticker != null) {
            MainActivity mainActivity = this.activity;
            UndoHistory undoHistory = mainActivity.undoRedoManager;
            if (undoHistory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
                throw null;
            }
            IntConfig intConfig = new IntConfig(0);
            // The sticker's timestamp keys the entry. firstValue holds the before value and
            // secondValue the after value.
            intConfig.timestamp = handlingSticker.getTimestamp();
            intConfig.firstValue = this.savedOpacity;
            intConfig.secondValue = handlingSticker.getColor();
            undoHistory.push(intConfig);
            mainActivity.updateUndoRedoButtons();
        }
    }
}
