/*
 * Places the floating popup panel centred on an anchor X and 1.8 panel heights above the anchor Y,
 * pinning it to the left edge when centring would push it off screen, then fades it in over 200
 * ms.
 */
package app.editing.listeners;

import android.widget.FrameLayout;

import com.privevel.artlab.editing.MainActivity;

public final class PopupPositionRunnable implements Runnable {
    public final float x;
    public final MainActivity activity;
    public final float y;

    public PopupPositionRunnable(float anchorX, MainActivity context, float anchorY) {
        this.x = anchorX;
        this.activity = context;
        this.y = anchorY;
    }

    @Override
    public void run() {
        // Place the popup centred on the anchor and above it
        if (x - ((FrameLayout) activity.bindingPop.panel).getWidth() / 2.f > 0)
            ((FrameLayout) activity.bindingPop.panel).setTranslationX(x - ((FrameLayout) activity.bindingPop.panel).getWidth() / 2.f);
        else if (activity.screenWidth - x > 0)
            ((FrameLayout) activity.bindingPop.panel).setTranslationX(0f);
        ((FrameLayout) activity.bindingPop.panel).setTranslationY(y - ((FrameLayout) activity.bindingPop.panel).getHeight() * 1.8f);

        // Fade the popup in
        ((FrameLayout) activity.bindingPop.panel).animate()
                .alpha(1f)
                .setDuration(200)
                .start();
    }
}
