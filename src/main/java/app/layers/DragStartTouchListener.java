/*
 * Touch handler for a layer row's drag handle: on a finger-down event it reports the holder and
 * its current adapter position to the adapter's LayerActionListener through onDragStarted.
 */
package app.layers;

import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DragStartTouchListener implements View.OnTouchListener {

    public final LayerAdapter adapter;

    public final LayerAdapter.LayerViewHolder viewHolder;

    public DragStartTouchListener(LayerAdapter adapter, LayerAdapter.LayerViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LayerAdapter layerAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(layerAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        // Action 0 is MotionEvent.ACTION_DOWN, so the report fires once per touch and not on each
        // move.
        if (motionEvent.getAction() == 0) {
            layerAdapter.listener.onDragStarted(viewHolder, viewHolder.getAdapterPosition());
        }
        // Returning false leaves the event unconsumed for the view's other handling.
        return false;
    }
}
