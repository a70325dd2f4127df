/*
 * A Runnable that applies one adapter change chosen by action and reads the activity's fields only
 * when run executes. Actions 1 and 2 report the last row of recentPhotos as inserted, and 0
 * redraws the row at loadingIndex. Any other value appends a loading row to the search adapter,
 * such as the 3 that UnsplashSearchCallback.onCancel posts to a view so this runs on the UI
 * thread.
 */
package app.unsplash;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.background.unsplash.UnsplashActivity;

import kotlin.jvm.internal.Intrinsics;
import search.Photo;
import search.SearchResultsAdapter;
import unsplash.ui.PhotoItem;

import java.util.List;

public final class UnsplashNotifyItemRunnable implements Runnable {
    public final int action;
    public final UnsplashActivity activity;

    /**
     * Every arm stores the same activity, so any action value is accepted and only run depends on
     * it.
     */
    public UnsplashNotifyItemRunnable(UnsplashActivity activity, int action) {
        this.action = action;
        switch (action) {
            default:
                this.activity = activity;
                break;
            case 3:
                this.activity = activity;
                break;
            case 2:
                this.activity = activity;
                break;
            case 1:
                this.activity = activity;
                break;
            case 0:
                this.activity = activity;
                break;
        }
    }

    @Override
    public final void run() {
        switch (action) {
            default: {
                // A null search adapter makes this a no-op. Exceptions from the add or the notify
                // are caught and dropped.
                SearchResultsAdapter adapter = this.activity.searchAdapter;
                if (adapter != null) {
                    try {
                        // Appends a loading row and remembers its position.
                        Photo photo = new Photo();
                        photo.viewType = 1;
                        adapter.items.add(photo);
                        // pendingPosition is assigned before notifyItemInserted runs. With 8 items
                        // already present the row lands at index 8, pendingPosition becomes 8, and
                        // UnsplashSearchCallback later removes the row at that index.
                        adapter.notifyItemInserted(adapter.pendingPosition = adapter.items.size() - 1);
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 2: {
                RecyclerView.Adapter adapter = this.activity.recentAdapter;
                // Intrinsics.checkNotNull throws NullPointerException if recentAdapter or
                // recentPhotos has not been set yet.
                Intrinsics.checkNotNull(adapter);
                List<PhotoItem> list = this.activity.recentPhotos;
                Intrinsics.checkNotNull(list);
                // With 5 photos this notifies position 4, the appended row.
                adapter.notifyItemInserted(list.size() - 1);
                break;
            }
            case 1: {
                RecyclerView.Adapter adapter = this.activity.recentAdapter;
                Intrinsics.checkNotNull(adapter);
                List<PhotoItem> list = this.activity.recentPhotos;
                Intrinsics.checkNotNull(list);
                // Action 1 sends the same notification as action 2.
                adapter.notifyItemInserted(list.size() - 1);
                break;
            }
            case 0: {
                RecyclerView.Adapter adapter = this.activity.recentAdapter;
                Intrinsics.checkNotNull(adapter);
                // loadingIndex is read when run executes, not when the runnable is created.
                adapter.notifyItemChanged(this.activity.loadingIndex);
                break;
            }
        }
    }
}
