/*
 * Click handler for the upgrade screen with two modes chosen by type: 0 starts the billing flow,
 * and any other value opens the privacy policy in WebContentActivity through the activity's
 * resultLauncher.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.settings.UpgradeActivity;
import com.privevel.artlab.editing.settings.WebContentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeClickListener implements View.OnClickListener {
    public final int type;
    public final UpgradeActivity activity;

    public UpgradeClickListener(UpgradeActivity upgradeActivity, int type) {
        this.type = type;
        this.activity = upgradeActivity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        UpgradeActivity upgradeActivity = this.activity;
        switch (type) {
            // Only type 0 buys; any other value falls to the privacy branch rather than failing.
            case 0:
                int flag = UpgradeActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                upgradeActivity.launchBillingFlow();
                return;
            default:
                int otherFlag = UpgradeActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
                // The page title and URL come from the privacy_policy and web_privacy strings,
                // passed as the param_title and param_url extras.
                upgradeActivity.resultLauncher.launch(new Intent(upgradeActivity, WebContentActivity.class).putExtra("param_title", upgradeActivity.getString(R.string.privacy_policy)).putExtra("param_url", upgradeActivity.getString(R.string.web_privacy)));
                return;
        }
    }
}
