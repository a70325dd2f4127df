/*
 * Handles the positive dialog button for either the editor or the licence screen. In mode 0 it
 * closes the dialog and leaves the background editing panel, with the same slide of the background
 * colour layout and the same footer animation as the cancel path in DialogButtonListener. The
 * footer size comes from the canvas's transition name instead of its tag. If the canvas reports a
 * background or size change, it clears those flags, saves the before and after layout and
 * background state as one undo record, and refreshes the undo/redo buttons. In mode 1 it asks the
 * licence activity to open a template.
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
import app.playback.UndoHistory;
import undorecord.UndoRecord;
import app.util.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode is 0 when built for the editor and 1 when built for the licence screen. run() sends every
 * value other than 0 to the licence branch.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int mode;

    public DialogConfirmListener(MainActivity target) {
        mode = 0;
        this.target = target;
    }

    public DialogConfirmListener(LicenceActivity target) {
        mode = 1;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                MainActivity self = (MainActivity) target;
                int requestCode = MainActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(self, "this$0");
                dialogInterface.dismiss();
                EditorBinding binding = self.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                // The activity's sizeChanged is cleared up front. The canvas's own flags stay set
                // until the check below has read them.
                self.sizeChanged = false;
                binding = self.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                binding.drawView.prepareEdit();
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

                // Same tag rule as the cancel path: the second underscore-separated part must be
                // an integer number of dp, so "a_120" slides by 120 dp converted to pixels.
                List tagParts = StringsKt.split(((ConstraintLayout) backgroundBinding.layoutBackgroundColor).getTag().toString(), new String[]{"_"}, false, 0);
                int offsetDp = Integer.parseInt((String) tagParts.get(1));
                MainActivity.animateView(self, layoutBackgroundColor, DensityUtils.dpToPxFloat(offsetDp) + 0.0F, 0L, 2);
                binding = self.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                // Width and height come from the canvas's transition name here, in the same
                // "width:height" form, so "720:1280" gives 720 and 1280.
                List sizeParts = StringsKt.split(binding.drawView.getTransitionName().toString(), new String[]{":"}, false, 0);
                binding = self.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                ConstraintLayout layoutFooter = binding.layoutFooter;
                Intrinsics.checkNotNullExpressionValue(layoutFooter, "binding.layoutFooter");
                int width = Integer.parseInt((String) sizeParts.get(0));
                int height = Integer.parseInt((String) sizeParts.get(1));
                self.animateFooter(layoutFooter, width, height, false);
                binding = self.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }

                // An undo record is pushed only when the background or the size changed.
                // Otherwise, confirming leaves the undo history untouched.
                if (binding.drawView.getBackgroundChanged() || self.binding.drawView.sizeChanged) {
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    // The flags are cleared before the record is built, so a later confirm with no
                    // new change does not push this change again. The record's values come from
                    // getters, not from these flags.
                    binding.drawView.setBackgroundChanged(false);
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    binding.drawView.setSizeChanged(false);
                    UndoHistory undoHistory = self.undoRedoManager;
                    if (undoHistory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("undoRedoManager");
                    }

                    // Each field pairs the state from before editing with the current one: old and
                    // current layout position, width and height, plus both background type, parent
                    // and image slots.
                    UndoRecord undoRedo = new UndoRecord();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    undoRedo.layoutPositionOld = binding.drawView.getLayoutPositionOld();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    undoRedo.layoutPosition = binding.drawView.getLayoutPosition();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    undoRedo.widthOld = binding.drawView.getWidthOld();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    undoRedo.viewWidth = binding.drawView.getViewWidth();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    undoRedo.heightOld = binding.drawView.getHeightOld();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    undoRedo.viewHeight = binding.drawView.getViewHeight();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    undoRedo.backgroundType0 = binding.drawView.getBackgroundType0();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    undoRedo.backgroundType1 = binding.drawView.getBackgroundType1();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    undoRedo.backgroundParent0 = binding.drawView.getBackgroundParent0();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    undoRedo.backgroundImageParent1 = binding.drawView.getBackgroundImageParent1();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    undoRedo.backgroundImage0 = binding.drawView.getBackgroundImage0();
                    binding = self.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    undoRedo.backgroundImage1 = binding.drawView.getBackgroundImage1();
                    // The buttons are refreshed after the push, so they see the new record.
                    undoHistory.push(undoRedo);
                    self.updateUndoRedoButtons();
                }

                return;
            }
            default: {
                LicenceActivity self = (LicenceActivity) target;
                int noResult = LicenceActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(self, "this$0");
                (self).openTemplate();
                return;
            }
        }
    }
}
