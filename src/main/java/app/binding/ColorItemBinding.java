/*
 * Pairs a colour swatch's card with its ColorView; the constructor only stores the two references
 * it is given and looks nothing up.
 */
package app.binding;

import com.google.android.material.card.MaterialCardView;
import com.lanrator.lib.constant.views.ColorView;

/** Holds the views of layout child_color_list_shape_border. */
public final class ColorItemBinding {

    public final MaterialCardView root;
    public final ColorView colorView;

    public ColorItemBinding(MaterialCardView root, ColorView colorView, int type) {
        this.root = root;
        this.colorView = colorView;
    }
}
