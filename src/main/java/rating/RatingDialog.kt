/*
 * Bottom-sheet rating prompt that inflates its layout into a binding and handles star changes and
 * button clicks itself. A rating at or above ratingThreshold opens builder.playStoreUrl. A lower
 * rating swaps in a feedback form, whose submit button checks the text and passes rating and
 * feedback to builder.listener. SharedPreferences keep a "show" flag, set once the user rates or
 * submits, and a "session" counter that show() advances to limit how often the sheet appears.
 * builder is lateinit, so it must be assigned before the user interacts.
 */
package rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RatingBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevel.artlab.R
import rating.binding.RatingDialogBinding

class RatingDialog(context: Context, style: Int) : BottomSheetDialog(context, style), RatingBar.OnRatingBarChangeListener, View.OnClickListener {

	/**
	 * Every instance opens the same "AppRaterDialog" file, so the answered flag and the session
	 * counter are shared between them.
	 */
	var prefs: SharedPreferences = context.getSharedPreferences("AppRaterDialog", MODE_PRIVATE)
	lateinit var binding: RatingDialogBinding
	lateinit var builder: RatingDialogBuilder
	/**
	 * Ratings greater than or equal to this go to the store. With 1.0f, a rating of 0.5 opens the
	 * feedback form instead.
	 */
	var ratingThreshold: Float = 1.0f
	/**
	 * How many show() calls make up one appearance; 1 turns the limiting off.
	 */
	var sessionCount: Int = 1

	init {
		layoutInflater.inflate(R.layout.dialog_rating_kt, null, false).also {
			binding = RatingDialogBinding(
				rootView = it as ConstraintLayout,
				buttonCancelFeedback = requireView(it, R.id.button_cancel_feedback),
				buttonRatingLater = requireView(it, R.id.button_rating_later),
				buttonSubmitFeedback = requireView(it, R.id.button_submit_feedback),
				layoutRatingFeedback = requireView(it, R.id.layout_rating_feedback),
				layoutRatingRating = requireView(it, R.id.layout_rating_rating),
				ratingBar = requireView(it, R.id.rating_bar),
				textInputEditText = requireView(it, R.id.text_input_edit_text),
				textInputLayout = requireView(it, R.id.text_input_layout),
				textViewDescription = requireView(it, R.id.text_view_description),
				textViewTitle = requireView(it, R.id.text_view_title)
			)
			setContentView(it)
		}
		setCancelable(true)
		// Back still cancels the sheet, but a tap outside it does not.
		setCanceledOnTouchOutside(false)

		binding.ratingBar.setOnRatingBarChangeListener(this)
		binding.buttonRatingLater.setOnClickListener(this)
		binding.buttonSubmitFeedback.setOnClickListener(this)
		binding.buttonCancelFeedback.setOnClickListener(this)
	}

	// Looks up a required child view of the inflated layout, failing when it is absent.
	private fun <T : View> requireView(root: View, id: Int): T =
		ViewBindings.findChildViewById(root, id)
			?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

	override fun onClick(v: View) {
		// Later and cancel close the sheet without writing preferences, so it can appear again.
		if (v.id == R.id.button_rating_later || v.id == R.id.button_cancel_feedback) {
			dismiss()
		} else if (v.id == R.id.button_submit_feedback) {
			val isSubmit: Boolean
			val editable = binding.textInputEditText.editableText

			// Trimming drops every char up to ' ', so input of only spaces sets the error and
			// blocks submission like empty input.
			if (TextUtils.isEmpty(editable).not()) {
				val feedback = editable.toString().trim { it <= ' ' }
				if (feedback.isNotEmpty()) {
					binding.textInputLayout.error = null
					isSubmit = true
				} else {
					binding.textInputLayout.error = context.getString(R.string.enter_valid_message)
					isSubmit = false
				}
			} else {
				binding.textInputLayout.error = context.getString(R.string.enter_valid_message)
				isSubmit = false
			}

			if (isSubmit) {
				if (binding.textInputEditText.text != null) {
					val feedback = binding.textInputEditText.text.toString().trim { it <= ' ' }
					if (TextUtils.isEmpty(feedback)) {
						return
					}
					// Submission still finishes without a listener: the flag is stored, the
					// keyboard hidden and the sheet closed.
					if (builder.listener != null) {
						builder.listener!!.onRatingSubmitted(
							binding.ratingBar.rating,
							feedback
						)
					}
					// Marks the prompt as answered, so limited show() calls stop displaying it.
					prefs.edit().putBoolean("show", true).apply()
					(context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
						binding.textInputEditText.windowToken,
						0
					)
					dismiss()
				} else {
					binding.textInputLayout.error = context.getString(R.string.enter_valid_message)
				}
			} else {
				binding.textInputLayout.error = context.getString(R.string.enter_valid_message)
			}
		}
	}

	override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
		// Reads the bar's current rating rather than the callback argument. Both branches mark the
		// prompt answered at the end.
		if (binding.ratingBar.rating >= ratingThreshold) {
			try {
				// If no activity handles the URL, a toast is shown instead, and the sheet still
				// closes.
				context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(builder.playStoreUrl)))
			} catch (e: ActivityNotFoundException) {
				Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show()
			}
			dismiss()
		} else {
			// Swaps panels and focuses the input so that SHOW_IMPLICIT can raise the keyboard for
			// it.
			binding.layoutRatingFeedback.visibility = View.VISIBLE
			binding.layoutRatingRating.visibility = View.GONE
			binding.textInputEditText.requestFocus()

			(context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
				binding.textInputEditText,
				InputMethodManager.SHOW_IMPLICIT
			)
		}

		prefs.edit().putBoolean("show", true).apply()
	}

	// Shows on every call when the session count is 1; otherwise only when the stored
	// session counter has reached the session count and the dialog was not answered yet.
	override fun show() {
		if (sessionCount == 1) {
			super.show()
			return
		}

		// Once answered, the prompt stays hidden. Otherwise the stored counter, which defaults to
		// 1, is compared with sessionCount. With sessionCount 3, successive calls store 2, then 3,
		// then reset to 1 and show, so every third call displays.
		val showing = if (prefs.getBoolean("show", false)) false else prefs.getInt(
			"session",
			1
		).let { count ->
			when {
				sessionCount == count -> {
					prefs.edit().putInt("session", 1).apply()
					true
				}
				sessionCount > count  -> {
					prefs.edit().putInt("session", count + 1).apply()
					false
				}
				else                  -> {
					// A counter above sessionCount, for example after sessionCount was lowered,
					// restarts at 2 without showing.
					prefs.edit().putInt("session", 2).apply()
					false
				}
			}
		}
		if (showing) {
			super.show()
		}
	}
}
