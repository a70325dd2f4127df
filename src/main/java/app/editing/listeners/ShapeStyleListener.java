/*
 * Handles a tap on a shape style tab. It scrolls the tab strip to the tab, pads the strip when the
 * first or last tab is chosen, then applies the style to the drawing view and shows the matching
 * page of the panel's ViewFlipper. The tab type's ordinal picks the branch. Ordinal 0 calls
 * setShapeStyle with false and shows layoutNone. Ordinals 1, 2 and 3 call it with true and show
 * layoutStyle, panel and recyclerViewPattern respectively. For ordinal 2, panel also scrolls to
 * the position the activity gives for the selected shape's border colour.
 */
package app.editing.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.MainActivity;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import app.binding.EditorBinding;
import app.binding.panels.FontListBinding;
import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;
import app.shape.ShapeItemListener;
import app.shape.ShapeTab;
import app.shape.ShapeTabAdapter;
import app.util.DensityUtils;

public final class ShapeStyleListener implements ShapeItemListener {
    public final MainActivity activity;

    public ShapeStyleListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onItemClick(int i10, ShapeTab shapeTab, View view) {
        FontListBinding fontListBinding = this.activity.bindingShapeStyle;
        if (fontListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingShapeStyle");
            throw null;
        }
        ((RecyclerView) fontListBinding.contentView).smoothScrollToPosition(i10);
        FontListBinding fontListBinding2 = this.activity.bindingShapeStyle;
        if (fontListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bindingShapeStyle");
            throw null;
        }
        ShapeTabAdapter shapeTabAdapter = (ShapeTabAdapter) ((RecyclerView) fontListBinding2.contentView).getAdapter();
        // When the list has no adapter, everything after this, including the style change, is
        // skipped.
        if (shapeTabAdapter != null) {
            MainActivity mainActivity = this.activity;
            // Index of the last tab. For example, 5 items give 4, and that index gets the same
            // padding as index 0.
            int itemCount = shapeTabAdapter.getItemCount() - 1;
            Objects.requireNonNull(mainActivity);
            // The first and last tabs get padding so they can be scrolled to the center.
            if (i10 == 0 || i10 == itemCount) {
                // The tab width defaults to 28 dp when no view is passed. Otherwise it is the
                // tapped view's measured width.
                int dpToPx = DensityUtils.dpToPx(28);
                if (view != null) {
                    dpToPx = view.getWidth();
                }
                FontListBinding fontListBinding3 = mainActivity.bindingShapeStyle;
                if (fontListBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingShapeStyle");
                    throw null;
                }
                RecyclerView recyclerView = (RecyclerView) fontListBinding3.contentView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "bindingShapeStyle.recyclerViewShapeStyle");
                int dpToPx2 = DensityUtils.dpToPx(4);
                float f10 = mainActivity.screenWidth;
                // Both paddings equal 4 dp plus half the screen width minus half the tab width.
                // For example, with 1080 px, 4 dp = 8 px and a 112 px tab, each is 8 + 540 − 56 =
                // 492 px.
                int i11 = dpToPx2 + (((int) f10) / 2);
                int i12 = dpToPx / 2;
                recyclerView.setPadding(i11 - i12, recyclerView.getPaddingTop(), (DensityUtils.dpToPx(4) + (((int) f10) / 2)) - i12, recyclerView.getPaddingBottom());
            }
            EditorBinding editorBinding = mainActivity.binding;
            if (editorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Called once before setShapeStyle, whichever ordinal follows.
            editorBinding.drawView.prepareEdit();
            int ordinal = shapeTab.type.ordinal();
            if (ordinal == 0) {
                EditorBinding editorBinding2 = mainActivity.binding;
                if (editorBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editorBinding2.drawView.setShapeStyle(mainActivity.currentStyle, false);
                FontListBinding fontListBinding4 = mainActivity.bindingShapeStyle;
                if (fontListBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingShapeStyle");
                    throw null;
                }
                ViewFlipper flipper = (ViewFlipper) fontListBinding4.flipper;
                // The page is looked up by index of its view, so this does not depend on the order
                // of the flipper's children.
                flipper.setDisplayedChild(flipper.indexOfChild((FrameLayout) fontListBinding4.layoutNone));
                return;
            }
            if (ordinal == 1) {
                EditorBinding editorBinding3 = mainActivity.binding;
                if (editorBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editorBinding3.drawView.setShapeStyle(mainActivity.currentStyle, true);
                FontListBinding fontListBinding5 = mainActivity.bindingShapeStyle;
                if (fontListBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingShapeStyle");
                    throw null;
                }
                ViewFlipper flipper2 = (ViewFlipper) fontListBinding5.flipper;
                flipper2.setDisplayedChild(flipper2.indexOfChild((ConstraintLayout) fontListBinding5.layoutStyle));
                return;
            }
            if (ordinal != 2) {
                if (ordinal != 3) {
                    // Any ordinal above 3 throws NoWhenBranchMatchedException. The scroll, padding
                    // and prepareEdit have already run by then.
                    throw new NoWhenBranchMatchedException();
                }
                EditorBinding editorBinding4 = mainActivity.binding;
                if (editorBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editorBinding4.drawView.setShapeStyle(mainActivity.currentStyle, true);
                FontListBinding fontListBinding6 = mainActivity.bindingShapeStyle;
                if (fontListBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingShapeStyle");
                    throw null;
                }
                ViewFlipper flipper3 = (ViewFlipper) fontListBinding6.flipper;
                flipper3.setDisplayedChild(flipper3.indexOfChild((RecyclerView) fontListBinding6.recyclerViewPattern));
                return;
            }
            // Ordinal 2 falls through to here.
            EditorBinding editorBinding5 = mainActivity.binding;
            if (editorBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            editorBinding5.drawView.setShapeStyle(mainActivity.currentStyle, true);
            FontListBinding fontListBinding7 = mainActivity.bindingShapeStyle;
            if (fontListBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bindingShapeStyle");
                throw null;
            }
            ViewFlipper flipper4 = (ViewFlipper) fontListBinding7.flipper;
            flipper4.setDisplayedChild(flipper4.indexOfChild((RecyclerView) fontListBinding7.panel));
            EditorBinding editorBinding6 = mainActivity.binding;
            if (editorBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            StickerItem handlingSticker = editorBinding6.drawView.getHandlingSticker();
            // Only a selected ShapeItem scrolls panel to its border colour's position. Other
            // sticker types, or no selection, leave panel where it is.
            ShapeItem shapeItem = handlingSticker instanceof ShapeItem ? (ShapeItem) handlingSticker : null;
            if (shapeItem != null) {
                FontListBinding fontListBinding8 = mainActivity.bindingShapeStyle;
                if (fontListBinding8 != null) {
                    ((RecyclerView) fontListBinding8.panel).smoothScrollToPosition(mainActivity.getShapeTabPosition(shapeItem.shapeBorderColor));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingShapeStyle");
                    throw null;
                }
            }
        }
    }
}
