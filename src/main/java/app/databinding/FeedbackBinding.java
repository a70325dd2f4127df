/*
 * One class holds either a layer row or the feedback screen, depending on which constructor built
 * it. The row constructor fills the six row views and leaves the four screen fields null. The
 * screen constructor sets the row fields to null explicitly and fills the screen fields instead.
 * rootView is set in both cases.
 */
package app.databinding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Holds the views of one layer row (layout child_layer_list). */
public final class FeedbackBinding {

    public final ConstraintLayout rootView;
    public final AppCompatImageView childLayerDelete;
    public final AppCompatImageView childLayerDrag;
    public final MaterialCardView childLayerItem;
    public final AppCompatImageView childLayerLock;
    public final AppCompatImageView itemImageLayer;
    public final TextView itemTextLayer;

    /**
     * Row form: toolbar, messageInputLayout, messageEditText and buttonSend stay null here.
     */
    public FeedbackBinding(ConstraintLayout rootView, AppCompatImageView childLayerDelete, AppCompatImageView childLayerDrag, MaterialCardView childLayerItem, AppCompatImageView childLayerLock, AppCompatImageView itemImageLayer, TextView itemTextLayer) {
        this.rootView = rootView;
        this.childLayerDelete = childLayerDelete;
        this.childLayerDrag = childLayerDrag;
        this.childLayerItem = childLayerItem;
        this.childLayerLock = childLayerLock;
        this.itemImageLayer = itemImageLayer;
        this.itemTextLayer = itemTextLayer;
    }

    /** Views of the feedback screen (layout activity_feedback, FeedbackActivity). */
    public Toolbar toolbar;
    public TextInputLayout messageInputLayout;
    public TextInputEditText messageEditText;
    public MaterialButton buttonSend;

    public FeedbackBinding(ConstraintLayout rootView, Toolbar toolbar, TextInputLayout messageInputLayout, TextInputEditText messageEditText, MaterialButton buttonSend) {
        this.rootView = rootView;
        // The row fields are final, so every constructor must assign them. The screen form
        // therefore gives them null rather than leaving them out.
        this.childLayerDelete = null;
        this.childLayerDrag = null;
        this.childLayerItem = null;
        this.childLayerLock = null;
        this.itemImageLayer = null;
        this.itemTextLayer = null;
        this.toolbar = toolbar;
        this.messageInputLayout = messageInputLayout;
        this.messageEditText = messageEditText;
        this.buttonSend = buttonSend;
    }

    /**
     * Valid for either form, because both constructors set rootView.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
