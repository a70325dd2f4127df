/*
 * Shows one labelled button per AdjustType and marks the one at selectedPosition as selected.
 * Binding sets each button's label and selected state, and each click goes through ClickAction
 * with the bound position. setSelected moves the mark by asking for only the old and new rows to
 * be redrawn.
 */
package app.imagefilter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemSettingBinding;
import app.background.ui.ClickAction;

import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import java.util.List;
import java.util.Objects;

public final class GraphicsAdjustAdapter extends RecyclerView.Adapter {
    public final List<AdjustType> adjustTypes;
    /**
     * Starts at 0, so the first entry, BRIGHTNESS, shows as selected before setSelected is ever
     * called.
     */
    public int selectedPosition;
    public final OnAdjustClickListener listener;

    public interface OnAdjustClickListener {
        void onAdjustClick(int layerId, int position, View view, AdjustType adjustType);
    }

    public GraphicsAdjustAdapter(OnAdjustClickListener onAdjustClickListener) {
        this.listener = onAdjustClickListener;
        // This list fixes the type at each position. It matches the enum's declaration order but
        // is written out in full.
        this.adjustTypes = CollectionsKt.listOf(new AdjustType[]{AdjustType.BRIGHTNESS, AdjustType.CONTRAST, AdjustType.SATURATION, AdjustType.EXPOSURE, AdjustType.TEMPERATURE, AdjustType.COLORIZE, AdjustType.X_PROGRESS, AdjustType.HUE});
    }

    @Override
    public int getItemCount() {
        return this.adjustTypes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AdjustViewHolder adjustViewHolder = (AdjustViewHolder) holder;
        // Enum names are shown with spaces instead of underscores
        adjustViewHolder.binding.button.setText(StringsKt.replace(this.adjustTypes.get(i).toString(), "_", " ", false));
        // The selected state is set again on every bind because holders are recycled.
        adjustViewHolder.binding.button.setSelected(this.selectedPosition == i);
        adjustViewHolder.binding.button.setOnClickListener(new ClickAction(this, i, adjustViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.child_graphics_adjust_item, viewGroup, false);
        Objects.requireNonNull(inflate, "rootView");
        // The inflated root must itself be a MaterialButton, since it serves as both root view and
        // button.
        MaterialButton materialButton = (MaterialButton) inflate;
        ItemSettingBinding binding = new ItemSettingBinding(materialButton, materialButton, 0);
        return new AdjustViewHolder(binding);
    }

    /**
     * Notifies the old row and then the new one, so only those two rows rebind. Moving from 2 to 5
     * redraws rows 2 and 5; passing the current index notifies that row twice and it stays
     * selected.
     */
    public final void setSelected(int i) {
        int i2 = this.selectedPosition;
        this.selectedPosition = -1;
        notifyItemChanged(i2);
        this.selectedPosition = i;
        notifyItemChanged(i);
    }

    public static final class AdjustViewHolder extends RecyclerView.ViewHolder {
        public final ItemSettingBinding binding;

        public AdjustViewHolder(ItemSettingBinding itemSettingBinding) {
            super(itemSettingBinding.rootView);
            this.binding = itemSettingBinding;
        }
    }
}
