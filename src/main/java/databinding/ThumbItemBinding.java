/*
 * Keeps the card root and its two image views of one item layout, so a list holder can reach them
 * without repeated lookups; getRoot returns the card.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

/** Holds the views of layout child_background_item_web_details. */
public final class ThumbItemBinding {
    public final MaterialCardView root;
    public final AppCompatImageView imageView;
    public final AppCompatImageView imageViewPro;

    public ThumbItemBinding(MaterialCardView root, AppCompatImageView imageView, AppCompatImageView imageViewPro) {
        this.root = root;
        this.imageView = imageView;
        this.imageViewPro = imageViewPro;
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
