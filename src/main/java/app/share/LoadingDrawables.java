/*
 * Builds a new, already running spinner on each call, so views never share one animation.
 */
package app.share;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The spinning placeholder shown while a thumbnail loads.
 */
public final class LoadingDrawables {
    private LoadingDrawables() {
    }

    public static Drawable create(Context context) {
        CircularProgressDrawable drawable = new CircularProgressDrawable(context);
        // Stroke width and radius are in raw pixels, not dp, so the spinner's size changes with
        // screen density.
        drawable.setStrokeWidth(5f);
        drawable.setCenterRadius(30f);
        drawable.start();
        return drawable;
    }
}
