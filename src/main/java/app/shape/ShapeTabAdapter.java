/*
 * Adapter for the row of shape option tabs: four ShapeTab entries built in the constructor, in the
 * order OFF, Size, Color, Type, each shown as a button labelled with the tab text. The button at
 * selectedPosition is marked selected, and clicks go to ClickAction with this adapter, the
 * position and the holder.
 */
package app.shape;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.background.ui.ClickAction;
import app.binding.BlendItemBinding;

import com.privevel.artlab.editing.shape.ShapeType;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ShapeTabAdapter extends RecyclerView.Adapter<ShapeTabAdapter.ShapeTabViewHolder> {
    public final ArrayList<ShapeTab> infos;
    public final ShapeItemListener listener;
    /**
     * Starts at 0, the OFF tab, and takes effect only when rows are bound again.
     */
    public int selectedPosition;

    public ShapeTabAdapter(ShapeItemListener listener) {
        this.listener = listener;
        infos = new ArrayList<ShapeTab>();
        infos.add(new ShapeTab(ShapeType.OFF, "OFF"));
        infos.add(new ShapeTab(ShapeType.SIZE, "Size"));
        infos.add(new ShapeTab(ShapeType.COLOR, "Color"));
        infos.add(new ShapeTab(ShapeType.TYPE, "Type"));
    }

    @Override
    public ShapeTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new ShapeTabViewHolder(BlendItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ShapeTabViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.binding.button.setSelected(selectedPosition == position);
        // Position indexes infos directly, so the list and getItemCount must stay in step.
        holder.binding.button.setText(infos.get(position).label);
        holder.binding.button.setOnClickListener(new ClickAction(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public static final class ShapeTabViewHolder extends RecyclerView.ViewHolder {
        public final BlendItemBinding binding;

        public ShapeTabViewHolder(BlendItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
