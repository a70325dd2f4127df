/*
 * Result callback for a launched activity that reads UpgradeActivity.DEFAULT_FLAG and otherwise
 * does nothing with the result; the shared INSTANCE serves as a no-op handler.
 */
package app.settings;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privevel.artlab.editing.settings.UpgradeActivity;

public final class PurchaseResultListener implements ActivityResultCallback<ActivityResult> {
    public static final PurchaseResultListener INSTANCE = new PurchaseResultListener();

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        int flag = UpgradeActivity.DEFAULT_FLAG;
    }
}
