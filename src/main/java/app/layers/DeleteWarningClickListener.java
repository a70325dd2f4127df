/*
 * Click handler for a layer's delete control: it opens a dark Material alert asking the user to
 * confirm deletion. "No" only dismisses the alert, while "Yes" hands the position, adapter and
 * popup to a DeleteConfirmListener that does the removal. The handler returns as soon as the alert
 * is shown, so nothing is deleted until the user answers.
 */
package app.layers;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.privevel.artlab.R;

public final class DeleteWarningClickListener implements View.OnClickListener {
    /**
     * 0 selects NoopDialogListener and confirm mode 0; any other value selects
     * CancelDialogListener and confirm mode 1. Both pairs lead to the same dismiss-and-delete
     * steps.
     */
    public final int mode;
    public final Context context;
    public final int position;
    public final LayerAdapter adapter;
    public final PopupWindow popupWindow;

    public DeleteWarningClickListener(Context context, int position, LayerAdapter adapter, PopupWindow popupWindow, int mode) {
        this.mode = mode;
        this.context = context;
        this.position = position;
        this.adapter = adapter;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Context context = this.context;
                int position = this.position;
                LayerAdapter layerAdapter = this.adapter;
                PopupWindow popupWindow = this.popupWindow;
                // Throws at click time if any captured reference is null, before a dialog is
                // built.
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(layerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                // A new builder and a new dialog are made on every click.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.AppTheme_Material_Dark_Alert_Dialog);
                builder.setMessage(R.string.item_delete_warning_desc);
                builder.setNegativeButton(R.string.no, NoopDialogListener.INSTANCE);
                // The position is captured now; the confirm step checks it against the list again
                // when the user answers.
                builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(position, layerAdapter, popupWindow, 0));
                builder.show();
                return;
            }
            default: {
                Context context = this.context;
                int position = this.position;
                LayerAdapter layerAdapter = this.adapter;
                PopupWindow popupWindow = this.popupWindow;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(layerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.AppTheme_Material_Dark_Alert_Dialog);
                builder.setMessage(R.string.item_delete_warning_desc);
                builder.setNegativeButton(R.string.no, CancelDialogListener.INSTANCE);
                builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(position, layerAdapter, popupWindow, 1));
                builder.show();
                return;
            }
        }
    }
}
