/*
 * Scroll listener for the search results that requests the next search page once the end of the
 * list is in view. On each scroll it copies the layout's visible child count, total item count and
 * first visible position into the activity, then checks them. pagingLocked works as a one-shot
 * gate that allows a request when true. It is cleared here before a request, and
 * UnsplashSearchCallback sets it again only after a page with results arrives, so a burst of
 * scroll events sends a single request.
 */
package app.unsplash;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.background.unsplash.UnsplashActivity;
import com.lanrator.lib.constant.views.MyLayoutManager;

import kotlin.jvm.internal.Intrinsics;
import search.Photo;

import java.util.List;

public final class UnsplashGatedLoadMoreListener extends RecyclerView.OnScrollListener {
    public final UnsplashActivity activity;
    public final MyLayoutManager layoutManager;

    public UnsplashGatedLoadMoreListener(UnsplashActivity activity, MyLayoutManager myLayoutManager) {
        this.activity = activity;
        this.layoutManager = myLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        UnsplashActivity activity = this.activity;
        if (activity.searchMode) {
            List<Photo> list = activity.searchResults;
            Intrinsics.checkNotNull(list);
            if (list.size() > 1) {
                activity = this.activity;
                activity.lastSearchCount =  (layoutManager.getChildCount());
                activity = this.activity;
                activity.totalItemCount =  (layoutManager.getItemCount());
                // Only the first entry of the returned array is used. An empty array leaves the
                // previous scrollPosition in place.
                int[] positions = layoutManager.findFirstVisibleItemPositions(null);
                if (!(positions.length == 0)) {
                    this.activity.scrollPosition = positions[0];
                }
                activity = this.activity;
                if (activity.pagingLocked) {
                    // Example: 10 visible children starting at position 30 of 40 items gives 40 >=
                    // 40, so the gate is cleared and a request may follow.
                    if ((activity.lastSearchCount + activity.scrollPosition) >= activity.totalItemCount) {
                        // The gate is cleared even when no pages remain, so later scrolls do
                        // nothing until pagingLocked is set true again.
                        activity.pagingLocked = false;
                        // Only requests another page while pages remain.
                        if (activity.lastSearchPage >= activity.searchPage) {
                            UnsplashActivity.searchUnsplash(activity, activity.searchQuery);
                        }
                    }
                }
            }
        }
    }
}
