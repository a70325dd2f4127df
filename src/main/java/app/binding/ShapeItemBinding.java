/*
 * Wraps one shape tile: the constructor stores the card, the square image and the pro badge image
 * as given, and getRoot returns the card passed as root.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.lanrator.lib.constant.views.SquareWidthImageView;

/** Holds the views of layout shape_child. */
public final class ShapeItemBinding {

    public final MaterialCardView root;
    public final MaterialCardView cardView;
    public final SquareWidthImageView imageView;
    public final AppCompatImageView imageViewPro;

    /**
     * root and cardView are separate parameters, so a caller that passes one card twice gets the
     * same object under both names.
     */
    public ShapeItemBinding(MaterialCardView root, MaterialCardView cardView, SquareWidthImageView imageView, AppCompatImageView imageViewPro, int type) {
        this.root = root;
        this.cardView = cardView;
        this.imageView = imageView;
        this.imageViewPro = imageViewPro;
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
