package app.view;

import android.app.Activity;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.privevel.artlab.R;

/**
 * Gives the system bars the colour of the progress overlay (its dim over the background) while
 * it shows; hideProgressDialog sets them back.
 */
public final class ViewFinder {
    private static final int OVERLAY_COLOR = 0x99000000;

    private ViewFinder() {
    }

    public static void prepare(Activity activity) {
        int color = ColorUtils.compositeColors(OVERLAY_COLOR, ContextCompat.getColor(activity, R.color.background));
        if (Build.VERSION.SDK_INT >= 24) {
            activity.getWindow().setStatusBarColor(color);
        }
        if (Build.VERSION.SDK_INT >= 27) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }
}
