/*
 * Sends each animation frame to one of three targets, with the constructor overload fixing the
 * mode: MainActivity gets 0, UpgradeActivity 1 and ADrawView 2. Each frame reads the animator's
 * current value and applies it as a drawing-view scale, a content-layout alpha, or an ADrawView
 * animation value followed by a redraw.
 */
package app.editing.listeners

import android.animation.ValueAnimator
import com.privevel.artlab.editing.MainActivity
import com.privevel.artlab.editing.settings.UpgradeActivity
import com.evrolix.mystickers.ADrawView

/**
 * Single ValueAnimator.AnimatorUpdateListener with behavior selected by `mode`.
 */
class AnimatorUpdateDispatcher private constructor(
    val mode: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    constructor(outer: MainActivity) : this(0, outer)
    constructor(outer: UpgradeActivity) : this(1, outer)
    constructor(outer: ADrawView) : this(2, outer)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // scale the drawing view
                val activity = target as MainActivity
                // Going through toString accepts any numeric animated value, for example an Int 2
                // becomes 2.0f; both axes get the same value so scaling stays uniform.
                val value = animation.animatedValue.toString().toFloat()
                activity.binding.drawView.scaleX = value
                activity.binding.drawView.scaleY = value
            }
            1 -> {
                // fade the content layout
                val activity = target as UpgradeActivity
                val s = activity.binding
                // The direct cast needs the animator to produce Float values, as ofFloat does;
                // other value types throw ClassCastException, as in mode 2.
                s.contentLayout.setAlpha((animation.animatedValue as Float).toFloat())
            }
            else -> {
                val view = target as ADrawView
                val value = animation.animatedValue
                view.animationValue = value as Float
                view.invalidate()
            }
        }
    }
}
