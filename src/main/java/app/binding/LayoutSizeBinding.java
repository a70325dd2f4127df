/*
 * Inflates activity_layout_size and keeps its root, its list and its three buttons in final
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;

/** Views of activity_layout_size (LayoutSizeActivity). */
public final class LayoutSizeBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final MaterialButton buttonSize;
    public final MaterialButton buttonRotate;
    public final MaterialButton buttonApply;

    public LayoutSizeBinding(ConstraintLayout root, RecyclerView recyclerView, MaterialButton buttonSize, MaterialButton buttonRotate, MaterialButton buttonApply) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.buttonSize = buttonSize;
        this.buttonRotate = buttonRotate;
        this.buttonApply = buttonApply;
    }

    /**
     * The root is inflated without a parent and stays detached until the activity sets it as
     * content.
     */
    public static LayoutSizeBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_layout_size, null, false);
        // Lookups use findViewById, so a missing ID leaves that field null instead of throwing. A
        // view of the wrong type throws ClassCastException here, as does a root that is not a
        // ConstraintLayout.
        return new LayoutSizeBinding((ConstraintLayout) root, root.findViewById(R.id.recyclerView), root.findViewById(R.id.buttonSize),
                root.findViewById(R.id.buttonRotate), root.findViewById(R.id.buttonApply));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
