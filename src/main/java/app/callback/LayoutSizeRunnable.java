package app.callback;

import com.privevel.artlab.editing.home.LayoutSizeActivity;

/**
 * Selects the size just added in front of LayoutSizeActivity's list (its holder may be off screen).
 */
public final class LayoutSizeRunnable implements Runnable {
    public final LayoutSizeActivity activity;

    public LayoutSizeRunnable(LayoutSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onLayoutSizeSelected(0, 0, 0, null);
    }
}
