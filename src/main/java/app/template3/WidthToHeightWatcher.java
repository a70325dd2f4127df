/*
 * Watches the width text on the size screen and keeps the height and the confirm button in step
 * with it. A value above 8000 is rewritten in place as 8000. Then, while the aspect-ratio switch
 * is on and only the width field has focus, the height is set to width divided by the activity's
 * aspectRatio. Clearing the width writes "0" into the height under the same conditions and
 * disables the button. It uses HeightToWidthWatcher.parseSize, so oversized digit strings are
 * capped the same way on both sides.
 */
package app.template3;

import android.text.Editable;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.privevel.artlab.editing.home.LayoutSelectSizeActivity;

import app.binding.panels.FontListBinding;
import app.text.SimpleTextWatcher;
import app.util.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bound to one activity, whose binding, switch and aspectRatio it reads on each edit.
 */
public final class WidthToHeightWatcher extends SimpleTextWatcher {
    public final LayoutSelectSizeActivity activity;

    public WidthToHeightWatcher(LayoutSelectSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Text that is not a number makes parseInt throw. The catch below swallows this and leaves
        // the button state unchanged. Digit-only text too large for an int is treated as over the
        // cap.
        try {
            if (editable != null && editable.length() > 0) {
                boolean enabled = false;
                // Example: "12000" parses to 12000 and is capped below; "99999999999" becomes
                // Integer.MAX_VALUE through parseSize and is capped as well.
                int currentWidth = HeightToWidthWatcher.parseSize(editable.toString());
                // Working copy that the cap replaces, so the height is always derived from a width
                // of at most 8000.
                int minimCurrentWidth = currentWidth;
                if (currentWidth > 8000) {
                    FontListBinding dialogBinding = this.activity.binding;
                    if (dialogBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextInputEditText) dialogBinding.editTextWidthInPx).setText(String.valueOf(8000));
                    FontListBinding dialogBinding2 = this.activity.binding;
                    if (dialogBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextInputEditText textInputEditText = (TextInputEditText) dialogBinding2.editTextWidthInPx;
                    Editable editWidthEditable = ((TextInputEditText) dialogBinding2.editTextWidthInPx).getText();
                    Intrinsics.checkNotNull(editWidthEditable);
                    // Places the cursor after the last digit so typing continues at the end of the
                    // capped value.
                    textInputEditText.setSelection(editWidthEditable.length());
                    minimCurrentWidth = 8000;
                }
                FontListBinding dialogBinding3 = this.activity.binding;
                if (dialogBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (((SwitchCompat) dialogBinding3.aspectRatioSwitch).isChecked()) {
                    FontListBinding dialogBinding4 = this.activity.binding;
                    if (dialogBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The focus checks make the update one-way: the height text set below fires
                    // HeightToWidthWatcher, which derives a width only when the height field has
                    // focus.
                    if (((TextInputEditText) dialogBinding4.editTextWidthInPx).hasFocus()) {
                        FontListBinding dialogBinding5 = this.activity.binding;
                        if (dialogBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (!((TextInputEditText) dialogBinding5.editTextHeightInPx).hasFocus()) {
                            LayoutSelectSizeActivity layoutSelectSizeActivity = this.activity;
                            FontListBinding dialogBinding6 = layoutSelectSizeActivity.binding;
                            if (dialogBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Height is width divided by the ratio, truncated: width 1500 at ratio
                            // 1.5 gives 1000, and width 1000 gives 666 because 666.67 is cut down.
                            // A ratio of 0 would give an infinite quotient, which the int cast
                            // turns into Integer.MAX_VALUE, and the height watcher then caps it to
                            // 8000.
                            double d = minimCurrentWidth;
                            double value2 = layoutSelectSizeActivity.aspectRatio;
                            ((TextInputEditText) dialogBinding6.editTextHeightInPx).setText(String.valueOf((int) (d / value2)));
                        }
                    }
                }
                FontListBinding dialogBinding7 = this.activity.binding;
                if (dialogBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MaterialButton materialButton = (MaterialButton) dialogBinding7.button;
                TextInputEditText textInputEditText2 = (TextInputEditText) dialogBinding7.editTextHeightInPx;
                Intrinsics.checkNotNullExpressionValue(textInputEditText2, "binding.editTextHeightInPx");
                // The button is enabled only when DensityUtils.hasValue accepts both fields; in
                // every other case it is turned off.
                if (DensityUtils.hasValue(textInputEditText2)) {
                    FontListBinding dialogBinding8 = this.activity.binding;
                    if (dialogBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextInputEditText textInputEditText3 = (TextInputEditText) dialogBinding8.editTextWidthInPx;
                    Intrinsics.checkNotNullExpressionValue(textInputEditText3, "binding.editTextWidthInPx");
                    if (DensityUtils.hasValue(textInputEditText3)) {
                        enabled = true;
                    }
                }
                materialButton.setEnabled(enabled);
            }
            else {
                FontListBinding dialogBinding9 = this.activity.binding;
                if (dialogBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Emptied width: with the ratio linked and the width being edited, the height is
                // set to "0" rather than keeping a value derived from the old width.
                if (((SwitchCompat) dialogBinding9.aspectRatioSwitch).isChecked()) {
                    FontListBinding dialogBinding10 = this.activity.binding;
                    if (dialogBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (((TextInputEditText) dialogBinding10.editTextWidthInPx).hasFocus()) {
                        FontListBinding dialogBinding11 = this.activity.binding;
                        if (dialogBinding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Writing "0" fires the height watcher, which derives nothing because
                        // height is not focused; its button check is overridden by the disable
                        // below.
                        if (!((TextInputEditText) dialogBinding11.editTextHeightInPx).hasFocus()) {
                            FontListBinding dialogBinding12 = this.activity.binding;
                            if (dialogBinding12 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((TextInputEditText) dialogBinding12.editTextHeightInPx).setText("0");
                        }
                    }
                }
                // Runs after any height update above, so an emptied width always ends with the
                // button disabled.
                FontListBinding dialogBinding13 = this.activity.binding;
                if (dialogBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((MaterialButton) dialogBinding13.button).setEnabled(false);
            }
        } catch (Exception exception) {
            // The uninitialized-binding exceptions thrown above are raised inside this try, so
            // they are printed and swallowed here too.
            exception.printStackTrace();
        }
    }
}
