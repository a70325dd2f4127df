/*
 * Reacts to the format buttons of the export sheet by showing either the quality toggle or an info
 * text that suits the chosen format. Compressed shows the quality toggle and its label and hides
 * the text, while transparent and print hide both and show a text. Print is allowed only when
 * isYearlyUnlocked returns true. Otherwise the earlier format from activity.exportType is checked
 * again, the upgrade screen is launched through upgradeLauncher, and the sheet dialog is
 * dismissed.
 */
package app.editing.listeners;

import android.content.Intent;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import app.binding.ExportBinding;
import com.privevel.artlab.R;
import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.editing.settings.UpgradeActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatDialog;
import util.ads.AdsUtils;

public final class QualityToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener
{
    public final ExportBinding bindingExport;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;
    
    public QualityToggleListener(final ExportBinding bindingExport, final MainActivity activity, final BottomSheetDialog dialog) {
        this.bindingExport = bindingExport;
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public final void onButtonChecked(final MaterialButtonToggleGroup group, final int checkedId, final boolean isChecked) {
        final ExportBinding bindingExport = this.bindingExport;
        final MainActivity activity = this.activity;
        final AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(bindingExport, "$bindingExport");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Release events, with isChecked false, are ignored, so only the newly chosen format
        // changes the views.
        if (isChecked) {
            // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so hidden views keep their
            // space and the sheet does not change height.
            if (checkedId == ((MaterialButton) bindingExport.buttonFormatCompressed).getId()) {
                ((MaterialButtonToggleGroup) bindingExport.toggleQuality).setVisibility(0);
                bindingExport.labelQuality.setVisibility(0);
                bindingExport.textFormatInfo.setVisibility(4);
            }
            else if (checkedId == ((MaterialButton) bindingExport.buttonFormatTransparent).getId()) {
                ((MaterialButtonToggleGroup) bindingExport.toggleQuality).setVisibility(4);
                bindingExport.labelQuality.setVisibility(4);
                bindingExport.textFormatInfo.setVisibility(0);
                bindingExport.textFormatInfo.setText(activity.getString(R.string.high_quality_with_transparency));
            }
            else if (checkedId == ((MaterialButton) bindingExport.buttonFormatPrint).getId()) {
                if (AdsUtils.isYearlyUnlocked(activity)) {
                    ((MaterialButtonToggleGroup) bindingExport.toggleQuality).setVisibility(4);
                    bindingExport.labelQuality.setVisibility(4);
                    bindingExport.textFormatInfo.setVisibility(0);
                    bindingExport.textFormatInfo.setText(activity.getString(R.string.suitable_for_print));
                }
                else {
                    // Not unlocked: restore the previous format choice and open the upgrade screen
                    final int exportFormat = activity.exportType;
                    // exportType 0 checks compressed again and 1 checks transparent again; any
                    // other value leaves the print button checked, though the upgrade screen still
                    // opens.
                    if (exportFormat != 0) {
                        if (exportFormat == 1) {
                            ((MaterialButtonToggleGroup) bindingExport.toggleFormat).check(((MaterialButton) bindingExport.buttonFormatTransparent).getId());
                            ((MaterialButtonToggleGroup) bindingExport.toggleQuality).setVisibility(4);
                            bindingExport.labelQuality.setVisibility(4);
                            bindingExport.textFormatInfo.setVisibility(0);
                            bindingExport.textFormatInfo.setText(activity.getString(R.string.high_quality_with_transparency));
                        }
                    }
                    else {
                        ((MaterialButtonToggleGroup) bindingExport.toggleFormat).check(((MaterialButton) bindingExport.buttonFormatCompressed).getId());
                        ((MaterialButtonToggleGroup) bindingExport.toggleQuality).setVisibility(0);
                        bindingExport.labelQuality.setVisibility(0);
                        bindingExport.textFormatInfo.setVisibility(4);
                    }
                    // The dialog is dismissed only after the launch call, so the sheet is already
                    // gone when the user comes back from the upgrade screen.
                    activity.upgradeLauncher.launch(new Intent(activity, UpgradeActivity.class), null);
                    dialog.dismiss();
                }
            }
        }
    }
}
