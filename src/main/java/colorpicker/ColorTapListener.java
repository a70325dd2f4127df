/*
 * Runs on a confirmed single tap. It records on the picker whether the tap fell inside hexBounds
 * and, if so, opens a non-cancelable dialog for editing the hex value. The input field is seeded
 * with the current hex and limited by the picker's hexFilter. HexTextWatcher checks it on every
 * edit and HexFocusChangeListener on focus changes. The dismiss button closes the dialog, and the
 * continue button passes the entry to ApplyColorClickListener. The return value tells the gesture
 * detector whether the tap was consumed.
 */
package colorpicker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.privevel.artlab.R;
import com.evrolix.mycolorpicker.jaredrummler.ColorPickerViewKt;

import app.editing.listeners.DialogDismissClickListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a dialog for typing a hex color when the picker's hex area is tapped.
 */
public final class ColorTapListener extends GestureDetector.SimpleOnGestureListener {

  public final ColorPickerViewKt picker;

  public ColorTapListener(ColorPickerViewKt picker) {
    this.picker = picker;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
    // The float coordinates are truncated to int for the integer bounds test.
    boolean contains = this.picker.hexBounds.contains((int) motionEvent.getX(),
        (int) motionEvent.getY());
    this.picker.setSingleTap(contains);
    // The flag is read back from the picker after being set, so the dialog opens only for taps
    // inside hexBounds.
    if (this.picker.singleTap) {
      String str = this.picker.getHex();
      final Dialog dialog = new Dialog(this.picker.getContext());
      LayoutInflater from = LayoutInflater.from(this.picker.getContext());

      View dialogLayout = from.inflate(R.layout.dialog_logo_name, null);
      dialog.setContentView(dialogLayout);
      Window window = dialog.getWindow();
      if (window != null) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }
      Window window2 = dialog.getWindow();
      if (window2 != null) {
        window2.setSoftInputMode(5);
      }
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
      TextInputEditText textInputEditText = (TextInputEditText) dialogLayout.findViewById(
          R.id.textInputEditText);
      final TextInputLayout textInputLayout = (TextInputLayout) dialogLayout
          .findViewById(R.id.textInputLayout);
      textInputEditText.setFilters(new InputFilter[]{this.picker.hexFilter});
      // An exception while seeding the text is only printed, and the listeners below are still
      // attached.
      try {
        // Only non-empty hex is seeded, and the cursor goes after it so new typing appends.
        if (str != null && !Intrinsics.areEqual(str, "")) {
          textInputEditText.setText((CharSequence) str);
          if (textInputEditText.getText() != null) {
            textInputEditText.setSelection(((CharSequence) str).length());
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      textInputEditText
          .addTextChangedListener(new HexTextWatcher(this.picker, textInputLayout));
      textInputEditText
          .setOnFocusChangeListener(new HexFocusChangeListener(this.picker, textInputLayout));
      dialogLayout.findViewById(R.id.buttonDismiss)
          .setOnClickListener(new DialogDismissClickListener(dialog, 1));
      // str, the hex at the time the dialog opened, lets ApplyColorClickListener skip applying an
      // unchanged entry.
      dialogLayout.findViewById(R.id.buttonContinue).setOnClickListener(
          new ApplyColorClickListener(this.picker, textInputLayout, textInputEditText, str,
              dialog));
      WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
      Window window3 = dialog.getWindow();
      // Starting from the window's current attributes means only the width and height change.
      attributes.copyFrom(window3 != null ? window3.getAttributes() : null);
      float widthPixels = this.picker.getResources().getDisplayMetrics().widthPixels;
      // The width is 85% of the screen width, so 1080 px gives 918 px; the height wraps the
      // content.
      attributes.width = (int) (widthPixels * 0.85f);
      attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      Window window4 = dialog.getWindow();
      if (window4 != null) {
        window4.setAttributes(attributes);
      }
    }

    return this.picker.singleTap;
  }
}
