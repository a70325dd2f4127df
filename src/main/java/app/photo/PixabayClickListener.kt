package app.photo

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.privevel.artlab.R
import com.privevel.artlab.editing.background.pixabay.Pixabay2Activity
import androidx.transition.TransitionManager

// Mode 0 expands the search bar; any other mode reacts to a filter button click.
class PixabayClickListener(
    val activity: Pixabay2Activity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.run {
                    val item = searchMenuItem
                    // Set before expanding, so later filter clicks take the search branch.
                    isSearchMode = true
                    TransitionManager.beginDelayedTransition(binding.searchBar, null)
                    // searchView and its parent must be non-null here, and the parent must
                    // hold Toolbar.LayoutParams. The non-null cast throws otherwise.
                    val params1 = (searchView?.parent as ViewGroup?)?.layoutParams as Toolbar.LayoutParams
                    params1.width = ViewGroup.LayoutParams.MATCH_PARENT
                    val params2 = (searchView?.parent as ViewGroup?)?.layoutParams as Toolbar.LayoutParams
                    // Both leftMargin and marginStart are zeroed because a set start margin
                    // overrides leftMargin when margins are resolved.
                    params2.leftMargin = 0
                    val params3 = (searchView?.parent as ViewGroup?)?.layoutParams as Toolbar.LayoutParams
                    params3.marginStart = 0
                    val params4 = searchView?.layoutParams as ActionMenuView.LayoutParams?
                    params4?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    val editLayout = searchView?.findViewById<View>(R.id.search_edit_frame)
                    editLayout?.background = null
                    val params5 = editLayout?.layoutParams as LinearLayout.LayoutParams?
                    params5?.leftMargin = 0
                    val params6 = editLayout?.layoutParams as LinearLayout.LayoutParams?
                    params6?.marginStart = 0
                    item?.expandActionView()
                    // Re-selects the format button that matches the current isVector value.
                    binding.filterGroup.check(
                        if (isVector) R.id.buttonPNG else R.id.buttonJPEG
                    )
                }
            }
            else -> {
                activity.run {
                    binding.filterGroup.check(view.id)
                    if (isSearchMode) {
                        // In search mode, a click only acts while PNG is chosen. It clears that
                        // flag, restarts search paging at 1 and re-runs the search.
                        if (isVectorQuery) {
                            isVectorQuery = false
                            isVector = false
                            videoAdapter?.clearItems()
                            searchPage = 1
                            searchHits = 1
                            videoAdapter?.notifyDataSetChanged()
                            searchPhotos(searchQuery)
                        }
                    } else {
                        if (isVector) {
                            // The flag is cleared first, so repeated clicks reload once. Photo
                            // paging restarts at page 1.
                            isVector = false
                            canLoadMore = false
                            recentPage = 1
                            recentItems.clear()
                            photoAdapter?.notifyDataSetChanged()
                            dataLoaded = false
                            loadRecentPhotos()
                        }
                    }
                }
            }
        }
    }
}
