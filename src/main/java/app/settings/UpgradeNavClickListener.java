/*
 * Handles the upgrade screen's navigation clicks by type: 0 goes back, and 1 starts restoring
 * purchases on a new RestorePurchasesTask. Any other value opens the terms of usage in
 * WebContentActivity through resultLauncher.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.settings.UpgradeActivity;
import com.privevel.artlab.editing.settings.WebContentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeNavClickListener implements View.OnClickListener {
    public final int type;
    public final UpgradeActivity activity;

    public UpgradeNavClickListener(UpgradeActivity upgradeActivity, int type) {
        this.type = type;
        this.activity = upgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        UpgradeActivity upgradeActivity = this.activity;
        switch (type) {
            case 0:
                int backFlag = UpgradeActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                upgradeActivity.onBackPressed();
                return;
            case 1:
                int taskFlag = UpgradeActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                // RestorePurchasesTask is an inner class, so it is created on this activity
                // instance and can reach its state.
                UpgradeActivity.RestorePurchasesTask task = upgradeActivity.new RestorePurchasesTask();
                // The task is stored in restoreTask before execute, so the activity holds a
                // reference to it from the moment it starts.
                upgradeActivity.restoreTask = task;
                task.execute(new Void[0]);
                return;
            default:
                int termsFlag = UpgradeActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                // Uses the same extras as the privacy page, with the txt_terms_of_usage title and
                // the web_terms URL.
                upgradeActivity.resultLauncher.launch(new Intent(upgradeActivity, WebContentActivity.class).putExtra("param_title", upgradeActivity.getString(R.string.txt_terms_of_usage)).putExtra("param_url", upgradeActivity.getString(R.string.web_terms)));
                return;
        }
    }
}
