/*
 * Hands a sticker back to its draw view when its animation stops, passing the layer index stored
 * at construction. Both cancel and normal end report through onItemAnimationEnd, and the cancelled
 * flag keeps a cancel followed by its end callback to a single report. Only cancel also
 * invalidates the view. The flag is cleared on that end callback, so the same listener can serve a
 * later run.
 */
package app.imageedit;

import android.animation.Animator;

import com.evrolix.mystickers.ADrawView;

import android.animation.AnimatorListenerAdapter;

public class StickerAnimatorListener extends AnimatorListenerAdapter {

    public final int         index;
    public final ADrawView   view;
    public final StickerItem item;

    private boolean cancelled;

    public StickerAnimatorListener(ADrawView imageView, StickerItem sticker, int layer) {
        this.view = imageView;
        this.item = sticker;
        this.index = layer;
    }

    /**
     * ValueAnimator also calls onAnimationEnd after a cancel, so onAnimationEnd then skips the
     * hand-back already done here.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        ADrawView   drawView   = this.view;
        StickerItem sticker    = this.item;
        int         finalLayer = this.index;
        this.cancelled = true;
        drawView.onItemAnimationEnd(sticker, finalLayer);
        drawView.invalidate();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.cancelled) {
            this.cancelled = false;
            return;
        }
        this.view.onItemAnimationEnd(this.item, this.index);
    }
}
