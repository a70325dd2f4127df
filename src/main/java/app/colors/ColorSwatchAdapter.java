/*
 * Keeps the ordered ColorItem rows that a RecyclerView shows: two fixed rows, then the template
 * colours, then the default colours, plus one selected position. addColor inserts an unseen colour
 * at index 2 and selects it, and findColorIndex selects a colour already in the list. Both go
 * through updateSelection, which rebinds the old and new rows. Rows are inflated from the bordered
 * shape layout, with a ColorView inside a card, and onBindViewHolder gives each ColorView its
 * colour, type and selected state.
 */
package app.colors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.privevel.artlab.R;
import com.lanrator.lib.constant.views.ColorView;

import app.background.ui.ClickAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.binding.ColorItemBinding;
import androidx.viewbinding.ViewBindings;

import app.util.DensityUtils;
import kotlin.collections.CollectionsKt;

/**
 * Colour list with the selection and picker entries, shown with the bordered shape layout.
 *
 */
public final class ColorSwatchAdapter extends RecyclerView.Adapter {

    public final OnColorSelectedListener listener;
    public final ArrayList<ColorItem> colors;

    /**
     * -1 means no row is highlighted, which is the starting state.
     */
    public int selectedIndex;

    public ColorSwatchAdapter(ArrayList<String> templateColors, OnColorSelectedListener listener) {
        this.listener = listener;
        this.colors = new ArrayList<>();
        this.selectedIndex = -1;

        // Mask 12 contains flag 4, so ColorItem keeps selected false on every row built here. Both
        // fixed rows hold "#000000", so addColor always treats that colour as present.
        this.colors.add(new ColorItem(ColorView.ColorType.COLOR_SELECTION, "#000000", false, false, 12));
        this.colors.add(new ColorItem(ColorView.ColorType.COLOR_PICKER, "#000000", false, false, 12));

        // Null template entries are dropped; colours that appear in both the template and the
        // default lists are kept twice.
        for (String color : templateColors) {
            if (color == null) continue;
            this.colors.add(new ColorItem(ColorView.ColorType.COLOR, color, false, false, 12));
        }

        for (final String color : DensityUtils.getColors()) {
            this.colors.add(new ColorItem(ColorView.ColorType.COLOR, color, false, false, 12));
        }
    }

    /**
     * Matches exactly, case included, against all rows; if the colour exists, nothing changes.
     */
    public final void addColor(String color) {
        if (color == null) return;

        boolean found = false;

        for (ColorItem item : this.colors) {
            if (Objects.equals(item.color, color)) {
                found = true;
                break;
            }
        }

        if (!found) {
            // Index 2 is directly after the two fixed entries.
            this.colors.add(2, new ColorItem(ColorView.ColorType.COLOR, color, false, false, 12));
            // A full refresh is needed because every row from index 2 on has shifted down by one.
            this.notifyDataSetChanged();
            this.updateSelection(2);
        }
    }

    /**
     * Walks every row and calls updateSelection on each exact match, so when there are several
     * matches the last one ends up selected and its index is returned. Example: with "#FF0000" at
     * rows 4 and 9, row 4 and then row 9 is selected, and 9 is returned. When nothing matches, the
     * result is 0 and the selection is left as it was.
     */
    public final int findColorIndex(String color) {
        int result = 0;
        int i = 0;
        Iterator<ColorItem> iter = this.colors.iterator();

        while (iter.hasNext()) {
            Object value = iter.next();
            int index = i++;
            // True only after the counter wraps past Integer.MAX_VALUE; throwIndexOverflow throws,
            // and throw null just ends this path.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            final ColorItem item = (ColorItem) value;
            if (Objects.equals(item.color, color)) {
                this.updateSelection(index);
                result = index;
            }
        }

        return result;
    }

    /**
     * Rebinds the old and new rows; since onBindViewHolder compares each position with
     * selectedIndex, the old row draws unselected and the new one selected.
     */
    public final void updateSelection(int newIndex) {
        int previousIndex = this.selectedIndex;
        this.selectedIndex = -1;
        this.notifyItemChanged(previousIndex);
        this.selectedIndex = newIndex;
        this.notifyItemChanged(newIndex);
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SwatchViewHolder templateViewHolder = (SwatchViewHolder) holder;

        ColorView colorView = templateViewHolder.binding.colorView;

        // The mask 24 leaves the trailing optional arguments at their defaults.
        ColorView.bindColor(colorView, this.colors.get(position).color, this.colors.get(position).colorType, this.selectedIndex == position, 0.0f, false, 24, null);

        // The position captured here stays correct after an insertion, because addColor rebinds
        // every row.
        templateViewHolder.binding.colorView.setOnClickListener(new ClickAction(templateViewHolder, this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_color_list_shape_border, parent, false);

        int id = R.id.colorView;
        // findChildViewById returns null when the inflated layout has no view with this id, and
        // that case ends in the NullPointerException below, which names the missing resource.
        ColorView colorView = (ColorView) ViewBindings.findChildViewById(view, id);
        if (colorView != null) {
            // The layout's root must be a MaterialCardView; through the binding it becomes the
            // holder's item view.
            MaterialCardView cardView = (MaterialCardView) view;
            ColorItemBinding binding = new ColorItemBinding(cardView, colorView, 1);
            return new SwatchViewHolder(binding);
        } else {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    public static final class SwatchViewHolder extends RecyclerView.ViewHolder {

        public final ColorItemBinding binding;

        public SwatchViewHolder(ColorItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

    }
}
