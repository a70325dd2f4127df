/*
 * Inflates the photo grid's footer row, a single LinearLayout, and exposes it under three field
 * names that all refer to that same view.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privevel.artlab.R;

/** Holds the one view of layout child_photo_footer, the full-span end row of the photo grids. */
public final class BackgroundColorBinding {
    public final LinearLayout root;
    public final LinearLayout spacerView;
    public final LinearLayout content;

    public BackgroundColorBinding(LinearLayout root) {
        this.root = root;
        this.spacerView = root;
        this.content = root;
    }

    public static BackgroundColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that inflate returns the LinearLayout itself. addView then
        // attaches it only on request.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.child_photo_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BackgroundColorBinding(root);
    }
}
