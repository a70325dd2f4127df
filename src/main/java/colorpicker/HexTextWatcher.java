/*
 * Revalidates the hex field after every edit by passing the whole current text and its
 * TextInputLayout to the picker's checkHexInput. The result of that check is ignored here. The
 * before-change and on-change callbacks do nothing.
 */
package colorpicker;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;
import com.evrolix.mycolorpicker.jaredrummler.ColorPickerViewKt;

public final class HexTextWatcher implements TextWatcher {

  public final ColorPickerViewKt picker;
  public final TextInputLayout inputLayout;

  public HexTextWatcher(ColorPickerViewKt picker, TextInputLayout inputLayout) {
    this.picker = picker;
    this.inputLayout = inputLayout;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    this.picker
        .checkHexInput(this.inputLayout, (CharSequence) editable);
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
  }
}
