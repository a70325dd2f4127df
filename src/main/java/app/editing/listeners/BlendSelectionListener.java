/*
 * Applies the blend mode tapped in the blend list to the sticker selected on the drawing view,
 * after scrolling the list to the tapped item and centring it. The mode is taken from the list
 * adapter's item at the tapped position. The activity's current style is set on the sticker before
 * the pattern is applied, and the view is then redrawn.
 */
package app.editing.listeners;

import android.os.Build;
import android.view.View;

import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.styles.StyleType;
import com.evrolix.mystickers.ADrawView;

import app.binding.BlendBinding;
import app.binding.EditorBinding;
import blend.BlendMode2;
import app.imageedit.StickerItem;
import ui.blend.BlendModeAdapter;
import ui.blend.BlendModeClickListener;
import ui.blend.BlendModeItem;

import kotlin.jvm.internal.Intrinsics;

public final class BlendSelectionListener implements BlendModeClickListener {
    public final MainActivity activity;

    public BlendSelectionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // ui.blend.BlendModeClickListener
    public void onItemClick(int previous, int position, View view, BlendModeItem blendModeItem) {
        BlendBinding blendBinding = this.activity.bindingBlend;
        if (blendBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingBlend");
            throw null;
        }
        // The list is scrolled before anything else, so a tap scrolls even when no sticker is
        // selected.
        blendBinding.recyclerView.smoothScrollToPosition(position);
        BlendBinding blendBinding2 = this.activity.bindingBlend;
        if (blendBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingBlend");
            throw null;
        }
        // If the list has no adapter, the tap stops after the scroll and the sticker is left
        // untouched.
        BlendModeAdapter blendModeAdapter = (BlendModeAdapter) blendBinding2.recyclerView.getAdapter();
        if (blendModeAdapter != null) {
            MainActivity mainActivity = this.activity;
            // The item count and the tapped view are passed so the activity can place this
            // position in the middle of the list.
            mainActivity.scrollItemToCenter(position, blendModeAdapter.getItemCount(), view);
            EditorBinding editorBinding = mainActivity.binding;
            if (editorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ADrawView drawView = editorBinding.drawView;
            StyleType styleType = mainActivity.currentStyle;
            BlendMode2 blendMode2 = blendModeAdapter.items.get(position).blendMode;
            StickerItem stickerItem = drawView.handlingSticker;
            // With no selected sticker, the tap changes only the list position.
            if (stickerItem != null) {
                stickerItem.setStyle2(styleType);
                // blend modes need API 29
                if (Build.VERSION.SDK_INT >= 29) {
                    // applyPattern receives both the list position and the mode, plus the drawing
                    // view's current size in pixels. Below API 29 the style is still set and the
                    // view redrawn, but no mode is applied.
                    drawView.handlingSticker.applyPattern(position, blendMode2, drawView.getWidth(), drawView.getHeight());
                }
                drawView.invalidate();
            }
        }
    }
}
