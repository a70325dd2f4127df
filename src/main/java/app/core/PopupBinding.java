/*
 * One holder class serves several layouts, and kind tells them apart. Each constructor fixes kind
 * and fills only its own view slots. Every other slot keeps its default null, so code reading a
 * slot should check kind first. Only the card form has a bind factory. It looks up its three image
 * views by id and fails on the first one that is missing.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.privevel.artlab.R;

/**
 * Binding shared by two layouts: a project card (template_single_child, kind 0) and the project
 * options sheet (fragment_dialog_menu, kind 1). Slots of the other layout stay null.
 */
public final class PopupBinding {

    /**
     * Set once by each constructor: 0 for the card, 1 for the options sheet, 2 for the colour
     * panel. It is the way to know which slots hold views.
     */
    public final int                 kind;
    public final View                root;
    /**
     * Slots are not final because each constructor assigns only a subset of them.
     */
    public MaterialCardView          card;
    public AppCompatImageView        itemImage;
    public AppCompatImageView        moreView;
    public AppCompatImageView        proView;
    public MaterialButton            buttonDelete;
    public MaterialButton            buttonNegative;
    public MaterialButton            buttonPositive;
    public AppCompatTextView         textTitle;
    public androidx.recyclerview.widget.RecyclerView recyclerViewGraphicsColor;
    public androidx.recyclerview.widget.RecyclerView recyclerViewGraphicsStyle;
    public android.widget.ViewFlipper viewFlipper;
    public android.widget.FrameLayout layoutNone;

    /**
     * Card form. When built through bind, root and card receive the same view.
     */
    public PopupBinding(MaterialCardView root, MaterialCardView card, AppCompatImageView itemImage, AppCompatImageView moreView, AppCompatImageView proView) {
        this.kind = 0;
        this.root = root;
        this.card = card;
        this.itemImage = itemImage;
        this.moreView = moreView;
        this.proView = proView;
    }

    /**
     * The options sheet: buttonNegative is the dismiss button, buttonPositive the make-copy button.
     */
    public PopupBinding(LinearLayout root, LinearLayout layout, MaterialButton buttonDelete, MaterialButton buttonNegative, MaterialButton buttonPositive, AppCompatTextView textTitle) {
        this.kind = 1;
        this.root = root;
        this.buttonDelete = buttonDelete;
        this.buttonNegative = buttonNegative;
        this.buttonPositive = buttonPositive;
        this.textTitle = textTitle;
    }

    /** The editor's graphics colour panel (panel_graphics_color, kind 2). */
    public PopupBinding(View root, androidx.recyclerview.widget.RecyclerView recyclerViewGraphicsColor, androidx.recyclerview.widget.RecyclerView recyclerViewGraphicsStyle, android.widget.ViewFlipper viewFlipper, android.widget.FrameLayout layoutNone) {
        this.kind = 2;
        this.root = root;
        this.recyclerViewGraphicsColor = recyclerViewGraphicsColor;
        this.recyclerViewGraphicsStyle = recyclerViewGraphicsStyle;
        this.viewFlipper = viewFlipper;
        this.layoutNone = layoutNone;
    }

    public View getRoot() {
        return root;
    }

    /**
     * rootView must itself be the card. The cast throws ClassCastException for any other root
     * view.
     */
    public static PopupBinding bind(View rootView) {
        MaterialCardView card = (MaterialCardView) rootView;
        // id always holds the lookup in progress, so a failure message names the view that was not
        // found. For example, if itemImage is found but moreView is not, the message names
        // R.id.moreView.
        int id = R.id.itemImage;
        AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
        if (itemImage != null) {
            id = R.id.moreView;
            AppCompatImageView moreView = ViewBindings.findChildViewById(rootView, id);
            if (moreView != null) {
                id = R.id.proView;
                AppCompatImageView proView = ViewBindings.findChildViewById(rootView, id);
                if (proView != null) {
                    return new PopupBinding(card, card, itemImage, moreView, proView);
                }
            }
        }
        // Reached only when one of the three lookups returned null. getResourceName turns the
        // failing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
