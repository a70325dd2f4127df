package app.ui

import android.view.ViewGroup

/**
 * Redraws the window's decor view once the screen has started.
 */
class DecorViewPoster(private val decorView: ViewGroup) : Runnable {
    override fun run() {
        decorView.invalidate()
    }
}
