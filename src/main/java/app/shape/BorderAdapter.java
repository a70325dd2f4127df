/*
 * RecyclerView adapter for a fixed list of nine border styles, each loaded from the asset
 * border_type_<position>.webp under shape_border/ into a card whose stroke marks the selected one.
 * Clicks go to ClickAction, which receives the holder, this adapter and the position.
 */
package app.shape;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.privevel.artlab.R;
import com.lanrator.lib.constant.views.SquareHeightImageView;

import app.background.ui.ClickAction;
import app.binding.BorderItemBinding;
import app.image.ImageLoaderKt;
import app.util.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class BorderAdapter extends RecyclerView.Adapter<BorderAdapter.BorderViewHolder> {
    public final BorderClickListener listener;
    /**
     * Bind reads this, so after a change both the old and the new positions must be rebound for
     * the highlight to move.
     */
    public int selectedIndex;

    public final int borderWidth;

    public BorderAdapter(BorderClickListener listener) {
        this.listener = listener;

        final float mDensity = Resources.getSystem().getDisplayMetrics().density;
        // 1.5 dp in pixels, truncated: density 2.0 gives 3 px, density 2.625 gives 3.9375 and so 3
        // px.
        borderWidth = (int) (1.5f * mDensity);
    }

    @Override
    public BorderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_shape_border, parent, false);
        MaterialCardView card = (MaterialCardView) view;
        SquareHeightImageView imageView = (SquareHeightImageView) ViewBindings.findChildViewById(view, R.id.imageView);
        if (imageView == null) {
            // Fails at creation with the missing child's resource name instead of binding a null
            // view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageView)));
        }
        // The inflated card is both the root and the bordered view.
        return new BorderViewHolder(new BorderItemBinding(card, card, imageView, 1));
    }

    @Override
    public void onBindViewHolder(BorderViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.binding.border.setStrokeWidth(selectedIndex == position ? borderWidth : 0);
        SquareHeightImageView imageView = holder.binding.imageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.imageView");
        // Position 4 loads border_type_4.webp; positions 0 to 8 need nine such files.
        ImageLoaderKt.loadAsset(imageView, "border_type_" + position + ".webp", "shape_border/", 0f, 4);
        holder.binding.border.setOnClickListener(new ClickAction(holder, this, position));
    }

    @Override
    public int getItemCount() {
        // Fixed count that must match the number of border assets.
        return 9;
    }

    public static final class BorderViewHolder
            extends RecyclerView.ViewHolder {
        public final BorderItemBinding binding;

        public BorderViewHolder(BorderItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public interface BorderClickListener {
        public void onBorderClick(int index, View v);
    }
}
