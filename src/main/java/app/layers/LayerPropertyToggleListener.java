/*
 * Click handler for the lock controls in a layer's popup. It sets the item's sticky flag (true for
 * mode 0, false otherwise), reports the change to the adapter's LayerActionListener, rebinds the
 * row and closes the popup. The flipped state is read before the flag is written, and the listener
 * is told before the row is rebound.
 */
package app.layers;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupWindow;

import app.imageedit.StickerItem;

public final class LayerPropertyToggleListener implements View.OnClickListener {

    /**
     * 0 sets sticky; 1 and every other value clear it, and the default branch repeats case 1.
     */
    public final int mode;

    /**
     * The item whose flag changes; the constructor does not check that it is the same object as
     * items.get(position).
     */
    public final StickerItem stickerItem;

    public final LayerAdapter adapter;

    public final int position;

    public final PopupWindow popupWindow;

    public LayerPropertyToggleListener(StickerItem stickerItem, LayerAdapter adapter, int position, PopupWindow popupWindow, int mode) {
        this.mode = mode;
        this.stickerItem = stickerItem;
        this.adapter = adapter;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                StickerItem stickerItem = this.stickerItem;
                LayerAdapter layerAdapter = this.adapter;
                int position = this.position;
                PopupWindow popupWindow = this.popupWindow;
                Intrinsics.checkNotNullParameter(stickerItem, "$aViewProperty");
                Intrinsics.checkNotNullParameter(layerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                // isFlipped goes out as the visible argument of onLayerVisibilityChanged, and the
                // new sticky value goes out as isLocked.
                boolean isFlipped = stickerItem.isFlipped();
                // The flag is written both to the list entry at position and to the captured item,
                // which may be different objects. position must still lie inside items, or get
                // throws.
                layerAdapter.items.get(position).setSticky(true);
                stickerItem.setSticky(true);
                layerAdapter.listener.onLayerVisibilityChanged(stickerItem.getTimestamp(), isFlipped, true);
                // Rebinding lets onBindViewHolder redraw the row from the item's current state.
                layerAdapter.notifyItemChanged(position);
                popupWindow.dismiss();
                return;
            }
            case 1: {
                StickerItem stickerItem = this.stickerItem;
                LayerAdapter layerAdapter = this.adapter;
                int position = this.position;
                PopupWindow popupWindow = this.popupWindow;
                Intrinsics.checkNotNullParameter(stickerItem, "$aViewProperty");
                Intrinsics.checkNotNullParameter(layerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                boolean isFlipped = stickerItem.isFlipped();
                // Same steps as case 0, with the flag cleared.
                layerAdapter.items.get(position).setSticky(false);
                stickerItem.setSticky(false);
                layerAdapter.listener.onLayerVisibilityChanged(stickerItem.getTimestamp(), isFlipped, false);
                layerAdapter.notifyItemChanged(position);
                popupWindow.dismiss();
                return;
            }
            default: {
                StickerItem stickerItem = this.stickerItem;
                LayerAdapter layerAdapter = this.adapter;
                int position = this.position;
                PopupWindow popupWindow = this.popupWindow;
                Intrinsics.checkNotNullParameter(stickerItem, "$aViewProperty");
                Intrinsics.checkNotNullParameter(layerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                boolean isFlipped = stickerItem.isFlipped();
                layerAdapter.items.get(position).setSticky(false);
                stickerItem.setSticky(false);
                layerAdapter.listener.onLayerVisibilityChanged(stickerItem.getTimestamp(), isFlipped, false);
                layerAdapter.notifyItemChanged(position);
                popupWindow.dismiss();
                return;
            }
        }
    }
}
