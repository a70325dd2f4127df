/*
 * Inflates one colour cell and pairs the card with its ColorView. inflate adds the cell to parent
 * only when attachToParent is true. It throws if the ColorView is absent.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanrator.lib.constant.views.ColorView;
import com.privevel.artlab.R;


/** Holds the views of one colour cell (layout child_color_list): the card and its ColorView. */
public final class ViewPairBinding {

    public final MaterialCardView root;
    public final ColorView child;

    public ViewPairBinding(MaterialCardView root, ColorView child) {
        this.root = root;
        this.child = child;
    }

    public static ViewPairBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.child_color_list, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // ViewBindings.findChildViewById searches the cell's children for colorView. A null result
        // means the inflated layout lacks that view.
        ColorView colorView = (ColorView) ViewBindings.findChildViewById(inflate, R.id.colorView);
        if (colorView == null) {
            // The message carries the resource name of colorView, so the missing id is readable.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.colorView)));
        }
        // The inflated root must be a MaterialCardView, or this cast throws.
        return new ViewPairBinding((MaterialCardView) inflate, colorView);
    }
}
