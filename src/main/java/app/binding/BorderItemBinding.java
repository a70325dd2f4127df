package app.binding;

import com.google.android.material.card.MaterialCardView;
import com.lanrator.lib.constant.views.SquareHeightImageView;

/** Holds the views of layout child_shape_border; root and border are the same card. */
public final class BorderItemBinding {

    public final MaterialCardView root;
    public final MaterialCardView border;
    public final SquareHeightImageView imageView;

    public BorderItemBinding(MaterialCardView root, MaterialCardView border, SquareHeightImageView imageView, int type) {
        this.root = root;
        this.border = border;
        this.imageView = imageView;
    }
}
