package callbacks

import com.privevel.artlab.editing.home.TemplateActivity

/**
 * Posted after a project was copied: brings the projects list back to its start, where the copy
 * shows up once the list observer has refreshed it.
 */
class CopyResultRunnable(
    private val activity: TemplateActivity,
    private val task: TemplateActivity.CopyTemplateTask
) : Runnable {
    override fun run() {
        if (activity.currentTab == 1) {
            activity.binding.recyclerViewTemplate.smoothScrollToPosition(0)
        }
    }
}
