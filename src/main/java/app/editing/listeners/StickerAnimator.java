/*
 * Passes to MainActivity.animateView an angle of f10 plus DensityUtils.getDegrees of str parsed as
 * an integer. A str that is not numeric throws NumberFormatException.
 */
package app.editing.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privevel.artlab.editing.MainActivity;

import app.util.DensityUtils;

public final class StickerAnimator {
    public static void animateAngle(String str, float f10, MainActivity mainActivity, ConstraintLayout constraintLayout, long j10, int i10) {
        MainActivity.animateView(mainActivity, constraintLayout, f10 + DensityUtils.getDegrees(Integer.parseInt(str)), j10, i10);
    }
}
