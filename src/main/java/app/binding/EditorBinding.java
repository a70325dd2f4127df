/*
 * Inflates activity_editor and checks its four fixed children at once; other buttons on the screen
 * are looked up on demand through button(id). inflate fails fast: a missing child throws before
 * the binding exists, so the stored fields are never null after inflate returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evrolix.mystickers.ADrawView;
import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;

/** Holds the views of the editor screen (layout activity_editor) the editor code reads. */
public final class EditorBinding {

    public final ConstraintLayout rootLayout;
    public final ADrawView drawView;
    public final RecyclerView recyclerTools;
    public final ConstraintLayout layoutFooter;
    public final View panels;

    public EditorBinding(ConstraintLayout rootLayout, ADrawView drawView, RecyclerView recyclerTools, ConstraintLayout layoutFooter, View panels) {
        this.rootLayout = rootLayout;
        this.drawView = drawView;
        this.recyclerTools = recyclerTools;
        this.layoutFooter = layoutFooter;
        this.panels = panels;
    }

    public static EditorBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.activity_editor, null, false);
        // Children are resolved left to right, and the first missing one ends inflation with the
        // exception from required.
        return new EditorBinding((ConstraintLayout) inflate, (ADrawView) required(inflate, R.id.drawView), (RecyclerView) required(inflate, R.id.recyclerTools),
                (ConstraintLayout) required(inflate, R.id.layoutFooter), required(inflate, R.id.panels));
    }

    /** Looks a view up below root; a missing one throws naming its id. */
    public static View required(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message carries the full resource name from getResourceName, so it names the
            // missing ID rather than its integer value.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /** A button of the editor screen, by id. */
    public MaterialButton button(int id) {
        // The result is not cached. Each call searches rootLayout again and throws if the ID is
        // absent, or throws ClassCastException if the view is not a MaterialButton.
        return (MaterialButton) required(rootLayout, id);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
