/*
 * Scroll listener for the recent-photos list that asks the activity for more photos once the end
 * of the list is in view. It copies the visible child count, total item count and first visible
 * position into the activity on each scroll. recentLoaded works as a gate: it is cleared before
 * loadRecentPhotos is called, so further scrolls do nothing until it is set true again.
 */
package app.unsplash;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.background.unsplash.UnsplashActivity;
import com.lanrator.lib.constant.views.MyLayoutManager;

import kotlin.jvm.internal.Intrinsics;
import unsplash.ui.PhotoItem;

import java.util.List;

public final class UnsplashLoadMoreListener extends RecyclerView.OnScrollListener {
    public final UnsplashActivity activity;
    public final MyLayoutManager layoutManager;

    public UnsplashLoadMoreListener(UnsplashActivity activity, MyLayoutManager myLayoutManager) {
        this.activity = activity;
        this.layoutManager = myLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        List<PhotoItem> list2 = this.activity.recentPhotos;
        Intrinsics.checkNotNull(list2);
        if (list2.size() > 1) {
            this.activity.lastRecentCount = layoutManager.getChildCount();
            this.activity.totalItemCount = layoutManager.getItemCount();
            // downloadCount receives the first visible position. Only the first array entry is
            // used, and an empty array leaves the old value.
            int[] downloadPositions = layoutManager.findFirstVisibleItemPositions(null);
            if (!(downloadPositions.length == 0)) {
                this.activity.downloadCount = downloadPositions[0];
            }
            // Loads the next page once the end of the list comes into view.
            UnsplashActivity activity = this.activity;
            // Example: 6 visible children from position 14 of 20 items gives 20 >= 20, which
            // triggers one load.
            if (activity.recentLoaded && (activity.lastRecentCount + activity.downloadCount) >= activity.totalItemCount) {
                activity.recentLoaded = false;
                activity.loadRecentPhotos();
            }
        }
    }
}
