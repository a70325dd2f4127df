package app.scroll

import android.view.View
import app.gallery.ItemAdapter
import com.privevel.artlab.editing.settings.UpgradeActivity

/**
 * Deferred UI step: kind 0 shows the loaded price on the upgrade screen's purchase button, with the
 * restore button, and scrolls them into view; kind 1 drops the status row at [newIndex] from the
 * home's template list.
 */
class ScrollRunnable private constructor(
    private val kind: Int,
    private val target: Any,
    private val value: Any
) : Runnable {
    constructor(price: String, activity: UpgradeActivity) : this(0, activity, price)
    constructor(adapter: ItemAdapter, newIndex: Int) : this(1, adapter, newIndex)

    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as UpgradeActivity
                if (activity.isFinishing) return
                activity.binding.purchaseButton.text = value as String
                activity.binding.purchaseButton.visibility = View.VISIBLE
                activity.binding.restorePurchaseButton.visibility = View.VISIBLE
                activity.binding.scrollView.fullScroll(View.FOCUS_DOWN)
            }
            else -> {
                val adapter = target as ItemAdapter
                val index = value as Int
                adapter.items.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        }
    }
}
