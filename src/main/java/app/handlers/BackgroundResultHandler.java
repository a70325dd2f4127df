/*
 * Routes an activity result to one of three static BackgroundActivity handlers by the kind fixed
 * at construction. Kind 0 goes to image pick, 1 to crop, and any other value to purchase, which
 * here shares a class with the pick and crop results.
 */
package app.handlers;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privevel.artlab.editing.background.BackgroundActivity;

public final class BackgroundResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final BackgroundActivity target;
    public BackgroundResultHandler(BackgroundActivity backgroundActivity, int i) {
        this.kind = i;
        this.target = backgroundActivity;
    }
    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (kind) {
            case 0:
                BackgroundActivity.onImagePickResult(target, obj);
                break;
            case 1:
                BackgroundActivity.onCropResult(target, obj);
                break;
            default:
                BackgroundActivity.onPurchaseResult(target, obj);
                break;
        }
    }
}
