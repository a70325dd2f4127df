package app.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.home.LayoutSizeActivity;

/**
 * Selects the size just added in front of LayoutSizeActivity's list, by a click on its button.
 */
public final class LayoutSizeRunnable implements Runnable {
    public final LayoutSizeActivity activity;

    public LayoutSizeRunnable(LayoutSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RecyclerView.ViewHolder holder = activity.binding.recyclerView.findViewHolderForAdapterPosition(0);
        if (holder != null) {
            holder.itemView.performClick();
        }
    }
}
