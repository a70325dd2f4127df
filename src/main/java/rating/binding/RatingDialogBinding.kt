/*
 * Holds the views of the rating dialog layout: a rating section and a feedback section, each a
 * LinearLayout, with their buttons, the rating bar, the text input and two text views. getRoot
 * returns the ConstraintLayout passed in, as ViewBinding requires.
 */
package rating.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Views of dialog_rating_kt.
 */
class RatingDialogBinding(
    val rootView: ConstraintLayout,
    val buttonCancelFeedback: MaterialButton,
    val buttonRatingLater: MaterialButton,
    val buttonSubmitFeedback: MaterialButton,
    val layoutRatingFeedback: LinearLayout,
    val layoutRatingRating: LinearLayout,
    val ratingBar: RatingBar,
    val textInputEditText: TextInputEditText,
    val textInputLayout: TextInputLayout,
    val textViewDescription: AppCompatTextView,
    val textViewTitle: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
