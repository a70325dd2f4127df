/*
 * Inflates one tool tab button and can add it to a parent; the button is its own root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;

/** Holds the one button of a tool tab (layout child_tool_item; the root is the button). */
public final class ToolItemBinding {

    public final MaterialButton button;

    public ToolItemBinding(MaterialButton button) {
        this.button = button;
    }

    public static ToolItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params for
        // that parent without adding the view, so a RecyclerView can attach it later.
        MaterialButton button = (MaterialButton) layoutInflater.inflate(R.layout.child_tool_item, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(button);
        }
        return new ToolItemBinding(button);
    }

    public MaterialButton getRoot() {
        return button;
    }
}
