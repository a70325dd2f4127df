package app.handlers;

import com.privevel.artlab.editing.background.BackgroundActivity;

public final class BackgroundResultHandler implements h.b_2 {
    public final int kind;
    public final BackgroundActivity target;
    public BackgroundResultHandler(BackgroundActivity backgroundActivity, int i) {
        this.kind = i;
        this.target = backgroundActivity;
    }
    @Override
    public final void b(Object obj) {
        // Kind 0 handles the image-pick result and kind 1 the crop result. Any other value is
        // treated as a purchase result.
        switch (kind) {
            case 0:
                // obj must be an h.a_2, or the cast throws ClassCastException.
                BackgroundActivity.onImagePickResult(target, (h.a_2) obj);
                break;
            case 1:
                BackgroundActivity.onCropResult(target, (h.a_2) obj);
                break;
            default:
                BackgroundActivity.onPurchaseResult(target, (h.a_2) obj);
                break;
        }
    }
}
