/*
 * Holds the overlay's card, its circular indicator and its two text views, as passed in by whoever
 * calls the constructor; the class looks nothing up itself. Because it implements ViewBinding, it
 * can be passed wherever that interface is expected, and getRoot returns the ConstraintLayout as a
 * View.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Views of activity_transparent_download, the progress overlay of ShareActivity.
 */
public final class ProgressBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialCardView materialCard;
    public final CircularProgressIndicator progressBar;
    public final AppCompatTextView textView;
    public final AppCompatTextView textViewPercentage;

    /**
     * Stores the references exactly as given, with no null checks.
     */
    public ProgressBinding(ConstraintLayout root, MaterialCardView materialCard, CircularProgressIndicator progressBar,
                           AppCompatTextView textView, AppCompatTextView textViewPercentage) {
        this.root = root;
        this.materialCard = materialCard;
        this.progressBar = progressBar;
        this.textView = textView;
        this.textViewPercentage = textViewPercentage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
