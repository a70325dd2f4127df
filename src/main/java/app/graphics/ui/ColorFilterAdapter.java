/*
 * Shows a fixed two-entry list of filter choices, OFF and COLOR, as buttons in a RecyclerView,
 * each labelled from a string resource. Binding marks the button at selectedIndex as selected and
 * attaches a ClickAction built from the adapter, the position and the holder. Binding is the only
 * place the highlight is applied, so code that changes selectedIndex must also rebind the rows for
 * the highlight to move.
 */
package app.graphics.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.R;

import app.background.ui.ClickAction;
import app.binding.BlendItemBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ColorFilterAdapter extends RecyclerView.Adapter {
    public final FilterListener listener;
    public final ArrayList<FilterOption> options;
    /**
     * Starts at 0, so the OFF entry is shown selected until this changes.
     */
    public int selectedIndex;

    public ColorFilterAdapter(FilterListener listener) {
        super();
        this.listener = listener;
        this.options = new ArrayList<>();
        this.options.add(new FilterOption(FilterMode.OFF, R.string.off));
        this.options.add(new FilterOption(FilterMode.COLOR, R.string.color));
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        FilterOption option = this.options.get(position);
        holder.binding.button.setText(option.labelRes);
        // Set on every bind because a recycled holder keeps the selected state of the row it
        // showed before.
        holder.binding.button.setSelected(selectedIndex == position);


        holder.binding.button.setOnClickListener(new ClickAction(this, position, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BlendItemBinding binding = BlendItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FilterViewHolder(binding);
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {

        public final BlendItemBinding binding;
        public FilterViewHolder(BlendItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
