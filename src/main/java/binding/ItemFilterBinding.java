package binding;

import com.google.android.material.card.MaterialCardView;
import com.lanrator.lib.constant.views.SquareHeightImageView;

/** Holds the views of layout child_filter; rootView and cardView are the same card. */
public final class ItemFilterBinding {

    public final MaterialCardView rootView;
    public final MaterialCardView cardView;
    public final SquareHeightImageView imageView;

    public ItemFilterBinding(MaterialCardView rootView, MaterialCardView cardView, SquareHeightImageView imageView, int type) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
    }
}
