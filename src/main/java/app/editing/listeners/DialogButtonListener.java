/*
 * Handles a dialog button click for either the editor or the licence screen, with the behaviour
 * chosen by mode. Mode 0 closes the dialog and backs out of the background editing panel: it
 * clears the canvas's background-changed and size-changed flags and hides the panel. It then
 * slides the background colour layout by an offset read from that layout's tag and animates the
 * footer to a size read from the canvas tag. Mode 1 ends the editor with result code 0, and mode 2
 * finishes the licence screen.
 */
package app.editing.listeners;

import android.content.DialogInterface;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.editing.app.LicenceActivity;

import java.util.List;

import app.binding.common.BackgroundColorBinding;
import app.binding.EditorBinding;
import kotlin.text.StringsKt;
import app.util.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * The MainActivity constructor accepts any mode, but only 0 and 1 fit it. Any other value reaches
 * the default branch, which casts target to LicenceActivity and throws ClassCastException.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    public DialogButtonListener(MainActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public DialogButtonListener(LicenceActivity target) {
        mode = 2;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                MainActivity self = (MainActivity) target;
                int requestCode = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(self, "this$0");
                // Unlike DialogConfirmListener, this path resets the canvas change flags without
                // pushing an undo record.
                dialogInterface.dismiss();
                EditorBinding binding = self.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                binding.drawView.prepareEdit();
                binding = self.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                binding.drawView.setBackgroundChanged(false);
                binding = self.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                binding.drawView.setSizeChanged(false);
                MainActivity.togglePanel(self, false, 1);
                BackgroundColorBinding backgroundBinding = self.bindingBackgroundColor;
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingBackgroundColor");
                }

                ConstraintLayout layoutBackgroundColor = (ConstraintLayout) backgroundBinding.layoutBackgroundColor;
                Intrinsics.checkNotNullExpressionValue(layoutBackgroundColor, "bindingBackgroundColor.layoutBackgroundColor");
                backgroundBinding = self.bindingBackgroundColor;
                if (backgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bindingBackgroundColor");
                }

                // The tag must have at least two underscore-separated parts with an integer second
                // part. A tag such as "a_120" gives 120 dp, which is converted to pixels for the
                // slide. Fewer parts throws IndexOutOfBoundsException, and a non-numeric part
                // throws NumberFormatException.
                List tagParts = StringsKt.split(((ConstraintLayout) backgroundBinding.layoutBackgroundColor).getTag().toString(), new String[]{"_"}, false, 0);
                int offsetDp = Integer.parseInt((String) tagParts.get(1));
                MainActivity.animateView(self, layoutBackgroundColor, DensityUtils.dpToPxFloat(offsetDp) + 0.0F, 0L, 2);
                binding = self.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                // The canvas tag holds "width:height", so "1080:1920" yields width 1080 and height
                // 1920 for the footer animation. This path reads the tag, while
                // DialogConfirmListener reads the transition name.
                List sizeParts = StringsKt.split(binding.drawView.getTag().toString(), new String[]{":"}, false, 0);
                binding = self.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                ConstraintLayout layoutFooter = binding.layoutFooter;
                Intrinsics.checkNotNullExpressionValue(layoutFooter, "binding.layoutFooter");
                int width = Integer.parseInt((String) sizeParts.get(0));
                int height = Integer.parseInt((String) sizeParts.get(1));
                // animateFooter gets true here, where the confirm path passes false.
                self.animateFooter(layoutFooter, width, height, true);
                // The activity's own sizeChanged is cleared last, separately from the canvas flag
                // reset above.
                self.sizeChanged = false;
                return;
            }
            case 1: {
                MainActivity self = (MainActivity) target;
                int requestCode = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(self, "this$0");
                self.setResult(0);
                self.finish();
                break;
            }
            default: {
                // Mode 2, and any other unmatched mode, lands here and only finishes the licence
                // activity.
                LicenceActivity self = (LicenceActivity) target;
                int noResult = LicenceActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(self, "this$0");
                self.finish();
            }
        }
    }
}
