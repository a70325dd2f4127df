/*
 * Positions the activity's floating popup panel centred across the screen width and raised above
 * the anchor Y by 1.8 of its own height, then fades it to full opacity over 200 ms.
 */
package app.editing.listeners;

import android.widget.FrameLayout;

import com.privevel.artlab.editing.MainActivity;

import app.util.DensityUtils;

public final class PopupCenterRunnable implements Runnable {
    public final MainActivity activity;
    public final float y;

    public PopupCenterRunnable(MainActivity context, float anchorY) {
        this.activity = context;
        this.y = anchorY;
    }

    @Override
    public void run() {
        // Centre the popup horizontally on screen and place it above the anchor
        ((FrameLayout) activity.bindingPop.panel).setTranslationX((DensityUtils.getScreenSize()[0] - ((FrameLayout) activity.bindingPop.panel).getWidth()) / 2.f);
        ((FrameLayout) activity.bindingPop.panel).setTranslationY(y - ((FrameLayout) activity.bindingPop.panel).getHeight() * 1.8f);

        // Fade the popup in
        ((FrameLayout) activity.bindingPop.panel).animate()
                .alpha(1f)
                .setDuration(200)
                .start();
    }
}
