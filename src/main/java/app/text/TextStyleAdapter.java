/*
 * Fixes four tabs at construction; each bind marks the tab at selectedIndex and routes its tap
 * through a ClickAction holding this adapter, the position and the holder.
 */
package app.text;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.R;

import java.util.ArrayList;

import app.background.ui.ClickAction;
import app.binding.BlendItemBinding;

/** The text style strip: one tab per page of the text panel; the selected tab shows selected. */
public final class TextStyleAdapter extends RecyclerView.Adapter<TextStyleAdapter.TextStyleViewHolder> {

    /**
     * Starts at 0, so the first tab shows selected; it is read only while binding, so a change
     * appears only after the tabs are rebound.
     */
    public int selectedIndex;
    public final ArrayList<TextStyleType> list = new ArrayList<>();
    public final TextStyleItemListener listener;

    public TextStyleAdapter(TextStyleItemListener listener) {
        this.listener = listener;
        // Add order fixes the positions that selectedIndex and ClickAction use; FONT gets no tab
        // here, so positions run 0 to 3.
        list.add(new TextStyleType(TextStyleType.Kind.TEXT, R.string.text));
        list.add(new TextStyleType(TextStyleType.Kind.COLOR, R.string.color));
        list.add(new TextStyleType(TextStyleType.Kind.BW, R.string.border));
        list.add(new TextStyleType(TextStyleType.Kind.OPACITY, R.string.opacity));
    }

    @Override
    public TextStyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextStyleViewHolder(BlendItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(TextStyleViewHolder holder, int position) {
        holder.binding.button.setSelected(position == selectedIndex);
        holder.binding.button.setText(list.get(position).titleRes);
        // A new ClickAction on every bind keeps the position right as holders are reused for other
        // rows.
        holder.binding.button.setOnClickListener(new ClickAction(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static final class TextStyleViewHolder extends RecyclerView.ViewHolder {
        public final BlendItemBinding binding;

        public TextStyleViewHolder(BlendItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
