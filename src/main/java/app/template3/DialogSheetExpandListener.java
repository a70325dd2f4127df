/*
 * When the given bottom sheet dialog is shown, opens its sheet container fully and disables
 * dragging, so the sheet stays at full height. The work is done on the stored dialog rather than
 * on the DialogInterface argument.
 */
package app.template3;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privevel.artlab.R;


import kotlin.jvm.internal.Intrinsics;

public final class DialogSheetExpandListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    public DialogSheetExpandListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = this.dialog;
        int defaultState = OptionsFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        BottomSheetDialog bottomSheetDialog = dialog;
        // Looked up by the Material library's design_bottom_sheet id; a missing container means no
        // change at all.
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior<FrameLayout> windowsPhoneSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            windowsPhoneSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // from is called again on the same view, so this acts on the same behaviour that was
            // just expanded.
            BottomSheetBehavior<FrameLayout> windowsPhoneSheetBehavior2 = BottomSheetBehavior.from(bottomSheet);
            windowsPhoneSheetBehavior2.setDraggable(false);
        }
    }
}
