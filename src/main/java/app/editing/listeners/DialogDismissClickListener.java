/*
 * Closes a given dialog when a view is clicked, in two variants chosen by mode. Mode 0 first
 * changes the soft-input mode of the text-selection dialog's window, then dismisses the dialog.
 * Every other mode only dismisses.
 */
package app.editing.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.privevel.artlab.editing.MainActivity;
import com.evrolix.mycolorpicker.jaredrummler.ColorPickerViewKt;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int mode;

    public DialogDismissClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0 : {
                Dialog textSelectionDialog = dialog;
                int requestCode = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(textSelectionDialog, "$dialogTextSelection");
                Window window = textSelectionDialog.getWindow();
                // getWindow can return null; the mode change is then skipped, but dismiss still
                // runs.
                if (window != null) {
                    window.setSoftInputMode(2);
                }
                textSelectionDialog.dismiss();
                break;
            }
            default : {
                // Any mode other than 0 comes here and dismisses without touching the window.
                Dialog dialog = this.dialog;
                int defaultColor = ColorPickerViewKt.DEFAULT_COLOR;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
        }
    }
}
