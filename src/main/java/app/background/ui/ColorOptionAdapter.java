/*
 * Shows a fixed list of color strings as swatches and reports taps to a ColorSelectionListener.
 * Each bind attaches a new type-1 BackgroundClickListener that carries this adapter and the
 * position. On click, that listener reads the color back from this adapter's list.
 */
package app.background.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.privevel.artlab.R;
import com.lanrator.lib.constant.views.ColorView;

import java.util.List;

import app.binding.ColorItemBinding;
import androidx.viewbinding.ViewBindings;

public final class ColorOptionAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given. getItemCount and binding read it directly, and nothing here notifies the
     * adapter when its contents change.
     */
    public final List<String> colors;
    public ColorSelectionListener listener;
    /**
     * Chooses which position shows the transparent swatch and which shows the picker.
     */
    public boolean hasTransparentFirst;

    public ColorOptionAdapter(boolean hasTransparentFirst, List<String> list, ColorSelectionListener colorSelectionListener) {
        super();
        this.hasTransparentFirst = hasTransparentFirst;
        this.colors = list;
        this.listener = colorSelectionListener;
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorOptionViewHolder colorOptionViewHolder = (ColorOptionViewHolder) holder;
        ColorView.ColorType colorType = ColorView.ColorType.COLOR_PICKER;
        ColorView.ColorType colorType2 = ColorView.ColorType.COLOR;
        // With a transparent swatch first the picker sits at position 1, otherwise at position 0
        if (this.hasTransparentFirst) {
            if (position == 0) {
                colorType = ColorView.ColorType.TRANSPARENT;
            } else if (position != 1) {
                colorType = colorType2;
            }
        } else if (position != 0) {
            colorType = colorType2;
        }
        // A new listener is created on every bind and replaces the previous one on the recycled
        // row.
        colorOptionViewHolder.itemView.setOnClickListener(new BackgroundClickListener(this, position));
        // Example: with hasTransparentFirst false, position 0 keeps COLOR_PICKER and position 3
        // becomes COLOR.
        colorOptionViewHolder.binding.colorView.setColor(this.colors.get(position), colorType, false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.child_background_item_color, viewGroup, false);
        // The colorView child is checked before the binding is built. If it is missing, a
        // NullPointerException names its resource id. The root is cast to MaterialCardView.
        ColorView colorView = (ColorView) ViewBindings.findChildViewById(inflate, R.id.colorView);
        if (colorView != null) {
            return new ColorOptionViewHolder(new ColorItemBinding((MaterialCardView) inflate, colorView, 0));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.colorView)));
    }

    public final class ColorOptionViewHolder extends RecyclerView.ViewHolder {
        public final ColorItemBinding binding;

        public ColorOptionViewHolder(ColorItemBinding colorItemBinding) {
            super(colorItemBinding.root);
            this.binding = colorItemBinding;
        }
    }
}
