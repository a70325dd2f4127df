/*
 * Connects billing setup to the upgrade screen: once the client finishes setup, SKU details are
 * queried with false unless isQueryDone is already set. The setup result itself is not inspected.
 */
package app.settings;

import com.privevel.artlab.editing.settings.UpgradeActivity;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

public final class BillingConnectionListener implements BillingClientStateListener {
    public final UpgradeActivity activity;

    public BillingConnectionListener(UpgradeActivity upgradeActivity) {
        this.activity = upgradeActivity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        UpgradeActivity upgradeActivity = this.activity;
        if (!upgradeActivity.isQueryDone) {
            upgradeActivity.querySkuDetails(false);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
