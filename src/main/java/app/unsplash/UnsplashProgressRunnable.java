/*
 * A Runnable that carries one int alongside an action code, used for progress and range updates
 * run on the UI thread. Action 0 reports the row at position as removed from the recent adapter.
 * Action 1 reports every row from position to the end of recentPhotos as inserted. Any other
 * value, such as the 2 sent by UnsplashDownloadCallback, passes position to the progress dialog.
 */
package app.unsplash;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.background.unsplash.UnsplashActivity;

import app.licence.ShareActivity;
import kotlin.jvm.internal.Intrinsics;
import unsplash.ui.PhotoItem;

import java.util.List;

public final class UnsplashProgressRunnable implements Runnable {
    public final int action;
    public final UnsplashActivity activity;
    public final int position;

    public UnsplashProgressRunnable(UnsplashActivity activity, int position, int action) {
        this.action = action;
        switch (action) {
            default:
                this.activity = activity;
                this.position = position;
                break;
            case 1:
                this.activity = activity;
                this.position = position;
                break;
            case 0:
                this.activity = activity;
                this.position = position;
                break;
        }
    }

    @Override
    public final void run() {
        switch (action) {
            default: {
                ShareActivity baseActivity = this.activity;
                // In this branch position holds the download progress, not a list index.
                baseActivity.updateProgressDialog(this.position);
                break;
            }
            case 1: {
                RecyclerView.Adapter adapter = this.activity.recentAdapter;
                Intrinsics.checkNotNull(adapter);
                List<PhotoItem> list = this.activity.recentPhotos;
                Intrinsics.checkNotNull(list);
                // Example: position 20 with 30 photos reports 10 rows inserted at positions 20 to
                // 29. position must not exceed the list size, or the count is negative.
                adapter.notifyItemRangeInserted(this.position, list.size() - this.position);
                break;
            }
            case 0: {
                RecyclerView.Adapter adapter = this.activity.recentAdapter;
                Intrinsics.checkNotNull(adapter);
                // The row should already be gone from recentPhotos, so the adapter's count matches
                // its data after this notification.
                adapter.notifyItemRemoved(this.position);
                break;
            }
        }
    }
}
