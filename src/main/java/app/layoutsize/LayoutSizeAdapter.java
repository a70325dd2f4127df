/*
 * Shows a list of size strings as buttons. A tap is reported through a LayoutSizeClickListener
 * built from the adapter, the position, the size string split into its two parts, and the holder.
 * addSize inserts at index 0 and announces only that insert, so every earlier row shifts down by
 * one.
 */
package app.layoutsize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.BlendItemBinding;
import app.gallery.LayoutSizeClickListener;

/**
 * The canvas sizes of LayoutSizeActivity, each a "W x H" button; custom sizes are added in front.
 */
public final class LayoutSizeAdapter extends RecyclerView.Adapter<LayoutSizeAdapter.SizeViewHolder> {
    public final OnLayoutSizeSelectedListener listener;
    /**
     * Each entry is the width, then " x ", then the height. onBindViewHolder splits on that
     * separator, so "1200 x 628" gives ["1200", "628"]. The list is wrapped in an ArrayList
     * because Arrays.asList alone is fixed-size, and add(0, ...) would throw.
     */
    public final List<String> sizes = new ArrayList<>(Arrays.asList("1080 x 1080", "1080 x 1350", "1080 x 1920", "1920 x 1080", "1200 x 628", "1500 x 500", "2480 x 3508"));

    public LayoutSizeAdapter(OnLayoutSizeSelectedListener listener) {
        this.listener = listener;
    }

    public void addSize(String width, String height) {
        // Width and height are joined as given, with no numeric check.
        sizes.add(0, width + " x " + height);
        notifyItemInserted(0);
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SizeViewHolder(BlendItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(SizeViewHolder holder, int position) {
        holder.binding.button.setText(sizes.get(position));
        holder.binding.getRoot().setOnClickListener(new LayoutSizeClickListener(this, position, Arrays.asList(sizes.get(position).split(" x ")), holder));
    }

    @Override
    public int getItemCount() {
        return sizes.size();
    }

    public static final class SizeViewHolder extends RecyclerView.ViewHolder {
        public final BlendItemBinding binding;

        public SizeViewHolder(BlendItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnLayoutSizeSelectedListener {
        void onLayoutSizeSelected(int position, int width, int height, View view);
    }
}
