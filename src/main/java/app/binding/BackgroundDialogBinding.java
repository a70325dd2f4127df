/*
 * Inflates dialog_background_sources and keeps its root and its four buttons in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.privevel.artlab.R;

/** Views of dialog_background_sources, the image-source sheet of the background pickers. */
public final class BackgroundDialogBinding {
    public final LinearLayout root;
    public final MaterialButton buttonGallery;
    public final MaterialButton buttonPixabay;
    public final MaterialButton buttonUnsplash;
    public final MaterialButton buttonClose;

    public BackgroundDialogBinding(LinearLayout root, MaterialButton buttonGallery, MaterialButton buttonPixabay, MaterialButton buttonUnsplash, MaterialButton buttonClose) {
        this.root = root;
        this.buttonGallery = buttonGallery;
        this.buttonPixabay = buttonPixabay;
        this.buttonUnsplash = buttonUnsplash;
        this.buttonClose = buttonClose;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and stays
     * detached for the dialog to host.
     */
    public static BackgroundDialogBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_background_sources, null, false);
        // Each findViewById result is inferred as MaterialButton. A missing ID gives a null field
        // without error, while a view of another type throws ClassCastException at this call.
        return new BackgroundDialogBinding((LinearLayout) root, root.findViewById(R.id.buttonGallery), root.findViewById(R.id.buttonPixabay),
                root.findViewById(R.id.buttonUnsplash), root.findViewById(R.id.buttonClose));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
