/*
 * Handles a tap on an entry of the text-style list. It scrolls the list to the entry and pads the
 * list when the entry is first or last. It then prepares the draw view for editing, switches the
 * style panel's ViewFlipper to the page for the entry's type, and refreshes the panel's controls
 * from the selected curved text sticker. Everything after the scroll runs only when the list has
 * an adapter. bindingTextStyle and binding are read again at each step, so an unset property
 * throws at the point it is first needed.
 */
package app.editing.listeners;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.MainActivity;

import app.binding.EditorBinding;
import app.binding.TextStyleBinding;
import kotlin.jvm.internal.Intrinsics;
import app.imageedit.CurvedTextSticker;
import app.imageedit.StickerItem;
import app.text.TextStyleAdapter;
import app.text.TextStyleItemListener;
import app.text.TextStyleType;
import app.util.DensityUtils;

public final class TextStyleClickListener implements TextStyleItemListener {

    public final MainActivity activity;

    public TextStyleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStyleClick(int position, TextStyleType textStyleType, View view) {
        TextStyleBinding textStyleBinding = this.activity.bindingTextStyle;
        if (textStyleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingTextStyle");
            throw null;
        }
        textStyleBinding.recyclerViewTextStyle.smoothScrollToPosition(position);
        TextStyleBinding textStyleBinding1 = this.activity.bindingTextStyle;
        if (textStyleBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingTextStyle");
            throw null;
        }
        // A null adapter ends the method here, after the scroll.
        TextStyleAdapter textStyleAdapter = (TextStyleAdapter) textStyleBinding1.recyclerViewTextStyle.getAdapter();
        if (textStyleAdapter != null) {
            MainActivity activity = this.activity;
            // Index of the last entry. With 6 entries it is 5, so taps on positions 0 and 5 add
            // padding.
            int itemCount = textStyleAdapter.getItemCount() - 1;
            // padding lets the first or last item sit in the middle of the list
            if (position == 0 || position == itemCount) {
                // Falls back to 28dp in pixels when no view is passed.
                int width = view != null ? view.getWidth() : DensityUtils.dpToPx(28);
                TextStyleBinding textStyleBinding2 = activity.bindingTextStyle;
                if (textStyleBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingTextStyle");
                    throw null;
                }
                RecyclerView recyclerViewTextStyle = textStyleBinding2.recyclerViewTextStyle;
                Intrinsics.checkNotNullExpressionValue(recyclerViewTextStyle, "bindingTextStyle.recyclerViewTextStyle");
                // Each side gets 4dp plus half the screen width minus half the item width, so an
                // end item can scroll to the centre. Example: screenWidth 1080, width 100 and 4dp
                // as 12px give 12 + 540 - 50 = 502 on both sides. Taps on middle entries do not
                // reset this padding.
                recyclerViewTextStyle.setPadding((DensityUtils.dpToPx(4) + ((int) activity.screenWidth / 2)) - (width / 2), recyclerViewTextStyle.getPaddingTop(), (DensityUtils.dpToPx(4) + ((int) activity.screenWidth / 2)) - (width / 2), recyclerViewTextStyle.getPaddingBottom());
            }
            EditorBinding editorBinding = activity.binding;
            if (editorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Runs on every tap that gets this far, before the panel changes and whether or not a
            // text sticker is selected.
            editorBinding.drawView.prepareEdit();
            // The page is chosen by the enum constant's ordinal: 1 shows layoutText, 2
            // layoutColor, 3 layoutBw and 4 layoutOpacity. Ordinal 0, or any ordinal above 4,
            // leaves the current page shown.
            int ordinal = textStyleType.type.ordinal();
            if (ordinal == 1) {
                TextStyleBinding textStyleBinding3 = activity.bindingTextStyle;
                if (textStyleBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingTextStyle");
                    throw null;
                }
                ViewFlipper viewFlipper = textStyleBinding3.viewFlipper;
                // indexOfChild turns the layout view into its child index, so the page order
                // inside the flipper does not matter here.
                viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(textStyleBinding3.layoutText));
            } else if (ordinal == 2) {
                TextStyleBinding textStyleBinding4 = activity.bindingTextStyle;
                if (textStyleBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingTextStyle");
                    throw null;
                }
                ViewFlipper viewFlipper2 = textStyleBinding4.viewFlipper;
                viewFlipper2.setDisplayedChild(viewFlipper2.indexOfChild(textStyleBinding4.layoutColor));
            } else if (ordinal == 3) {
                TextStyleBinding textStyleBinding5 = activity.bindingTextStyle;
                if (textStyleBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingTextStyle");
                    throw null;
                }
                ViewFlipper viewFlipper3 = textStyleBinding5.viewFlipper;
                viewFlipper3.setDisplayedChild(viewFlipper3.indexOfChild(textStyleBinding5.layoutBw));
            } else if (ordinal == 4) {
                TextStyleBinding textStyleBinding6 = activity.bindingTextStyle;
                if (textStyleBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingTextStyle");
                    throw null;
                }
                ViewFlipper viewFlipper4 = textStyleBinding6.viewFlipper;
                viewFlipper4.setDisplayedChild(viewFlipper4.indexOfChild(textStyleBinding6.layoutOpacity));
            }
            EditorBinding editorBinding2 = activity.binding;
            if (editorBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            StickerItem handlingSticker = editorBinding2.drawView.getHandlingSticker();
            // Controls are refreshed only for a CurvedTextSticker; otherwise they keep their
            // previous values.
            if (handlingSticker != null && (handlingSticker instanceof CurvedTextSticker)) {
                activity.updateTextStyleControls((CurvedTextSticker) handlingSticker);
            }
        }
    }
}
