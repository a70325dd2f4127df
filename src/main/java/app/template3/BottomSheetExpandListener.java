/*
 * Runs when a bottom sheet dialog is shown. It finds the sheet container, opens it fully and turns
 * off dragging, so the user cannot pull it down or resize it. It acts on the dialog given at
 * construction, not on the DialogInterface argument.
 */
package app.template3;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privevel.artlab.R;


import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetExpandListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public BottomSheetExpandListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = this.dialog;
        int defaultState = OptionsFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        BottomSheetDialog bottomSheetDialog = dialog;
        // The container is looked up by the Material library's design_bottom_sheet id; if it is
        // not found, the dialog keeps its default sheet behaviour.
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> windowsPhoneSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            windowsPhoneSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // Both calls go through BottomSheetBehavior.from on the same view, so they act on the
            // one behaviour attached to that container.
            BottomSheetBehavior<FrameLayout> windowsPhoneSheetBehavior2 = BottomSheetBehavior.from(bottomSheet);
            windowsPhoneSheetBehavior2.setDraggable(false);
        }
    }
}
