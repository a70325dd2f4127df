/*
 * Purchase-acknowledge callback that discards the billing result, so the single shared INSTANCE
 * serves any call needing a listener.
 */
package app.settings;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class EmptyAcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public static final EmptyAcknowledgeListener INSTANCE = new EmptyAcknowledgeListener();

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
    }
}
