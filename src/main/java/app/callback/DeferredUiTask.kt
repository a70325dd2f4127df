/*
 * Runs one deferred UI step on an activity, chosen by an integer kind that each typed secondary
 * constructor fixes. Kind 3 scrolls a list back to its top. Kind 4 sizes a panel and three views
 * of an UpgradeActivity by screen height on phones, then starts a delayed post and a short
 * animation. Any other kind reveals a web view while hiding its empty and progress views. As a
 * Runnable it does nothing until run() is called on it.
 */
package app.callback

import android.animation.ValueAnimator
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.editing.listeners.AnimatorUpdateDispatcher
import app.ui.DecorViewPoster
import app.util.DensityUtils
import com.privevel.artlab.R
import com.privevel.artlab.editing.home.LayoutSizeActivity
import com.privevel.artlab.editing.settings.UpgradeActivity
import com.privevel.artlab.editing.settings.WebContentActivity

// Runs one of several deferred UI actions on [target]; [kind] selects which one.
class DeferredUiTask(
    val kind: Int,
    val target: Any
) : Runnable {
    /**
     * Each typed constructor fixes the kind for its target: LayoutSizeActivity 3,
     * UpgradeActivity 4, WebContentActivity 5.
     */
    constructor(r: LayoutSizeActivity) : this(3, r)
    constructor(r: UpgradeActivity) : this(4, r)
    constructor(r: WebContentActivity) : this(5, r)

    override fun run() {
        when (kind) {
            3 -> {
                (target as LayoutSizeActivity).run {
                    // smoothScrollToPosition animates the scroll to the first item rather than
                    // jumping there.
                    binding.recyclerView.smoothScrollToPosition(0)
                }
            }
            4 -> {
                (target as UpgradeActivity).run {
                    // Only configurations where the isTablet boolean resource is false get the
                    // height-based sizing; the delayed post and the animator below run on every
                    // device.
                    if (!resources.getBoolean(R.bool.isTablet)) {
                        val display = Point()
                        @Suppress("DEPRECATION")
                        windowManager.defaultDisplay.getRealSize(display)
                        val points = intArrayOf(display.x, display.y)
                        // Only the height is used; the width copied into the array is ignored.
                        val heightPixel = points[1]
                        val paramsLayout = binding.panel.layoutParams as ConstraintLayout.LayoutParams
                        val paramsLayout1 = binding.row.layoutParams as LinearLayout.LayoutParams
                        val paramsLayout2 = binding.titleView.layoutParams as LinearLayout.LayoutParams
                        val paramsLayout3 = binding.captionView.layoutParams as LinearLayout.LayoutParams
                        // Every margin below is a multiple of this 16 dp value in pixels, and
                        // toInt() truncates the fractional products.
                        val bottomMarginToParent = DensityUtils.dpToPx(16)
                        // Buckets are checked from tallest down, so the first threshold met wins.
                        // For example, a 2340 px height skips 2560 and lands in the 2200 bucket:
                        // panel 260 dp, caption 3×, title 3.8× and row 3.2× the base. If the base
                        // is 48 px, the title margin is 182.4, truncated to 182.
                        if (heightPixel >= 2560) {
                            paramsLayout.height = DensityUtils.dpToPx(300)
                            paramsLayout3.topMargin = (bottomMarginToParent * 3f).toInt()
                            paramsLayout2.topMargin = (bottomMarginToParent * 5f).toInt()
                            paramsLayout1.topMargin = (bottomMarginToParent * 5f).toInt()
                        } else if (heightPixel >= 2200) {
                            paramsLayout.height = DensityUtils.dpToPx(260)
                            paramsLayout3.topMargin = (bottomMarginToParent * 3f).toInt()
                            paramsLayout2.topMargin = (bottomMarginToParent * 3.8f).toInt()
                            paramsLayout1.topMargin = (bottomMarginToParent * 3.2f).toInt()
                        } else if (heightPixel >= 2100) {
                            paramsLayout.height = DensityUtils.dpToPx(235)
                            paramsLayout3.topMargin = (bottomMarginToParent * 2.8f).toInt()
                            paramsLayout2.topMargin = (bottomMarginToParent * 4f).toInt()
                            paramsLayout1.topMargin = (bottomMarginToParent * 3.8f).toInt()
                        } else if (heightPixel >= 2000) {
                            paramsLayout.height = DensityUtils.dpToPx(220)
                            paramsLayout3.topMargin = (bottomMarginToParent * 2f).toInt()
                            paramsLayout2.topMargin = (bottomMarginToParent * 2f).toInt()
                            paramsLayout1.topMargin = (bottomMarginToParent * 3f).toInt()
                        } else if (heightPixel >= 1800) {
                            paramsLayout.height = DensityUtils.dpToPx(200)
                            paramsLayout3.topMargin = (bottomMarginToParent * 2f).toInt()
                            paramsLayout2.topMargin = (bottomMarginToParent * 2f).toInt()
                            paramsLayout1.topMargin = (bottomMarginToParent * 3f).toInt()
                        } else if (heightPixel >= 1024) {
                            paramsLayout.height = DensityUtils.dpToPx(180)
                            paramsLayout3.topMargin = (bottomMarginToParent * 1f).toInt()
                            paramsLayout2.topMargin = (bottomMarginToParent * 2f).toInt()
                            paramsLayout1.topMargin = (bottomMarginToParent * 2f).toInt()
                        } else if (heightPixel >= 800) {
                            paramsLayout.height = DensityUtils.dpToPx(160)
                            paramsLayout3.topMargin = (bottomMarginToParent * 1f).toInt()
                            paramsLayout2.topMargin = (bottomMarginToParent * 2f).toInt()
                            paramsLayout1.topMargin = (bottomMarginToParent * 1.8f).toInt()
                        }
                        // Heights below 800 px match no bucket and leave the params as they were.
                        // Assigning the params back to each view makes it request a new layout
                        // with the edited values.
                        binding.panel.layoutParams = paramsLayout
                        binding.row.layoutParams = paramsLayout1
                        binding.titleView.layoutParams = paramsLayout2
                        binding.captionView.layoutParams = paramsLayout3
                    }
                    // The handler is bound to the main looper, so DecorViewPoster runs on the UI
                    // thread 160 ms later. The animator starts at once and runs for 480 ms; the
                    // two are not chained.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed(DecorViewPoster(this), 160)
                    val animator = ValueAnimator.ofFloat(0f, 1f)
                    // On each frame the dispatcher built on this activity receives the animated
                    // value as it rises from 0 to 1.
                    animator.addUpdateListener(AnimatorUpdateDispatcher(this))
                    animator.duration = 480
                    animator.start()
                }
            }
            else -> {
                (target as WebContentActivity).run {
                    // Every kind other than 3 or 4 lands here, so the target must then be a
                    // WebContentActivity or the cast throws. GONE removes the empty and progress
                    // views from layout rather than just hiding them.
                    binding.webView.visibility = View.VISIBLE
                    binding.emptyView.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }
}
