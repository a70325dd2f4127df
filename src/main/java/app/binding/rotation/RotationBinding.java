/*
 * Groups the value text and the dial found under one root view so callers reach them as fields.
 * bind looks each child up through FontListBinding.required and casts it to the expected view
 * type.
 */
package app.binding.rotation;

import android.view.View;
import android.widget.TextView;

import com.lanrator.lib.constant.views.recycler.CircleRecyclerView2;
import com.privevel.artlab.R;

import app.binding.panels.FontListBinding;

/** Holds the views of a dial panel (layout panel_rotation): the value text and the dial. */
public final class RotationBinding {

    public final View root;
    public final TextView angleText;
    public final CircleRecyclerView2 dial;

    public RotationBinding(View root, TextView angleText, CircleRecyclerView2 dial) {
        this.root = root;
        this.angleText = angleText;
        this.dial = dial;
    }

    /**
     * Both lookups start from the same root, and each result is cast. A view of another type under
     * that id throws ClassCastException.
     */
    public static RotationBinding bind(View root) {
        return new RotationBinding(root, (TextView) FontListBinding.required(root, R.id.angleText), (CircleRecyclerView2) FontListBinding.required(root, R.id.dial));
    }
}
