package app.photo

import com.privevel.artlab.editing.background.pixabay.Pixabay2Activity

/**
 * Posted list updates of Pixabay2Activity's recent grid: action 2 announces the rows added from
 * [position] on, any other action the removal of the row at [position].
 */
class PixabayRangeRunnable(val activity: Pixabay2Activity, val position: Int, val action: Int) : Runnable {
    override fun run() {
        val adapter = activity.photoAdapter ?: return
        if (action == 2) {
            adapter.notifyItemRangeInserted(position, activity.recentItems.size - position)
        } else {
            adapter.notifyItemRemoved(position)
        }
    }
}

/**
 * Announces the footer row just appended to the recent grid.
 */
class PixabayInsertRunnable(val activity: Pixabay2Activity, val action: Int) : Runnable {
    override fun run() {
        activity.photoAdapter?.notifyItemInserted(activity.recentItems.size - 1)
    }
}

/**
 * Action 0 refreshes the first row of the recent grid, 1 its footer row; 2 shows the loading row
 * of the search grid.
 */
class PixabayUpdateRunnable(val activity: Pixabay2Activity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> activity.photoAdapter?.notifyItemChanged(0)
            1 -> activity.photoAdapter?.notifyItemChanged(activity.footerIndex)
            else -> {
                val adapter = activity.videoAdapter ?: return
                if (adapter.loadingIndex < 0) {
                    val item = PixabayItem()
                    item.viewType = 1
                    adapter.items.add(item)
                    adapter.loadingIndex = adapter.items.size - 1
                    adapter.notifyItemInserted(adapter.loadingIndex)
                }
            }
        }
    }
}
