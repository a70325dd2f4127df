package homeui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.gallery.GalleryAdapter
import app.gallery.ItemAdapter
import com.privevel.artlab.editing.home.TemplateActivity

/**
 * Pages the home grid: when a downward scroll brings the end of the list into view, the next page
 * of the shown list (all packages or one category) is loaded while the server has more pages.
 */
class TemplateScrollListener(private val activity: TemplateActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) {
            return
        }
        val layoutManager = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
        activity.pendingCount = layoutManager.childCount
        activity.pendingLimit = layoutManager.itemCount
        val positions = layoutManager.findFirstVisibleItemPositions(null)
        if (positions.isNotEmpty()) {
            activity.pendingIndex = positions[0]
        }
        if (activity.pendingCount + activity.pendingIndex < activity.pendingLimit) {
            return
        }
        val adapter = recyclerView.adapter
        if (adapter is ItemAdapter && activity.canLoadMoreTemplates && adapter.page != -1) {
            activity.canLoadMoreTemplates = false
            activity.loadTemplatePackages(false)
        } else if (adapter is GalleryAdapter && activity.canLoadMoreCategoryTemplates && adapter.page != -1) {
            activity.canLoadMoreCategoryTemplates = false
            activity.loadCategoryTemplates(false, adapter.categoryId)
        }
    }
}
