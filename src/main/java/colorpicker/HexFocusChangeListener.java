/*
 * Re-validates the colour picker's hex field when focus leaves it, letting checkHexInput set or
 * clear the error on the given TextInputLayout.
 */
package colorpicker;

import android.view.View;
import android.widget.TextView;

import com.evrolix.mycolorpicker.jaredrummler.ColorPickerViewKt;
import com.google.android.material.textfield.TextInputLayout;

/** Checks the hex code again when its field loses focus. */
public final class HexFocusChangeListener implements View.OnFocusChangeListener {
    public final ColorPickerViewKt picker;
    public final TextInputLayout inputLayout;

    public HexFocusChangeListener(ColorPickerViewKt picker, TextInputLayout inputLayout) {
        this.picker = picker;
        this.inputLayout = inputLayout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing. The view must be a TextView for the cast, and the boolean
        // result is not used here.
        if (!hasFocus) {
            picker.checkHexInput(inputLayout, ((TextView) view).getText());
        }
    }
}
