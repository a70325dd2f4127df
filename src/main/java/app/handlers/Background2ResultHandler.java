package app.handlers;

import com.privevel.artlab.editing.background.Background2Activity;

/**
 * Kind 0 handles the image-pick result. Any other value is treated as a crop result.
 */
public final class Background2ResultHandler implements h.b_2 {
    public final int kind;
    public final Background2Activity target;
    public Background2ResultHandler(Background2Activity background2Activity, int i) {
        this.kind = i;
        this.target = background2Activity;
    }
    @Override
    public final void b(Object obj) {
        switch (kind) {
            case 0:
                // obj must be an h.a_2, or the cast throws ClassCastException.
                Background2Activity.onImagePickResult(target, (h.a_2) obj);
                break;
            default:
                Background2Activity.onCropResult(target, (h.a_2) obj);
                break;
        }
    }
}
