/*
 * Positive-button handler for the delete confirmation built by DeleteWarningClickListener. On
 * click it closes the dialog and checks that the stored position still names an entry in the
 * adapter's items. Only then does it close the popup, report the removal to the adapter's
 * LayerActionListener with the item at that position, and notify the RecyclerView. Both mode
 * values run the same steps.
 */
package app.layers;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.widget.PopupWindow;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    /**
     * DeleteWarningClickListener passes 0 or 1; every value other than 0 takes the default branch,
     * which repeats case 0.
     */
    public final int mode;

    /**
     * Adapter index of the layer to delete, fixed when the dialog was built, so it is checked
     * again against the current list.
     */
    public final int position;

    public final LayerAdapter adapter;

    public final PopupWindow popupWindow;

    public DeleteConfirmListener(int position, LayerAdapter adapter, PopupWindow popupWindow, int mode) {
        this.mode = mode;
        this.position = position;
        this.adapter = adapter;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                int position = this.position;
                LayerAdapter layerAdapter = this.adapter;
                PopupWindow popupWindow = this.popupWindow;
                // Throws if either captured reference is null, before the dialog is touched.
                Intrinsics.checkNotNullParameter(layerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                // The dialog closes first, so it goes away even when the position turns out to be
                // stale.
                dialogInterface.dismiss();
                // This check alone still lets position == size through; the search below rejects
                // that case.
                if (position <= layerAdapter.items.size()) {
                    // index of the position among the current items, or -1 when it is out of range
                    int found = -1;
                    int last = layerAdapter.items.size() - 1;
                    if (last >= 0) {
                        // Walks 0..last looking for position. With 3 items and position 2 it stops
                        // at index 2. With position 3 or any negative value it runs out, leaves
                        // found at -1, and the popup stays open.
                        int index = 0;
                        while (true) {
                            int next = index + 1;
                            if (index == position) {
                                found = index;
                                break;
                            } else if (next > last) {
                                break;
                            } else {
                                index = next;
                            }
                        }
                    }
                    if (found != -1) {
                        popupWindow.dismiss();
                        // The item is read from items before notifyItemRemoved is sent, and the
                        // adapter's list itself is not edited here.
                        layerAdapter.listener.onLayerRemoved(position, layerAdapter.items.get(position));
                        layerAdapter.notifyItemRemoved(found);
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                int position = this.position;
                LayerAdapter layerAdapter = this.adapter;
                PopupWindow popupWindow = this.popupWindow;
                Intrinsics.checkNotNullParameter(layerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                dialogInterface.dismiss();
                if (position <= layerAdapter.items.size()) {
                    int found = -1;
                    int last = layerAdapter.items.size() - 1;
                    if (last >= 0) {
                        int index = 0;
                        while (true) {
                            int next = index + 1;
                            if (index == position) {
                                found = index;
                                break;
                            } else if (next > last) {
                                break;
                            } else {
                                index = next;
                            }
                        }
                    }
                    if (found != -1) {
                        popupWindow.dismiss();
                        layerAdapter.listener.onLayerRemoved(position, layerAdapter.items.get(position));
                        layerAdapter.notifyItemRemoved(found);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
