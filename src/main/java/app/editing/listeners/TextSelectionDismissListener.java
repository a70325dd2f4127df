/*
 * Runs whenever the text-selection dialog it is registered on is dismissed, by any route, and
 * changes that dialog window's soft-input mode to 2. DialogDismissClickListener mode 0 makes the
 * same change before its dismiss call.
 */
package app.editing.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;

import com.privevel.artlab.editing.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TextSelectionDismissListener implements DialogInterface.OnDismissListener {
    public TextSelectionDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final Dialog dialog;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Dialog textSelectionDialog = dialog;
        int requestCode = MainActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(textSelectionDialog, "$dialogTextSelection");
        Window window = textSelectionDialog.getWindow();
        // A dialog without a window skips the change, and nothing else happens on dismissal.
        if (window != null) {
            window.setSoftInputMode(2);
        }
    }
}
