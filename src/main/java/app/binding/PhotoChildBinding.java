/*
 * Inflates the photo child card layout and holds typed references to its root card, thumbnail
 * image and title text. inflate looks up both children after inflating. If either is absent it
 * throws a NullPointerException naming the first missing resource ID; otherwise it builds the
 * binding with type 1. The root and cardView fields hold the same card instance, and getRoot
 * returns it whatever the type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.privevel.artlab.R;

import androidx.viewbinding.ViewBindings;

public final class PhotoChildBinding {

    public final int                   type;
    public final MaterialCardView      root;
    public final MaterialCardView      cardView;
    public final AppCompatImageView    imageViewThumb;
    public final AppCompatTextView     textViewTitle;

    /**
     * Both branches assign the same four fields, so type is only recorded and changes no
     * reference.
     */
    public PhotoChildBinding(MaterialCardView root, MaterialCardView cardView, AppCompatImageView imageViewThumb, AppCompatTextView textViewTitle, int type) {
        this.type = type;
        if (type != 1) {
            this.root           = root;
            this.cardView       = cardView;
            this.imageViewThumb = imageViewThumb;
            this.textViewTitle  = textViewTitle;
            return;
        }
        this.root           = root;
        this.cardView       = cardView;
        this.imageViewThumb = imageViewThumb;
        this.textViewTitle  = textViewTitle;
    }

    public static PhotoChildBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the card itself rather than the parent, which the
        // cast below needs; addView then honours attachToParent.
        View inflate = layoutInflater.inflate(R.layout.unsplash_photo_child, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // The layout's root must be a MaterialCardView, or this cast throws ClassCastException.
        MaterialCardView materialCardView = (MaterialCardView) inflate;
        // i names the view reported as missing: it stays the thumbnail ID unless the thumbnail was
        // found and the title was not.
        int              i                = R.id.imageViewThumb;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
        if (appCompatImageView != null) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.textViewTitle);
            if (appCompatTextView != null) {
                return new PhotoChildBinding(materialCardView, materialCardView, appCompatImageView, appCompatTextView, 1);
            }
            i = R.id.textViewTitle;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public MaterialCardView getRoot() {
        switch (type) {
            case 0:
                return root;
            default:
                return root;
        }
    }
}
