/*
 * Reacts to a tap on a border style in the shape style strip. It scrolls the strip to the tapped
 * item. When the handled sticker is a ShapeItem, it applies the activity's current style, sets the
 * tapped position as the border type, redraws, and reports the sticker's timestamp with the old
 * and new types to the change listener. For positions 0 and 8 it also resets the strip's side
 * padding from the screen width and the item width.
 */
package app.editing.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.styles.StyleType;
import com.evrolix.mystickers.ADrawView;

import app.imageedit.ShapeItem;
import app.imageedit.StickerItem;
import app.shape.BorderAdapter;
import app.util.DensityUtils;

public final class ShapeStyleSelectListener implements BorderAdapter.BorderClickListener {
    public final MainActivity activity;

    public ShapeStyleSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBorderClick(int position, View view) {
        ((RecyclerView) activity.bindingShapeStyle.recyclerViewShapeBorder).smoothScrollToPosition(position);

        ADrawView currentDrawView = activity.binding.drawView;
        // Stays -1 only when no ShapeItem is handled, and in that case it is never reported.
        int oldBorderType = -1;

            StyleType currentStyles = activity.currentStyle;
            StickerItem currentSticker = currentDrawView.handlingSticker;
            if (currentSticker != null) {
                if (currentSticker instanceof ShapeItem) {
                    currentSticker.setStyle2(currentStyles);
                    // The old type is read before setShapeBorderType overwrites it, so the
                    // listener gets a before and after pair, such as 2 then 5.
                    oldBorderType = ((ShapeItem) currentSticker).shapeBorderType;
                    ((ShapeItem) currentSticker).setShapeBorderType(position);
                    currentDrawView.invalidate();
                    currentDrawView.stickerChangeListener.onBorderTypeChanged(currentSticker.getTimestamp(), oldBorderType, position);

                }
            }


        // Adjust padding for recyclerView
        BorderAdapter adapter = (BorderAdapter) ((RecyclerView) activity.bindingShapeStyle.recyclerViewShapeBorder).getAdapter();
        if (adapter != null) {
            if ((position == 0 || position == 8)) {
                // Centres the end item: half the list width less half the item width.
                int paddingLeft = DensityUtils.dpToPx(12) + (int) activity.screenWidth / 2;
                int paddingRight = DensityUtils.dpToPx(12) + (int) activity.screenWidth / 2;

                // Account for item width to align first and last positions
                int itemWidth = (view != null) ? view.getWidth() : DensityUtils.dpToPx(64);
                paddingLeft -= itemWidth / 2;
                paddingRight -=  itemWidth / 2;

                View recyclerView = (RecyclerView) activity.bindingShapeStyle.recyclerViewShapeBorder;
                recyclerView.setPadding(paddingLeft,
                        recyclerView.getPaddingTop(),
                        paddingRight,
                        recyclerView.getPaddingBottom());
            }
        }


    }
}
