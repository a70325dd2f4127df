/*
 * Dismisses its dialog and nothing else; DeleteWarningClickListener uses the shared INSTANCE for
 * No in mode 0.
 */
package app.layers;

import android.content.DialogInterface;

public final class NoopDialogListener implements DialogInterface.OnClickListener {
    public static final NoopDialogListener INSTANCE = new NoopDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
