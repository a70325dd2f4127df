/*
 * Clears the width field when it gains focus holding exactly "0", so a new width can be typed
 * without first deleting the zero that HeightToWidthWatcher writes when the height is emptied.
 * Losing focus, or any other text, including "00" or empty text, leaves the field unchanged.
 * Clearing the text runs the width field's text watchers with empty input.
 */
package app.template3;

import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.privevel.artlab.editing.home.LayoutSelectSizeActivity;

import app.binding.panels.FontListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class WidthZeroClearListener implements View.OnFocusChangeListener {
    public final LayoutSelectSizeActivity activity;

    public WidthZeroClearListener(LayoutSelectSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LayoutSelectSizeActivity activity = this.activity;
        int initialValue = LayoutSelectSizeActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only focus gain matters; when focus leaves, nothing happens.
        if (hasFocus) {
            FontListBinding binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Each check reads the field again through the activity's binding, which must already
            // be set or the call throws.
            if (((TextInputEditText) binding.editTextWidthInPx).getText() != null) {
                FontListBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CharSequence text = ((TextInputEditText) binding2.editTextWidthInPx).getText();
                Intrinsics.checkNotNull(text);
                if (text.length() > 0) {
                    FontListBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable text2 = ((TextInputEditText) binding3.editTextWidthInPx).getText();
                    Intrinsics.checkNotNull(text2);
                    // Exact match only: a "0" the user typed is cleared as well, since a typed
                    // zero cannot be told apart from a derived one.
                    if (Intrinsics.areEqual(text2.toString(), "0")) {
                        FontListBinding binding4 = activity.binding;
                        if (binding4 != null) {
                            ((TextInputEditText) binding4.editTextWidthInPx).setText("");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
            }
        }
    }
}
