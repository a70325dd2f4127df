/*
 * Validates the feedback message as the user types. Only afterTextChanged acts: it flags an empty
 * message with an error on the text field and turns off the layout's error once any text is
 * present. The activity's binding must be initialized before text changes, otherwise Kotlin's
 * uninitialized-property exception is thrown.
 */
package app.settings;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.FeedbackBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.privevel.artlab.R;
import com.privevel.artlab.editing.settings.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackActivity activity;

    public FeedbackTextWatcher(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean isEmpty;
        // A null Editable counts as empty, so the error appears for both null and zero-length
        // text.
        if (editable == null || editable.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            FeedbackBinding feedbackBinding = this.activity.binding;
            if (feedbackBinding != null) {
                ((TextInputEditText) feedbackBinding.messageEditText).setError(this.activity.getString(R.string.enter_valid_message));
                FeedbackBinding feedbackBinding2 = this.activity.binding;
                if (feedbackBinding2 != null) {
                    ((TextInputLayout) feedbackBinding2.messageInputLayout).setErrorEnabled(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            FeedbackBinding feedbackBinding3 = this.activity.binding;
            if (feedbackBinding3 != null) {
                ((TextInputLayout) feedbackBinding3.messageInputLayout).setErrorEnabled(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
