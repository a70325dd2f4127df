/*
 * Keeps the ordered ColorItem rows of a RecyclerView: three fixed rows (transparent, selection,
 * picker), then the template colours, then the default colours, plus one selected position.
 * addColor inserts an unseen colour at index 3 and selects it, and findColorIndex selects a colour
 * already listed. Both use exact, case-sensitive matching and both go through updateSelection.
 * onBindViewHolder draws each row with ColorView.bindColor, marks the row at selectedIndex, and
 * attaches a ClickAction holding the holder, this adapter and the position.
 */
package app.colors;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.lanrator.lib.constant.views.ColorView;

import app.background.ui.ClickAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.layout.ViewPairBinding;
import app.util.DensityUtils;
import kotlin.collections.CollectionsKt;

/**
 * Colour list starting with the transparent, selection and picker entries, followed by the
 * template colours and the default colours.
 *
 */
public final class TemplateColorAdapter extends RecyclerView.Adapter {

    public final OnColorSelectedListener listener;
    public final ArrayList<ColorItem> colors;

    /**
     * -1 means no row is highlighted; this is the starting value.
     */
    public int selectedIndex;

    public TemplateColorAdapter(ArrayList<String> templateColors, OnColorSelectedListener listener) {
        this.listener = listener;
        this.colors = new ArrayList<>();
        this.selectedIndex = -1;

        // Mask 12 contains flag 4, so ColorItem leaves selected false on each row built here. All
        // three fixed rows hold "#000000", so addColor never adds that colour.
        this.colors.add(new ColorItem(ColorView.ColorType.TRANSPARENT, "#000000", false, false, 12));
        this.colors.add(new ColorItem(ColorView.ColorType.COLOR_SELECTION, "#000000", false, false, 12));
        this.colors.add(new ColorItem(ColorView.ColorType.COLOR_PICKER, "#000000", false, false, 12));

        // Null template entries are skipped; repeats between the lists are kept.
        for (String color : templateColors) {
            if (color == null) continue;
            this.colors.add(new ColorItem(ColorView.ColorType.COLOR, color, false, false, 12));
        }

        for (final String color : DensityUtils.getColors()) {
            this.colors.add(new ColorItem(ColorView.ColorType.COLOR, color, false, false, 12));
        }
    }

    /**
     * An existing colour, matched exactly with case included, leaves both the list and the
     * selection unchanged.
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
            // Index 3 is directly after the three fixed rows, and the full refresh rebinds every
            // shifted row before the new one is selected.
            this.colors.add(3, new ColorItem(ColorView.ColorType.COLOR, color, false, false, 12));
            this.notifyDataSetChanged();
            this.updateSelection(3);
        }
    }

    /**
     * Calls updateSelection for each exact match, so the last match is selected and returned.
     * Example: "#00FF00" at rows 6 and 12 returns 12. With no match, it returns 0 and the
     * selection stays as it was.
     */
    public final int findColorIndex(String color) {
        int result = 0;
        int i = 0;
        Iterator<ColorItem> iter = this.colors.iterator();

        while (iter.hasNext()) {
            Object value = iter.next();
            int index = i++;
            // True only when the counter wraps past Integer.MAX_VALUE; throwIndexOverflow throws.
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
     * Rebinds the previous and new rows; onBindViewHolder compares positions with selectedIndex,
     * so only the new row draws selected.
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
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;

        ColorView colorView = (ColorView) templateViewHolder.binding.child;

        // The mask 24 leaves the trailing optional arguments at their defaults.
        ColorView.bindColor(colorView, this.colors.get(position).color, this.colors.get(position).colorType, this.selectedIndex == position, 0.0f, false, 24, null);

        ((ColorView) templateViewHolder.binding.child).setOnClickListener(new ClickAction(templateViewHolder, this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one ViewPairBinding layout.
        return new TemplateViewHolder(ViewPairBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static final class TemplateViewHolder extends RecyclerView.ViewHolder {

        public final ViewPairBinding binding;

        public TemplateViewHolder(ViewPairBinding binding) {
            super((MaterialCardView) binding.root);
            this.binding = binding;
        }

    }
}
