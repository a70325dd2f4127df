/*
 * Copies each frame of a ValueAnimator onto the editor canvas as a uniform scale, setting the X
 * and Y scale to the same animated value.
 */
package app.editing.listeners;

import android.animation.ValueAnimator;

import com.privevel.artlab.editing.MainActivity;

import app.binding.EditorBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainActivity activity;

    public ScaleAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MainActivity self = activity;
        int requestCode = MainActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(self, "this$0");
        Intrinsics.checkNotNull(valueAnimator);
        // The value is parsed from its string form, so both Float and Integer animators work:
        // 0.85f gives 0.85, and Integer 1 gives "1" and then 1.0. A null animated value throws
        // here.
        float scale = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
        EditorBinding binding = self.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        binding.drawView.setScaleX(scale);
        binding = self.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        // X and Y are set separately to the same value, so the canvas keeps its aspect ratio
        // throughout the animation.
        binding.drawView.setScaleY(scale);
    }
}
