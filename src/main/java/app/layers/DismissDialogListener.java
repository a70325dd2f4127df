package app.layers;

import android.content.DialogInterface;

/**
 * Stateless and shared through INSTANCE; the click only dismisses the dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
