/*
 * Routes an activity result to one of three static BackgroundActivity handlers by the kind fixed
 * at construction. Kind 0 goes to the search handler, 1 to the edit handler, and any other value
 * to the details handler, each receiving the activity and the result.
 */
package app.handlers;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privevel.artlab.editing.background.BackgroundActivity;

public final class BackgroundResultRouter implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final BackgroundActivity target;
    public BackgroundResultRouter(BackgroundActivity backgroundActivity, int i) {
        this.kind = i;
        this.target = backgroundActivity;
    }
    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (kind) {
            case 0:
                BackgroundActivity.onSearchResult(target, obj);
                break;
            case 1:
                BackgroundActivity.onEditResult(target, obj);
                break;
            default:
                BackgroundActivity.onDetailsResult(target, obj);
                break;
        }
    }
}
