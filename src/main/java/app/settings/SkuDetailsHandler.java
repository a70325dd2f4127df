/*
 * Receives the SKU details query result for the upgrade screen. On success with at least one
 * entry, it stores the first SkuDetails on the activity and shows its price on the button. When
 * purchaseAfterLoad is set, it also starts the billing flow at once. Every other outcome calls
 * updateButton with a null price, and the second updateButton argument is false in every branch.
 */
package app.settings;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.privevel.artlab.editing.settings.UpgradeActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SkuDetailsHandler implements SkuDetailsResponseListener {
    public final UpgradeActivity activity;
    /**
     * Set by the caller to make a successful load go straight on to the purchase.
     */
    public final boolean purchaseAfterLoad;

    public SkuDetailsHandler(UpgradeActivity upgradeActivity, boolean purchaseAfterLoad) {
        this.activity = upgradeActivity;
        this.purchaseAfterLoad = purchaseAfterLoad;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        UpgradeActivity upgradeActivity = this.activity;
        boolean purchaseAfterLoad = this.purchaseAfterLoad;
        int flag = UpgradeActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
        // A nonzero response code, or a null or empty list, shows no price.
        if (billingResult.getResponseCode() == 0) {
            if (list == null || list.size() <= 0) {
                upgradeActivity.updateButton((String) null, false);
                return;
            }
            // Only the first entry is used. It is stored on the activity before launchBillingFlow can
            // run.
            SkuDetails skuDetails = list.get(0);
            upgradeActivity.skuDetails = skuDetails;
            Intrinsics.checkNotNull(skuDetails);
            upgradeActivity.updateButton(skuDetails.getPrice(), false);
            if (purchaseAfterLoad) {
                // skuDetails has just been assigned, so launchBillingFlow sees the loaded product.
                upgradeActivity.launchBillingFlow();
                return;
            }
            return;
        }
        upgradeActivity.updateButton((String) null, false);
    }
}
