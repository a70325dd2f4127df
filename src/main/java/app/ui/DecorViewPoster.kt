package app.ui

import android.app.Activity
import android.view.ViewGroup

/**
 * Redraws a window's decor view once the screen has started.
 */
class DecorViewPoster(private val decorView: ViewGroup) : Runnable {
    constructor(activity: Activity) : this(activity.window.decorView as ViewGroup)

    override fun run() {
        decorView.invalidate()
    }
}
