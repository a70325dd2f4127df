/*
 * Builds the feedback screen by inflating activity_feedback by hand, packing its views into
 * FeedbackBinding, and then wiring up closing, text watching and the send button.
 */
package com.privevel.artlab.editing.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.FeedbackBinding
import app.editing.listeners.ClickHandler
import app.licence.ShareActivity
import app.settings.FeedbackTextWatcher
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.privevel.artlab.R

/**
 * Feedback form: the message is mailed with a short app and device report (ClickHandler mode 6).
 */
class FeedbackActivity : ShareActivity() {
    lateinit var binding: FeedbackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views are looked up on this root before it is attached, so the binding is complete
        // before any listener below is set.
        val root = layoutInflater.inflate(R.layout.activity_feedback, null, false) as ConstraintLayout
        binding = FeedbackBinding(
            root,
            root.findViewById<Toolbar>(R.id.toolbar),
            root.findViewById<TextInputLayout>(R.id.messageInputLayout),
            root.findViewById<TextInputEditText>(R.id.messageEditText),
            root.findViewById<MaterialButton>(R.id.buttonSend)
        )
        setContentView(root)
        // The toolbar's navigation icon and the home item in onOptionsItemSelected both close the
        // screen.
        binding.toolbar.setNavigationOnClickListener { finish() }
        // binding is assigned above, before these listeners are attached, so anything that reaches
        // it through this activity finds the lateinit field initialized.
        binding.messageEditText.addTextChangedListener(FeedbackTextWatcher(this))
        binding.buttonSend.setOnClickListener(ClickHandler(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true to mark the home item as handled; any other item goes to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
