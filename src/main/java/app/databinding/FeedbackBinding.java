package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/** Holds the views of one layer row (layout child_layer_list). */
public final class FeedbackBinding {

    public final ConstraintLayout rootView;
    public final AppCompatImageView childLayerDelete;
    public final AppCompatImageView childLayerDrag;
    public final MaterialCardView childLayerItem;
    public final AppCompatImageView childLayerLock;
    public final AppCompatImageView itemImageLayer;
    public final TextView itemTextLayer;

    public FeedbackBinding(ConstraintLayout rootView, AppCompatImageView childLayerDelete, AppCompatImageView childLayerDrag, MaterialCardView childLayerItem, AppCompatImageView childLayerLock, AppCompatImageView itemImageLayer, TextView itemTextLayer) {
        this.rootView = rootView;
        this.childLayerDelete = childLayerDelete;
        this.childLayerDrag = childLayerDrag;
        this.childLayerItem = childLayerItem;
        this.childLayerLock = childLayerLock;
        this.itemImageLayer = itemImageLayer;
        this.itemTextLayer = itemTextLayer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
