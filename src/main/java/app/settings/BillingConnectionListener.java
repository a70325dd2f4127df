package app.settings;

import com.privevel.artlab.editing.settings.UpgradeActivity;

import g3.f_2;
import l2.c_2;
import l2.e_2;

public final class BillingConnectionListener implements c_2 {
    public final UpgradeActivity activity;

    public BillingConnectionListener(UpgradeActivity upgradeActivity) {
        this.activity = upgradeActivity;
    }

    @Override
    public void a(e_2 billingResult) {
        f_2.f(billingResult, "billingResult");
        UpgradeActivity upgradeActivity = this.activity;
        // Once isQueryDone is set, later calls start no further query. The query never purchases
        // after loading.
        if (!upgradeActivity.isQueryDone) {
            upgradeActivity.querySkuDetails(false);
        }
    }

    /**
     * Left empty, so this event changes nothing.
     */
    @Override
    public void b() {
    }
}
