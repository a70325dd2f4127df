/*
 * Dialog button handler that only closes its dialog, whatever button was pressed.
 */
package app.template3;

import android.content.DialogInterface;

import com.privevel.artlab.editing.home.TemplateActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Has no state, so this one shared instance can serve every dialog.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultType = TemplateActivity.DEFAULT_TYPE;
        dialogInterface.dismiss();
    }
}
