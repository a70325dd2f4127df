/*
 * Binds a fixed list of nine size labels to tiles, shaping each tile's AspectRatioImageView from
 * its label and marking the tile at selectedItemPosition as selected. A tile's click goes through
 * LayoutSizeClickListener to the static method c. c moves the selection, rebinds the old and new
 * tiles, and passes the width and height to the listener.
 */
package com.yalantis.ucrop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.databinding.ChildCropSizeBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gallery.LayoutSizeClickListener;

/**
 * The crop screen's size strip: position 0 is free crop, the others "W x H" ratios. A tap selects
 * the tile and reports its size (0 x 0 for free crop) to the listener.
 */
public final class LayoutSizeAdapter extends RecyclerView.Adapter<LayoutSizeAdapter.ItemHolder> {
    public final OnLayoutSizeListener listener;
    /**
     * Every label after the first must be two integers joined by " x ", because both binding and
     * clicking parse them. selectedItemPosition starts at 0, the free tile.
     */
    private final List<String> list = new ArrayList<>(Arrays.asList("free", "1 x 1", "4 x 5", "9 x 16", "16 x 9", "3 x 4", "4 x 3", "2 x 3", "3 x 2"));
    private int selectedItemPosition;

    public LayoutSizeAdapter(OnLayoutSizeListener listener) {
        this.listener = listener;
    }

    public List<String> getList() {
        return list;
    }

    public int getSize() {
        return list.size();
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(ChildCropSizeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Position 0 gets an empty list and so takes the zero-ratio branch. "9 x 16" splits into
        // ["9", "16"] and gives the view a ratio of 9/16.
        List<String> parts = position == 0 ? new ArrayList<>() : Arrays.asList(list.get(position).split(" x "));
        if (parts.size() == 2) {
            holder.binding.imageViewRatioChild.setAspectRatio(Float.parseFloat(parts.get(0)), Float.parseFloat(parts.get(1)));
        } else {
            holder.binding.imageViewRatioChild.setAspectRatio(0, 0);
        }
        holder.binding.imageViewRatioChild.setSelected(position == selectedItemPosition);
        // A new click listener is made on each bind so that it carries this position and its
        // parsed parts.
        holder.binding.getRoot().setOnClickListener(new LayoutSizeClickListener(this, position, parts, holder));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The click of one tile (LayoutSizeClickListener kind 1).
     */
    public static void c(LayoutSizeAdapter adapter, int position, List items, ItemHolder holder, View view) {
        int previous = adapter.selectedItemPosition;
        adapter.selectedItemPosition = position;
        // Notifying both the old and the new position rebinds only the two affected tiles. Tapping
        // the selected tile again notifies the same position twice.
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(position);
        // Free crop reports 0 x 0, and "4 x 5" reports width 4 and height 5 as integers.
        int width = items.size() == 2 ? Integer.parseInt((String) items.get(0)) : 0;
        int height = items.size() == 2 ? Integer.parseInt((String) items.get(1)) : 0;
        adapter.listener.onLayoutSizeSelected(position, width, height, view);
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ChildCropSizeBinding binding;

        public ItemHolder(ChildCropSizeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnLayoutSizeListener {
        void onLayoutSizeSelected(int position, int width, int height, View view);
    }
}
