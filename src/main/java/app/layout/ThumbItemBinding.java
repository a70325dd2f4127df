/*
 * Inflates the thumbnail card and keeps its image and pro-badge views. inflate never attaches
 * during inflation. It adds the card to parent itself, and only when asked.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.lanrator.lib.constant.views.SquareHeightImageView;
import com.privevel.artlab.R;

/** Holds the views of layout child_background_item_thumb (the thumbnail strips of the background sections). */
public final class ThumbItemBinding {
    public final MaterialCardView root;
    public final SquareHeightImageView imageView;
    public final AppCompatImageView imageViewPro;

    public ThumbItemBinding(MaterialCardView root, SquareHeightImageView imageView, AppCompatImageView imageViewPro) {
        this.root = root;
        this.imageView = imageView;
        this.imageViewPro = imageViewPro;
    }

    public static ThumbItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false still applies parent's layout params. It also makes inflate return the
        // card itself instead of the parent, which the cast on the return line relies on.
        View root = inflater.inflate(R.layout.child_background_item_thumb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each child is found with findViewById, so a child missing from the layout is stored as
        // null rather than reported.
        return new ThumbItemBinding((MaterialCardView) root, root.findViewById(R.id.imageView), root.findViewById(R.id.imageViewPro));
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
