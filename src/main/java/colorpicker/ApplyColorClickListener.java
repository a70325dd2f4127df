/*
 * Handles the confirm button of the hex dialog. When the picker's checkHexInput accepts the typed
 * text, the handler trims it. If the trimmed text differs from the hex shown when the dialog
 * opened, it applies the parsed color and notifies the picker's listener with both the color and
 * the string. Invalid text leaves the dialog open.
 */
package colorpicker;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evrolix.mycolorpicker.jaredrummler.ColorPickerViewKt;

import color.ColorParser;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyColorClickListener implements View.OnClickListener {

  public final ColorPickerViewKt picker;
  public final TextInputLayout inputLayout;
  public final TextInputEditText editText;
  public final String originalHex;
  public final Dialog dialog;

  public ApplyColorClickListener(ColorPickerViewKt picker, TextInputLayout inputLayout,
      TextInputEditText editText, String originalHex, Dialog dialog) {
    this.picker = picker;
    this.inputLayout = inputLayout;
    this.editText = editText;
    this.originalHex = originalHex;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    if (this.picker.checkHexInput(this.inputLayout, this.editText.getText())) {
      String hex = StringsKt.trim((CharSequence) String.valueOf(this.editText.getText())).toString();
      // Unchanged text skips both the apply and the listener call, but the dialog is still
      // dismissed below.
      if (!Intrinsics.areEqual(this.originalHex, hex)) {
        this.picker.applyColor(ColorParser.parse(hex));
        ColorPickerViewKt.OnColorPickerChangedListener listener = this.picker.colorPickerListener;
        if (listener != null) {
          listener.onColorPickerChanged(ColorParser.parse(hex), hex);
        }
      }
      this.dialog.dismiss();
    }
  }
}
