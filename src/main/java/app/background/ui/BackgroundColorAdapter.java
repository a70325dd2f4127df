/*
 * Shows a list of color swatches held in an AsyncListDiffer and reports taps to a
 * BackgroundItemListener. Each bind stores the item in its view holder and makes the holder its
 * own click handler, so a tap reads the item stored at bind time. The swatch style depends on
 * position and on transparentFirst. colorId is a plain field the caller sets, and it is passed
 * through unchanged on every tap.
 */
package app.background.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.R;
import com.lanrator.lib.constant.views.ColorView;

import model.BackgroundImage;

public final class BackgroundColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The differ owns the current list. getItemCount and onBindViewHolder both read
     * getCurrentList, and new lists are compared through BackgroundColorDiffCallback.
     */
    public final AsyncListDiffer<BackgroundImage> differ = new AsyncListDiffer<>(this, new BackgroundColorDiffCallback());
    public BackgroundItemListener listener;
    /**
     * When true, position 0 is a transparent swatch and position 1 the picker. When false,
     * position 0 is the picker.
     */
    public boolean transparentFirst = true;
    public int colorId;

    public final class ColorItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set in onBindViewHolder. A tap on a holder that was never bound throws
         * IllegalStateException.
         */
        public BackgroundImage item;
        public ColorView colorView;

        public ColorItemViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.colorView);
            this.colorView = (ColorView) findViewById;
        }

        @Override
        public final void onClick(View view) {
            BackgroundImage backgroundImage = this.item;
            if (backgroundImage != null) {
                String value = backgroundImage.getValue();
                // Items whose value is null ignore taps.
                if (value != null) {
                    BackgroundItemListener backgroundItemListener = BackgroundColorAdapter.this.listener;
                    if (backgroundItemListener != null) {
                        // The listener gets the holder's current adapter position, the adapter's
                        // colorId and the item's color value.
                        backgroundItemListener.onItemColorClick(getAdapterPosition(), BackgroundColorAdapter.this.colorId, value);
                    }
                }
            } else {
                throw new IllegalStateException("backgroundsImages has not been initialized");
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The current list is indexed by the holder's adapter position rather than by the position
        // argument.
        int adapterPosition = viewHolder.getAdapterPosition();
        if (viewHolder instanceof ColorItemViewHolder) {
            ColorItemViewHolder colorItemViewHolder = (ColorItemViewHolder) viewHolder;
            Object obj = this.differ.getCurrentList().get(adapterPosition);
            BackgroundImage backgroundImage = (BackgroundImage) obj;
            ColorView.ColorType colorType = ColorView.ColorType.COLOR_PICKER;
            ColorView.ColorType colorType2 = ColorView.ColorType.COLOR;
            colorItemViewHolder.item = backgroundImage;
            colorItemViewHolder.itemView.setOnClickListener(colorItemViewHolder);
            BackgroundImage backgroundImage2 = colorItemViewHolder.item;
            if (backgroundImage2 != null) {
                String value = backgroundImage2.getValue();
                // A null value skips setColor, so the recycled ColorView keeps whatever it showed
                // before.
                if (value != null) {
                    // Example: with transparentFirst true, positions 0, 1 and 2 become
                    // TRANSPARENT, COLOR_PICKER and COLOR. With it false, they become
                    // COLOR_PICKER, COLOR and COLOR.
                    if (BackgroundColorAdapter.this.transparentFirst) {
                        if (adapterPosition != 0) {
                            if (adapterPosition != 1) {
                                colorItemViewHolder.colorView.setColor(value, colorType2, false);
                            } else {
                                colorItemViewHolder.colorView.setColor(value, colorType, false);
                            }
                        } else {
                            colorItemViewHolder.colorView.setColor(value, ColorView.ColorType.TRANSPARENT, false);
                        }
                    } else if (adapterPosition == 0) {
                        colorItemViewHolder.colorView.setColor(value, colorType, false);
                    } else {
                        colorItemViewHolder.colorView.setColor(value, colorType2, false);
                    }
                }
            } else {
                throw new IllegalStateException("backgroundsImages has not been initialized");
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only one view type exists. The row is inflated without attaching, and the RecyclerView
        // attaches it itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.child_background_item_color, viewGroup, false);
        return new ColorItemViewHolder(inflate);
    }
}
