/*
 * Shows web image thumbnails from an AsyncListDiffer and passes a tapped item to
 * ItemClickListener. Each bind stores the item in its holder. When width and height are both
 * known, it sizes the image view to the item's aspect ratio. It then sets a position-based
 * placeholder color, loads the item's value as a URL and shows the pro badge for paid items.
 * Holders are built from ThumbItemBinding only after both image views are found in the row layout.
 */
package app.background.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.privevel.artlab.R;

import app.image.ImageLoaderKt;
import app.util.DensityUtils;
import databinding.ThumbItemBinding;
import model.BackgroundImage;
import androidx.viewbinding.ViewBindings;

public final class WebImagesAdapter extends RecyclerView.Adapter {
    public final ItemClickListener listener;
    /**
     * Base edge length passed to fitSize as the lower bound. Three times this value is the upper
     * bound.
     */
    public final int imageSize;
    /**
     * Built in the constructor with WebImagesDiffCallback. getItemCount and binding both read its
     * current list.
     */
    public final AsyncListDiffer<BackgroundImage> differ;

    public interface ItemClickListener {
        void onItemClick(BackgroundImage backgroundImage);
    }

    public WebImagesAdapter(int imageSize, ItemClickListener itemClickListener) {
        super();
        this.imageSize = imageSize;
        this.listener = itemClickListener;
        WebImagesDiffCallback webImagesDiffCallback = new WebImagesDiffCallback();
        this.differ = new AsyncListDiffer<>(this, webImagesDiffCallback);
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WebImageViewHolder webImageViewHolder = (WebImageViewHolder) holder;
        // The current list is indexed by the holder's adapter position rather than the position
        // argument.
        int adapterPosition = webImageViewHolder.getAdapterPosition();
        Object obj = this.differ.getCurrentList().get(adapterPosition);
        BackgroundImage backgroundImage = (BackgroundImage) obj;
        webImageViewHolder.boundItem = backgroundImage;
        webImageViewHolder.itemView.setOnClickListener(webImageViewHolder);
        Integer width = backgroundImage.getWidth();
        // The view is resized only when both width and height are non-null. Otherwise its layout
        // params stay as the layout or an earlier bind left them.
        if (width != null && backgroundImage.getHeight() != null) {
            ViewGroup.LayoutParams layoutParams = ((AppCompatImageView) webImageViewHolder.binding.imageView).getLayoutParams();
            if (layoutParams != null) {
                int size = WebImagesAdapter.this.imageSize;
                // Fit the image's aspect ratio between the base size and three times it
                double[] scaled = DensityUtils.fitSize(new double[]{(double) width.intValue(), (double) backgroundImage.getHeight().intValue()}, size, ((double) 3) * ((double) size));
                // Index 0 is taken as the width and index 1 as the height. Casting to int drops
                // the fractional pixels.
                layoutParams.width = (int) scaled[0];
                layoutParams.height = (int) scaled[1];
                ((AppCompatImageView) webImageViewHolder.binding.imageView).setLayoutParams(layoutParams);
            }
        }
        ((AppCompatImageView) webImageViewHolder.binding.imageView).setBackgroundColor(DensityUtils.getPlaceholderColor(webImageViewHolder.getPosition()));
        // The placeholder color set above uses the holder's position with no offset. The item's
        // value then serves as the URL to load.
        AppCompatImageView appCompatImageView = (AppCompatImageView) webImageViewHolder.binding.imageView;
        BackgroundImage backgroundImage2 = webImageViewHolder.boundItem;
        if (backgroundImage2 != null) {
            ImageLoaderKt.loadUrl(appCompatImageView, backgroundImage2.getValue(), 0.0f, 2);
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) webImageViewHolder.binding.imageViewPro;
            BackgroundImage backgroundImage3 = webImageViewHolder.boundItem;
            if (backgroundImage3 != null) {
                Integer paid = backgroundImage3.getPaid();
                // The badge is VISIBLE (0) only when paid is exactly 1, and GONE (8) otherwise,
                // including when paid is null.
                appCompatImageView2.setVisibility(paid != null && paid.intValue() == 1 ? 0 : 8);
                return;
            }
            throw new IllegalStateException("backgroundsImages has not been initialized");
        }
        throw new IllegalStateException("backgroundsImages has not been initialized");
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.child_background_item_web_details, viewGroup, false);
        // id is reassigned before each lookup, so the exception below names the first view that
        // was not found.
        int id = R.id.imageView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
        if (appCompatImageView != null) {
            id = R.id.imageViewPro;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, id);
            if (appCompatImageView2 != null) {
                MaterialCardView materialCardView = (MaterialCardView) inflate;
                return new WebImageViewHolder(new ThumbItemBinding(materialCardView, appCompatImageView, appCompatImageView2));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Keeps the item from the last bind. onClick throws if the row is tapped before any bind.
     */
    public final class WebImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BackgroundImage boundItem;
        public final ThumbItemBinding binding;

        public WebImageViewHolder(ThumbItemBinding thumbItemBinding) {
            super(thumbItemBinding.getRoot());
            this.binding = thumbItemBinding;
        }

        @Override
        public final void onClick(View view) {
            ItemClickListener itemClickListener = WebImagesAdapter.this.listener;
            // A null listener passed to the constructor makes every tap a no-op.
            if (itemClickListener != null) {
                BackgroundImage backgroundImage = this.boundItem;
                if (backgroundImage != null) {
                    itemClickListener.onItemClick(backgroundImage);
                } else {
                    throw new IllegalStateException("backgroundsImages has not been initialized");
                }
            }
        }
    }
}
