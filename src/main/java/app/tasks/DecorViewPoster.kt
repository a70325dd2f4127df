package app.tasks

import com.privevel.artlab.editing.settings.UpgradeActivity

/**
 * Shows the upgrade screen's root layout, which onCreate hides until its layout is set.
 */
class DecorViewPoster(val activity: UpgradeActivity) : Runnable {
    override fun run() {
        activity.binding.rootLayout.alpha = 1f
    }
}
