/*
 * Watches the height text on the size screen and keeps the width and the confirm button in step
 * with it. A value above 8000 is rewritten in place as 8000. Then, while the aspect-ratio switch
 * is on and only the height field has focus, the width is set to height times the activity's
 * aspectRatio. Clearing the height writes "0" into the width under the same conditions and
 * disables the button. parseSize is shared with WidthToHeightWatcher so that both sides treat
 * oversized digit strings alike.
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
public final class HeightToWidthWatcher extends SimpleTextWatcher {
    public final LayoutSelectSizeActivity activity;

    public HeightToWidthWatcher(LayoutSelectSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Non-numeric text makes parseInt throw. The catch below logs it, and the button keeps its
        // previous state. Digit-only text too large for an int is treated as over the cap.
        try {
            if (editable != null && editable.length() > 0) {
                boolean enabled = false;
                // Example: "9000" parses to 9000 and is capped below; "99999999999" becomes
                // Integer.MAX_VALUE through parseSize and is capped too.
                int currentHeight = parseSize(editable.toString());
                // Working copy that the cap replaces, so the width is always derived from a height
                // of at most 8000.
                int minimCurrentHeight = currentHeight;
                if (currentHeight > 8000) {
                    FontListBinding dialogBinding = this.activity.binding;
                    if (dialogBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextInputEditText) dialogBinding.editTextHeightInPx).setText(String.valueOf(8000));
                    FontListBinding dialogBinding2 = this.activity.binding;
                    if (dialogBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextInputEditText textInputEditText = (TextInputEditText) dialogBinding2.editTextHeightInPx;
                    Editable editHeightEditable = ((TextInputEditText) dialogBinding2.editTextHeightInPx).getText();
                    Intrinsics.checkNotNull(editHeightEditable);
                    // Moves the cursor after the last digit, so further typing continues at the
                    // end of the capped value.
                    textInputEditText.setSelection(editHeightEditable.length());
                    minimCurrentHeight = 8000;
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
                    // The two focus checks make the update one-way. The width text set below fires
                    // WidthToHeightWatcher, which derives a height only when the width field has
                    // focus, so the two watchers do not keep feeding each other.
                    if (((TextInputEditText) dialogBinding4.editTextHeightInPx).hasFocus()) {
                        FontListBinding dialogBinding5 = this.activity.binding;
                        if (dialogBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (!((TextInputEditText) dialogBinding5.editTextWidthInPx).hasFocus()) {
                            LayoutSelectSizeActivity layoutSelectSizeActivity = this.activity;
                            FontListBinding dialogBinding6 = layoutSelectSizeActivity.binding;
                            if (dialogBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Width is height times the ratio, truncated toward zero: height 1000
                            // at ratio 1.5 gives 1500, and height 333 gives 499 because 499.5 is
                            // cut down.
                            double d = minimCurrentHeight;
                            double value2 = layoutSelectSizeActivity.aspectRatio;
                            ((TextInputEditText) dialogBinding6.editTextWidthInPx).setText(String.valueOf((int) (d * value2)));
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
                // every other case enabled stays false and the button is turned off.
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
            } else {
                FontListBinding dialogBinding9 = this.activity.binding;
                if (dialogBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Emptied height: with the ratio linked and the height being edited, the width is
                // set to "0" rather than keeping a value derived from the old height.
                if (((SwitchCompat) dialogBinding9.aspectRatioSwitch).isChecked()) {
                    FontListBinding dialogBinding10 = this.activity.binding;
                    if (dialogBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (((TextInputEditText) dialogBinding10.editTextHeightInPx).hasFocus()) {
                        FontListBinding dialogBinding11 = this.activity.binding;
                        if (dialogBinding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Writing "0" fires the width watcher, which derives nothing because width
                        // is not focused; its button check is then overridden by the disable
                        // below.
                        if (!((TextInputEditText) dialogBinding11.editTextWidthInPx).hasFocus()) {
                            FontListBinding dialogBinding12 = this.activity.binding;
                            if (dialogBinding12 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            ((TextInputEditText) dialogBinding12.editTextWidthInPx).setText("0");
                        }
                    }
                }
                // Runs after any width update above, so an emptied height always ends with the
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
            // they are printed and swallowed here as well.
            exception.printStackTrace();
        }
    }

    /** The text's int value; digit-only text too large for an int gives Integer.MAX_VALUE. */
    static int parseSize(String text) {
        try {
            // Signed text such as "-5" parses normally and, being below the cap, passes through
            // unchanged.
            return Integer.parseInt(text);
        } catch (NumberFormatException numberFormatException) {
            // Only an all-digit string is turned into the cap value; "12a", "-99999999999" or an
            // empty string rethrow the original exception.
            if (!text.matches("\\d+")) {
                throw numberFormatException;
            }
            return Integer.MAX_VALUE;
        }
    }
}
