/*
 * Shows one thumbnail per filter preset. Every item draws the same shared bitmap, but each applies
 * its own ColorMatrixColorFilter built from that item's preset string. refresh swaps the bitmap
 * for a scaled copy of an image layer, takes the layer's saved selection and redraws every item.
 * onBindViewHolder parses the bound preset, folds its numbers into one ColorMatrix and outlines
 * the selected card. Clicks go through ClickAction with the bound position, and the listener
 * interface carries a chosen preset string outward.
 */
package app.imagefilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import binding.ItemFilterBinding;
import app.background.ui.ClickAction;
import app.imageedit.ImageLayer;
import app.util.DensityUtils;

import com.google.android.material.card.MaterialCardView;
import com.privevel.artlab.R;
import com.lanrator.lib.constant.views.SquareHeightImageView;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import tb.BackgroundFactory;
import tb.ColorMatrixUtils;

import androidx.viewbinding.ViewBindings;

import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter {
    /**
     * Thumbnail source shared by every item. It starts as the bundled demo drawable until refresh
     * replaces it with a scaled copy of a layer.
     */
    public Bitmap bitmap;
    // Each preset is a comma-separated list of adjustment values; the empty first entry means no filter
    public final List<String> fillters;
    /**
     * Kept for the click path; the adapter's own methods never call it.
     */
    public final OnFilterClickListener listener;
    /**
     * Position whose card gets the 2dp outline. refresh sets it from the layer.
     */
    public int selectedIndex;

    public interface OnFilterClickListener {
        void onFilterClick(int kind, int position, View view, String preset);
    }

    public FilterAdapter(Context context, OnFilterClickListener onFilterClickListener) {
        this.listener = onFilterClickListener;
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.demo_filter);
        // Each entry after the first must split into at least ten numbers, with the seventh and
        // eighth being whole ints. onBindViewHolder reads values by position from indices 0 to 4
        // and 6 to 9, so a shorter entry throws IndexOutOfBoundsException and a non-numeric one
        // throws NumberFormatException.
        this.fillters = CollectionsKt.listOf(new String[]{"", "50,50,56,50,37,43,5,-18944,50,50", "50,50,50,55,50,51,5,-10240,50,50", "43,58,60,50,42,51,17,-10240,50,50", "42,56,50,50,61,51,0,-10240,50,50", "43,58,59,50,46,51,1,-10240,50,50", "50,50,0,50,58,37,31,-25344,50,50", "50,50,0,50,66,293,0,-2031361,50,50", "41,56,0,50,62,217,0,-16752129,50,100", "41,56,0,50,50,217,0,-16752129,50,100", "71,50,0,33,50,217,0,-16752129,50,100", "20,71,0,57,50,217,0,-16752129,50,100", "64,54,0,57,50,51,0,-10240,50,0", "29,60,0,54,50,50,0,0,50,50", "46,50,54,50,54,326,8,-65392,50,50", "50,55,57,50,62,146,26,-16711826,30,50", "60,50,57,54,50,152,0,-16711801,50,50", "54,50,41,50,63,14,6,-50432,50,50", "50,50,50,50,35,51,33,-10240,50,50", "32,65,32,50,28,51,33,-10240,50,50", "32,67,50,50,35,51,33,-10240,50,50", "32,67,18,50,35,51,33,-10240,30,50", "41,50,50,50,66,346,0,-65477,36,50", "50,50,59,50,35,51,33,-10240,30,50", "50,50,50,50,50,51,14,-10240,50,50", "41,50,58,50,43,45,0,-16640,45,50", "37,55,50,50,35,51,33,-10240,30,50", "42,58,50,50,50,242,11,-16252673,50,50", "38,50,50,54,54,50,12,-11264,50,50", "63,43,10,50,36,38,40,-24320,50,50", "50,50,31,50,50,69,20,-2556160,50,50", "41,50,59,50,37,45,14,-16640,37,50", "40,57,38,50,64,346,12,-65477,30,50", "50,50,0,50,35,51,33,-10240,50,50", "50,50,13,50,58,184,33,-16716289,50,50", "59,65,20,50,35,17,50,-47104,30,50", "54,50,0,54,28,350,19,-65494,50,50", "42,50,41,50,45,43,21,-18944,50,50", "34,50,18,50,72,228,16,-16763905,50,50"});
    }

    /**
     * Takes the selection from layer.filterPosition and rebuilds the shared preview from the layer's two
     * dimensions, fitted against 96dp.
     */
    public final void refresh(ImageLayer layer) {
        this.selectedIndex = layer.filterPosition;
        // The target box is 96dp converted to pixels on both sides. The int casts below drop any
        // fraction, so a fitted width of 143.9 becomes 143.
        double density = DensityUtils.dpToPxDouble(96);
        double[] size = DensityUtils.fitSize(new double[]{layer.getOrientation(), layer.getHeight2()}, density, density);
        this.bitmap = layer.getScaledBitmap((int) size[0], (int) size[1]);
        Log.d("_TAG_", "ImageFilterAdapter: 111 : refresh adapter");
        // A full redraw is needed because both the shared bitmap and the selected index can
        // change, which affects every item.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.fillters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ColorMatrixColorFilter colorMatrixColorFilter;
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        ItemFilterBinding b = filterViewHolder.binding;
        // Only the selected card gets a 2dp stroke. Every other card is set back to 0 because
        // holders are recycled between positions.
        b.cardView.setStrokeWidth(this.selectedIndex == i ? DensityUtils.dpToPx(2) : 0);
        filterViewHolder.binding.imageView.setImageBitmap(this.bitmap);
        // Position 0 takes the else branch, so its thumbnail draws with no filter.
        if (i > 0) {
            ColorMatrix colorMatrix = new ColorMatrix();
            // Values are read by position below, so the order within a preset string decides which
            // adjustment each number feeds.
            List values = StringsKt.split(this.fillters.get(i), new String[]{","}, false, 0);
            // Each number goes through scaleProgress with its own range pair. The brightness,
            // contrast, saturation, exposure and hue results are multiplied by 100; the
            // temperature and X-process results are not.
            float f0 = BackgroundFactory.scaleProgress(Float.parseFloat((String) values.get(0)), -1.0f, 1.0f) * 100.0f;
            float f2 = BackgroundFactory.scaleProgress(Float.parseFloat((String) values.get(1)), -0.8f, 0.8f) * 100.0f;
            float f3 = BackgroundFactory.scaleProgress(Float.parseFloat((String) values.get(2)), -1.0f, 1.0f) * 100.0f;
            float f4 = BackgroundFactory.scaleProgress(Float.parseFloat((String) values.get(3)), -0.5f, 0.5f) * 100.0f;
            float f5 = BackgroundFactory.scaleProgress(Float.parseFloat((String) values.get(8)), -0.4f, 0.4f);
            float f6 = BackgroundFactory.scaleProgress(Float.parseFloat((String) values.get(4)), -1.0f, 1.0f);
            float f7 = BackgroundFactory.scaleProgress(Float.parseFloat((String) values.get(9)), -1.8f, 1.8f) * 100.0f;
            // Entry 7 becomes colorize's first argument and entry 6 its second. Negative entries
            // such as -10240 parse as ordinary ints.
            int parseInt = Integer.parseInt((String) values.get(7));
            int parseInt2 = Integer.parseInt((String) values.get(6));
            // All eight adjustments build up in one matrix, hue first and colorize last, so a
            // single ColorMatrixColorFilter carries them all.
            ColorMatrixUtils.adjustHue(colorMatrix, f7);
            // The scaled contrast value is truncated to int; for example, 12.8 passes as 12.
            ColorMatrixUtils.adjustContrast(colorMatrix, (int) f2);
            ColorMatrixUtils.adjustBrightness(colorMatrix, f0);
            ColorMatrixUtils.adjustSaturation(colorMatrix, f3);
            ColorMatrixUtils.adjustExposure(colorMatrix, f4);
            ColorMatrixUtils.adjustTemperature(colorMatrix, f6);
            ColorMatrixUtils.adjustXProcess(colorMatrix, f5);
            ColorMatrixUtils.colorize(colorMatrix, parseInt, parseInt2);
            colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        } else {
            colorMatrixColorFilter = null;
        }
        // The filter is set on every bind, null included, so a recycled view never keeps an
        // earlier preset's filter.
        filterViewHolder.binding.imageView.setColorFilter(colorMatrixColorFilter);
        // A new listener is made on each bind, capturing the position i that this bind used.
        filterViewHolder.binding.cardView.setOnClickListener(new ClickAction(this, i, filterViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.child_filter, viewGroup, false);
        // The layout root must be a MaterialCardView, or this cast throws ClassCastException.
        MaterialCardView cardView = (MaterialCardView) inflate;
        View findViewById = ViewBindings.findChildViewById(inflate, R.id.imageView);
        // If the image view is missing, creation fails at once with its resource name in the
        // message.
        if (findViewById != null) {
            ItemFilterBinding binding = new ItemFilterBinding(cardView, cardView, (SquareHeightImageView) findViewById, 0);
            return new FilterViewHolder(binding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.imageView)));
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final ItemFilterBinding binding;

        public FilterViewHolder(ItemFilterBinding itemFilterBinding) {
            super(itemFilterBinding.rootView);
            this.binding = itemFilterBinding;
        }
    }
}
