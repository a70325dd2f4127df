/*
 * Stores the four views of one card as final fields. Nothing is looked up or inflated here, so
 * whoever builds it must pass views already found in the card.
 */
package app.cards;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.lanrator.lib.constant.views.SquareWidthImageView;

/** Holds the views of layout graphics_package_card; root and cardView are the same view. */
public final class BackgroundColorBinding {
    public final MaterialCardView root;
    public final MaterialCardView cardView;
    public final SquareWidthImageView imageView;
    public final TextView titleView;

    public BackgroundColorBinding(MaterialCardView root, MaterialCardView cardView, SquareWidthImageView imageView, TextView titleView) {
        this.root = root;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
