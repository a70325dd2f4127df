/*
 * Passes an activity result to Background2Activity's static image-pick handler when kind is 0, and
 * to its crop handler for any other value. Because kind is final, one instance always routes every
 * result it receives to the same handler.
 */
package app.handlers;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.privevel.artlab.editing.background.Background2Activity;

public final class Background2ResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Background2Activity target;
    public Background2ResultHandler(Background2Activity background2Activity, int i) {
        this.kind = i;
        this.target = background2Activity;
    }
    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (kind) {
            case 0:
                Background2Activity.onImagePickResult(target, obj);
                break;
            default:
                Background2Activity.onCropResult(target, obj);
                break;
        }
    }
}
