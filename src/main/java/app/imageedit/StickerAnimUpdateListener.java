/*
 * Applies each animated frame value as the sticker item's rotation and invalidates the draw view
 * so it redraws at that angle. The animator must produce Float values, or the cast in
 * onAnimationUpdate fails.
 */
package app.imageedit;

import android.animation.ValueAnimator;

import com.evrolix.mystickers.ADrawView;

public final class StickerAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ADrawView   view;
    public final StickerItem item;

    public StickerAnimUpdateListener(ADrawView imageView, StickerItem sticker) {
        this.view = imageView;
        this.item = sticker;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.item.setRotation((Float) valueAnimator.getAnimatedValue());
        this.view.invalidate();
    }
}
