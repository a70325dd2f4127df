package app.photo

import androidx.recyclerview.widget.RecyclerView
import com.lanrator.lib.constant.views.MyLayoutManager
import com.privevel.artlab.editing.background.pixabay.Pixabay2Activity

/**
 * Loads the next page of the recent grid when its end comes into view.
 */
class PhotoScrollListener(val activity: Pixabay2Activity, val layoutManager: MyLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val first = layoutManager.findFirstVisibleItemPositions(null)
        if (activity.dataLoaded && first.isNotEmpty() && layoutManager.childCount + first[0] >= layoutManager.itemCount) {
            activity.dataLoaded = false
            activity.loadRecentPhotos()
        }
    }
}

/**
 * Loads the next search page when the end of the search grid comes into view, while the last
 * answer said more hits exist.
 */
class VideoScrollListener(val activity: Pixabay2Activity, val layoutManager: MyLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val first = layoutManager.findFirstVisibleItemPositions(null)
        if (activity.isSearchMode && activity.canLoadMore && first.isNotEmpty()
            && layoutManager.childCount + first[0] >= layoutManager.itemCount
        ) {
            activity.canLoadMore = false
            activity.searchPhotos(activity.searchQuery)
        }
    }
}
