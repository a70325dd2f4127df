package app.settings;

import com.android.billingclient.api.SkuDetails;
import com.privevel.artlab.editing.settings.UpgradeActivity;

import g3.f_2;
import l2.e_2;

import java.util.List;

/**
 * Turns a product details result into a shown price and, if requested, a purchase.
 */
public final class SkuDetailsHandler {
    public final UpgradeActivity activity;
    public final boolean purchaseAfterLoad;

    public SkuDetailsHandler(UpgradeActivity upgradeActivity, boolean purchaseAfterLoad) {
        this.activity = upgradeActivity;
        this.purchaseAfterLoad = purchaseAfterLoad;
    }

    public final void onSkuDetailsResponse(e_2 billingResult, List list) {
        UpgradeActivity upgradeActivity = this.activity;
        boolean purchaseAfterLoad = this.purchaseAfterLoad;
        int flag = UpgradeActivity.DEFAULT_FLAG;
        f_2.f(upgradeActivity, "this$0");
        // A nonzero a, or a null or empty list, shows no price.
        if (billingResult.a == 0) {
            if (list == null || list.size() <= 0) {
                upgradeActivity.updatePrice((String) null, false);
                return;
            }
            // Only the first entry is used. It is stored on the activity before startPurchase can
            // run.
            SkuDetails skuDetails = (SkuDetails) list.get(0);
            upgradeActivity.skuDetails = skuDetails;
            f_2.d(skuDetails);
            upgradeActivity.updatePrice(skuDetails.b.optString("price"), false);
            // The purchase starts only when this handler was built with purchaseAfterLoad set.
            if (purchaseAfterLoad) {
                upgradeActivity.startPurchase();
                return;
            }
            return;
        }
        upgradeActivity.updatePrice((String) null, false);
    }
}
