/*
 * ItemTouchHelper callback for the layer list: it forwards row moves and swipes to an
 * ItemTouchAdapter and fades swiped rows out while they are drawn. Two public flags gate
 * long-press drag and swipe, and both start off. Exceptions from moves and swipes are caught and
 * printed, and a failed swipe forces a full list refresh.
 */
package app.layers;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class LayerTouchCallback extends ItemTouchHelper.Callback {
    public final ItemTouchAdapter adapter;

    /**
     * Both start false, so ItemTouchHelper begins no long-press drag and no swipe until a caller
     * sets them; ItemTouchHelper.startDrag can still begin a drag.
     */
    public boolean longPressDragEnabled = false;

    public boolean swipeEnabled = false;
    
    public LayerTouchCallback(ItemTouchAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    @Override
    public boolean isItemViewSwipeEnabled() {
        return this.swipeEnabled;
    }
    
    @Override
    public boolean isLongPressDragEnabled() {
        return this.longPressDragEnabled;
    }
    
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Action state 0 is idle, so the holder is told only when a drag or swipe selects it.
        if (actionState != 0 && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
    }
    
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Packed movement flags: grids drag up/down/left/right without swipe,
        // lists drag up/down and swipe start/end.
        return recyclerView.getLayoutManager() instanceof GridLayoutManager ? 983055 : 208947;
    }
    
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Once the library has cleared its own state, alpha goes back to 1, since onChildDraw
        // fades rows during a swipe.
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }
    
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Rows of different view types are never swapped; returning false tells ItemTouchHelper
        // the move did not happen.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        } else {
            try {
                this.adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // true is returned even when onItemMove threw, after the stack trace is printed.
            return true;
        }
    }
    
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        try {
            this.adapter.onItemDismiss(viewHolder.getAdapterPosition());
        } catch (Exception exception) {
            exception.printStackTrace();
            // When the dismiss throws, the parent RecyclerView's adapter is told that all data
            // changed, so every row redraws from current data.
            if (viewHolder.itemView.getParent() instanceof RecyclerView) {
                RecyclerView.Adapter<?> listAdapter = ((RecyclerView) viewHolder.itemView.getParent()).getAdapter();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Action state 1 is swiping. Alpha falls with distance: dX = -100 on a 400 px row gives 1
        // - 100/400 = 0.75, reaching 0 at a full width. The row is translated here, so super is
        // skipped; drags use super.
        if (actionState == 1) {
            float alpha = 1.0f - Math.abs(dX) / ((float) viewHolder.itemView.getWidth());
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
    
}
