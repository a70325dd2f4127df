/*
 * A Runnable that sends one change notification to the recent-photos adapter, chosen by action.
 * Action 0 reports the last row of recentPhotos as inserted, 1 redraws the row at loadingIndex,
 * and any other value redraws row 0. Fields are read from the activity when run executes, not when
 * the runnable is built.
 */
package app.unsplash;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.editing.background.unsplash.UnsplashActivity;

import kotlin.jvm.internal.Intrinsics;
import unsplash.ui.PhotoItem;

import java.util.List;

public final class UnsplashNotifyRunnable implements Runnable {
    public final int action;
    public final UnsplashActivity activity;

    /**
     * Every arm stores the same activity, so any action value is accepted at construction.
     */
    public UnsplashNotifyRunnable(UnsplashActivity activity, int action) {
        this.action = action;
        switch (action) {
            default:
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
                RecyclerView.Adapter adapter = this.activity.recentAdapter;
                // checkNotNull throws NullPointerException if recentAdapter is still null, so this
                // must run only after the adapter exists.
                Intrinsics.checkNotNull(adapter);
                adapter.notifyItemChanged(0);
                break;
            }
            case 1: {
                RecyclerView.Adapter adapter = this.activity.recentAdapter;
                Intrinsics.checkNotNull(adapter);
                // loadingIndex has to be a valid adapter position at the time this runs.
                adapter.notifyItemChanged(this.activity.loadingIndex);
                break;
            }
            case 0: {
                RecyclerView.Adapter adapter = this.activity.recentAdapter;
                Intrinsics.checkNotNull(adapter);
                List<PhotoItem> list = this.activity.recentPhotos;
                Intrinsics.checkNotNull(list);
                // The appended row is the last index; with 5 photos this notifies position 4.
                adapter.notifyItemInserted(list.size() - 1);
                break;
            }
        }
    }
}
