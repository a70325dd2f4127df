package app.photo

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.privevel.artlab.R
import com.privevel.artlab.editing.background.pixabay.Pixabay2Activity
import s1.l_2

// Mode 0 expands the search bar; any other mode reacts to a filter button click.
class PixabayClickListener(
    val activity: Pixabay2Activity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.run {
                    val item = menuItem
                    // Set before expanding, so later filter clicks take the search branch.
                    isSearching = true
                    l_2.a(binding.searchBar, null)
                    // searchContainer and its parent must be non-null here, and the parent must
                    // hold Toolbar.LayoutParams. The non-null cast throws otherwise.
                    val params1 = (searchContainer?.parent as ViewGroup?)?.layoutParams as Toolbar.LayoutParams
                    params1.width = ViewGroup.LayoutParams.MATCH_PARENT
                    val params2 = (searchContainer?.parent as ViewGroup?)?.layoutParams as Toolbar.LayoutParams
                    // Both leftMargin and marginStart are zeroed because a set start margin
                    // overrides leftMargin when margins are resolved.
                    params2.leftMargin = 0
                    val params3 = (searchContainer?.parent as ViewGroup?)?.layoutParams as Toolbar.LayoutParams
                    params3.marginStart = 0
                    val params4 = searchContainer?.layoutParams as ActionMenuView.LayoutParams?
                    params4?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    val editLayout = searchContainer?.findViewById<View>(R.id.search_edit_frame)
                    editLayout?.background = null
                    val params5 = editLayout?.layoutParams as LinearLayout.LayoutParams?
                    params5?.leftMargin = 0
                    val params6 = editLayout?.layoutParams as LinearLayout.LayoutParams?
                    params6?.marginStart = 0
                    item?.expandActionView()
                    // Re-selects the format button that matches the current usePng value.
                    binding.filterGroup.b(
                        if (usePng) R.id.buttonPNG else R.id.buttonJPEG
                    )
                }
            }
            else -> {
                activity.run {
                    binding.filterGroup.b(view.id)
                    if (isSearching) {
                        // In search mode, a click only acts while usePng is true. It clears that
                        // flag, restarts video paging at 1 and re-runs the search with videoQuery.
                        if (usePng) {
                            usePng = false
                            isVideoMode = false
                            videoAdapter?.reset()
                            videoPage = 1
                            videoStage = 1
                            videoAdapter?.notifyDataSetChanged()
                            searchVideos(videoQuery)
                        }
                    } else {
                        if (hasPendingQuery) {
                            // The flag is cleared first, so repeated clicks reload once. Photo
                            // paging restarts at 0 here.
                            hasPendingQuery = false
                            hasMore = false
                            page = 0
                            selectedItems.clear()
                            adapter?.notifyDataSetChanged()
                            stage = 1
                            reloadPhotos()
                        }
                    }
                }
            }
        }
    }
}
