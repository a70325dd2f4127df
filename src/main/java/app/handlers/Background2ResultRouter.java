/*
 * Routes an activity result to one of three static Background2Activity handlers, chosen by the
 * kind fixed at construction. Kind 0 goes to the purchase handler, 1 to the search handler, and
 * any other value to the edit handler, each receiving the activity and the result.
 */
package app.handlers;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privevel.artlab.editing.background.Background2Activity;

public final class Background2ResultRouter implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Background2Activity target;
    public Background2ResultRouter(Background2Activity background2Activity, int i) {
        this.kind = i;
        this.target = background2Activity;
    }
    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (kind) {
            case 0:
                Background2Activity.onPurchaseResult(target, obj);
                break;
            case 1:
                Background2Activity.onSearchResult(target, obj);
                break;
            default:
                Background2Activity.onEditResult(target, obj);
                break;
        }
    }
}
