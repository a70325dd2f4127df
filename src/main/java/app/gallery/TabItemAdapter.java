/*
 * Shows category tabs as buttons in a RecyclerView. submitList replaces the backing list and
 * animates the difference, onCreateViewHolder inflates one button per tab, and onBindViewHolder
 * sets the button's title, selection state, color and click handler. The adapter keeps its own
 * copy of the items, and the tab whose position equals selectedPosition is drawn selected.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BlendItemBinding;
import app.template2.TemplateCategoryData;
import app.background.ui.ClickAction;
import app.util.DensityUtils;

import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TabItemAdapter extends RecyclerView.Adapter<TabItemAdapter.TabViewHolder> {
    public final ArrayList<TemplateCategoryData> items = new ArrayList<>();
    /**
     * -1 matches no position, so no tab starts out selected.
     */
    public int selectedPosition = -1;
    public final OnTabSelectListener owner;

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public final BlendItemBinding binding;

        public TabViewHolder(BlendItemBinding blendItemBinding) {
            super(blendItemBinding.getRoot());
            this.binding = blendItemBinding;
        }
    }
    public interface OnTabSelectListener {
        void onItemSelected(int i, TemplateCategoryData item);
    }

    public TabItemAdapter(OnTabSelectListener onTabSelectListener) {
        this.owner= onTabSelectListener;
    }

    public final void submitList(List<TemplateCategoryData> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
        // The diff must be computed before items is cleared, because the callback reads the old
        // list through this same object. Updates are dispatched only after the new items are in
        // place, so the counts RecyclerView sees match. Mode 0 treats equal ids as one tab and
        // equal titles as unchanged content.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TemplateDiffCallback(this.items, list, 0));
        this.items.clear();
        this.items.addAll(list);
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(TabViewHolder tabViewHolder, int position) {
        TabViewHolder tabViewHolder2 = tabViewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabViewHolder2, "holder");
        tabViewHolder2.binding.button.setText(items.get(position).getTitle());
        tabViewHolder2.binding.button.setSelected(position == selectedPosition);

        // The color comes from the holder's adapter position, while the selection state uses the
        // position argument.
        tabViewHolder2.binding.button.setBackgroundColor(DensityUtils.getPlaceholderColor(tabViewHolder2.getAdapterPosition()));
        tabViewHolder2.binding.button.setOnClickListener(new ClickAction(tabViewHolder2, this, position));
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tab_item_child, viewGroup, false);
        Objects.requireNonNull(view, "rootView");
        // The layout's root must itself be a MaterialButton, or this cast throws. The same button
        // then serves as both the root and the button in the binding.
        MaterialButton button = (MaterialButton) view;
        return new TabViewHolder(new BlendItemBinding(button, button, 2));
    }
}
