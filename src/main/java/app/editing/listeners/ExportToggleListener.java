/*
 * Turns the checked quality button of the export sheet into activity.exportQuality: low gives 70,
 * medium 80 and high 100. Only check events change the value, so unchecking a button keeps the
 * last one. An id that matches none of the three buttons is ignored.
 */
package app.editing.listeners;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import app.binding.ExportBinding;
import com.privevel.artlab.editing.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ExportToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener
{
    public final ExportBinding bindingExport;
    public final MainActivity activity;
    
    public ExportToggleListener(final ExportBinding bindingExport, final MainActivity activity) {
        this.bindingExport = bindingExport;
        this.activity = activity;
    }
    
    @Override
    public final void onButtonChecked(final MaterialButtonToggleGroup group, final int checkedId, final boolean isChecked) {
        final ExportBinding bindingExport = this.bindingExport;
        final MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(bindingExport, "$bindingExport");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The toggle group also reports the button being released, with isChecked false; those
        // calls are skipped so that only the newly checked button counts.
        if (isChecked) {
            if (checkedId == bindingExport.buttonQualityLow.getId()) {
                // These guards only skip writing a value that is already stored, and the result is
                // the same as assigning directly.
                if (activity.exportQuality != 70) {
                    activity.exportQuality = 70;
                }
            }
            else if (checkedId == ((MaterialButton) bindingExport.buttonQualityMedium).getId()) {
                if (activity.exportQuality != 80) {
                    activity.exportQuality = 80;
                }
            }
            else if (checkedId == bindingExport.buttonQualityHigh.getId() && activity.exportQuality != 100) {
                activity.exportQuality = 100;
            }
        }
    }
}
