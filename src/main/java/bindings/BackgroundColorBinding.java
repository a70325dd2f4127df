/*
 * Holds the four views of one inflated layout. getRoot hands back root, while container,
 * progressBar and labelView are reached directly through their own fields.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of activity_licence, the splash of LicenceActivity.
 */
public final class BackgroundColorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final CircularProgressIndicator progressBar;
    public final AppCompatTextView labelView;

    public BackgroundColorBinding(ConstraintLayout root, ConstraintLayout container, CircularProgressIndicator progressBar,
                                  AppCompatTextView labelView) {
        this.root = root;
        this.container = container;
        this.progressBar = progressBar;
        this.labelView = labelView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
