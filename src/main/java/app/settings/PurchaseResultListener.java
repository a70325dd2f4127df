package app.settings;

import com.privevel.artlab.editing.settings.UpgradeActivity;

/**
 * A shared instance that receives the activity result and acts on nothing.
 */
public final class PurchaseResultListener implements h.b_2 {
    public static final PurchaseResultListener INSTANCE = new PurchaseResultListener();

    @Override
    public final void b(Object obj) {
        h.a_2 activityResult = (h.a_2) obj;
        int flag = UpgradeActivity.DEFAULT_FLAG;
    }
}
