/*
 * Reacts to the aspect-ratio switch on the size screen by writing the activity's aspectRatio
 * field, which the width and height watchers read. Turning the switch on restores the activity's
 * original ratio and sends the focused dimension's text again, so the other side is derived
 * afresh. Turning it off resets the ratio to 1.0. It reads the activity's binding, so it must only
 * run once that binding is set.
 */
package app.template3;

import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputEditText;
import com.privevel.artlab.editing.home.LayoutSelectSizeActivity;

import app.binding.panels.FontListBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bound to one activity; each switch change updates that activity's shared ratio state.
 */
public final class AspectLockListener implements CompoundButton.OnCheckedChangeListener {
    public final LayoutSelectSizeActivity activity;

    public AspectLockListener(LayoutSelectSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LayoutSelectSizeActivity activity = this.activity;
        int initialValue = LayoutSelectSizeActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Re-locking takes originalAspectRatio, not the ratio in effect before, so a 1.0 left
        // behind by unlocking never carries over into a locked state.
        if (isChecked) {
            activity.aspectRatio = activity.originalAspectRatio;
            FontListBinding dialogBinding = activity.binding;
            if (dialogBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The focused field is set again, so its watcher derives the other side through the ratio.
            if (((TextInputEditText) dialogBinding.editTextWidthInPx).hasFocus()) {
                FontListBinding dialogBinding2 = activity.binding;
                if (dialogBinding2 != null) {
                    ((TextInputEditText) dialogBinding2.editTextWidthInPx).setText(((TextInputEditText) dialogBinding2.editTextWidthInPx).getText());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // Height is only checked when width lacks focus; if neither field is focused, nothing
            // is recomputed until the next edit.
            FontListBinding dialogBinding3 = activity.binding;
            if (dialogBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (((TextInputEditText) dialogBinding3.editTextHeightInPx).hasFocus()) {
                FontListBinding dialogBinding4 = activity.binding;
                if (dialogBinding4 != null) {
                    ((TextInputEditText) dialogBinding4.editTextHeightInPx).setText(((TextInputEditText) dialogBinding4.editTextHeightInPx).getText());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            return;
        }
        // Unlocking only resets the ratio and leaves both fields' text as typed; the watchers skip
        // the ratio step anyway while the switch is off.
        activity.aspectRatio = 1.0d;
    }
}
