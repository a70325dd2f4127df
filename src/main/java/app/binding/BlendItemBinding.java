package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;

/** Holds the one button of layout child_blend (blend modes and shape tabs); root and button are the same view. */
public final class BlendItemBinding {

    public final MaterialButton root;
    public final MaterialButton button;

    public BlendItemBinding(MaterialButton root, MaterialButton button, int type) {
        this.root = root;
        this.button = button;
    }

    public static BlendItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        MaterialButton button = (MaterialButton) layoutInflater.inflate(R.layout.tab_item_child, parent, false);
        if (attachToParent) {
            parent.addView(button);
        }
        return new BlendItemBinding(button, button, 0);
    }

    public MaterialButton getRoot() {
        return root;
    }
}
