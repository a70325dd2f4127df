/*
 * Handles a click on a sticker entry in the editor, working in two modes picked by type. Type 0
 * hides the font-list popup, makes the sticker the draw view's handled sticker, and calls
 * togglePanel with false when the panel is open. Any other type hides the popup and opens an
 * editor for the sticker's kind: curved text, shape or image layer. Both bindings on MainActivity
 * must be set before a click, or Kotlin's uninitialized-property exception is thrown.
 */
package app.editing.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.EditorBinding;
import app.binding.panels.FontListBinding;
import app.imageedit.CurvedTextSticker;
import app.imageedit.ImageLayer;
import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;

import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.editing.shape.ShapeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StickerClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity activity;
    public final StickerItem sticker;

    public StickerClickListener(MainActivity mainActivity, StickerItem stickerItem, int type) {
        this.type = type;
        this.activity = mainActivity;
        this.sticker = stickerItem;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        MainActivity mainActivity = this.activity;
        StickerItem stickerItem = this.sticker;
        switch (type) {
            case 0: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                FontListBinding popBinding = mainActivity.bindingPop;
                if (popBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingPop");
                    throw null;
                }
                ((FrameLayout) popBinding.panel).setVisibility(8);
                EditorBinding editorBinding = mainActivity.binding;
                if (editorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editorBinding.drawView.setHandlingSticker(stickerItem);
                if (mainActivity.panelOpen) {
                    MainActivity.togglePanel(mainActivity, false, 1);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                FontListBinding popBinding = mainActivity.bindingPop;
                if (popBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingPop");
                    throw null;
                }
                ((FrameLayout) popBinding.panel).setVisibility(8);
                // The first matching kind wins; any other sticker kind only has the popup hidden.
                if (stickerItem instanceof CurvedTextSticker) {
                    mainActivity.editCurvedText((CurvedTextSticker) stickerItem);
                    return;
                } else if (stickerItem instanceof ShapeItem) {
                    // is_changed set to true is passed to ShapeActivity, which is started through
                    // the activity's shapeLauncher.
                    Intent putExtra = new Intent(mainActivity, ShapeActivity.class).putExtra("is_changed", true);
                    mainActivity.shapeLauncher.launch(putExtra, null);
                    return;
                } else if (stickerItem instanceof ImageLayer) {
                    ImageLayer imageLayer = (ImageLayer) stickerItem;
                    // The layer's own styleCode and graphicsPackage are handed over, with true as
                    // the second argument.
                    mainActivity.openStyleEditor(imageLayer.styleCode, true, imageLayer.graphicsPackage);
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
