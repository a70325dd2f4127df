/*
 * Dialog button handler that dismisses the dialog, then reports the layer at the stored position
 * as removed to the adapter's listener and notifies the RecyclerView of that removal.
 */
package app.layers;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

public final class DeleteLayerListener implements DialogInterface.OnClickListener {
    public final int position;
    public final LayerAdapter adapter;

    public DeleteLayerListener(int position, LayerAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int position = this.position;
        LayerAdapter layerAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(layerAdapter, "this$0");
        dialogInterface.dismiss();
        // -1 is RecyclerView's NO_POSITION and is the only value skipped; any other value must
        // index items, or get throws.
        if (position != -1) {
            layerAdapter.listener.onLayerRemoved(position, layerAdapter.items.get(position));
            layerAdapter.notifyItemRemoved(position);
        }
    }
}
