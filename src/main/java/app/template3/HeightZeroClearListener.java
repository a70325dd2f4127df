/*
 * Clears the height field when it gains focus holding exactly "0", so a new height can be typed
 * without first deleting the zero that WidthToHeightWatcher writes when the width is emptied.
 * Losing focus, or any other text, including "00" or empty text, leaves the field unchanged.
 * Clearing the text runs the height field's text watchers with empty input.
 */
package app.template3;

import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.privevel.artlab.editing.home.LayoutSelectSizeActivity;

import app.binding.panels.FontListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class HeightZeroClearListener implements View.OnFocusChangeListener {
    public final LayoutSelectSizeActivity activity;

    public HeightZeroClearListener(LayoutSelectSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        LayoutSelectSizeActivity activity = this.activity;
        int initialValue = LayoutSelectSizeActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only focus gain matters; when focus leaves, the method does nothing.
        if (hasFocus) {
            FontListBinding dialogBinding = activity.binding;
            if (dialogBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The null check, the length check and the comparison each read the field again
            // through the activity's binding, which must already be set or the call throws.
            if (((TextInputEditText) dialogBinding.editTextHeightInPx).getText() != null) {
                FontListBinding dialogBinding2 = activity.binding;
                if (dialogBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CharSequence text = ((TextInputEditText) dialogBinding2.editTextHeightInPx).getText();
                Intrinsics.checkNotNull(text);
                if (text.length() > 0) {
                    FontListBinding dialogBinding3 = activity.binding;
                    if (dialogBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable text2 = ((TextInputEditText) dialogBinding3.editTextHeightInPx).getText();
                    Intrinsics.checkNotNull(text2);
                    // Exact match only: a "0" the user typed is cleared too, since a typed zero
                    // cannot be told apart from a derived one.
                    if (Intrinsics.areEqual(text2.toString(), "0")) {
                        FontListBinding dialogBinding4 = activity.binding;
                        if (dialogBinding4 != null) {
                            ((TextInputEditText) dialogBinding4.editTextHeightInPx).setText("");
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
