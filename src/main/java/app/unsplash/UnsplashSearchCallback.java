/*
 * Handles the outcome of one search request for query and updates the activity's search list.
 * Success and failure both first remove the pending loading row, if pendingPosition marks one, and
 * reset it to -1. Success stores the total page count and then either adds a message row when
 * there are no pages, or appends the page's photos, advances searchPage and sets pagingLocked true
 * for the next scroll-driven request. Failure shows a message for no-host and timeout errors, and
 * cancel posts an action-3 runnable that appends a new loading row.
 */
package app.unsplash;

import com.privevel.artlab.editing.background.unsplash.UnsplashActivity;

import app.binding.ActivityUnsplashBinding;
import kotlin.jvm.internal.Intrinsics;
import search.Photo;
import search.SearchCallback;
import search.SearchResponse;
import search.SearchResultsAdapter;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collection;

public final class UnsplashSearchCallback extends SearchCallback {
    public final UnsplashActivity activity;
    public final String query;

    public UnsplashSearchCallback(UnsplashActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void onSuccess(SearchResponse response) {
        int oldSize;
        // Exceptions from adapter edits are caught and dropped, so the page fields below are still
        // updated.
        SearchResultsAdapter adapter = this.activity.searchAdapter;
        if (adapter != null) {
            try {
                if (adapter.pendingPosition >= 0) {
                    // remove takes an index here, so pendingPosition 8 removes row 8. Resetting it
                    // to -1 keeps a later callback from removing a real photo at that index.
                    adapter.items.remove(adapter.pendingPosition);
                    adapter.notifyItemRemoved(adapter.pendingPosition);
                    adapter.pendingPosition =  (-1);
                }
            } catch (Exception e) {
            }
        }
        // Stored before the zero check; UnsplashGatedLoadMoreListener compares it with searchPage
        // to decide whether more pages remain.
        this.activity.lastSearchPage = response.getTotalPages();
        if (this.activity.lastSearchPage == 0) {
            adapter = this.activity.searchAdapter;
            if (adapter != null) {
                String message = Intrinsics.stringPlus("No data found for : ", query);
                try {
                    // Message row shown when the search has no results.
                    Photo photo = new Photo();
                    photo.viewType = 3;
                    photo.setMessage(message);
                    adapter.items.add(photo);
                    // The message row is reported at index 0, where it lands when the list is
                    // empty. searchPage and pagingLocked stay unchanged, so the scroll listener's
                    // gate stays closed.
                    adapter.notifyItemInserted(0);
                } catch (Exception e) {
                }
            }
        } else {
            Collection<Photo> results = response.getResults();
            // A null or empty page also leaves the gate closed and the page counter unchanged.
            if (!(results == null || results.isEmpty())) {
                adapter = this.activity.searchAdapter;
                if (adapter != null) {
                    try {
                        oldSize = adapter.items.size();
                        adapter.items.addAll(results);
                        // Example: 8 existing items plus 10 results reports 10 rows inserted
                        // starting at 8.
                        adapter.notifyItemRangeInserted(oldSize, adapter.items.size() - oldSize);
                    } catch (Exception e) {
                    }
                }
                // These run even when the adapter is null or its update failed, so the next scroll
                // can still request the following page.
                this.activity.searchPage++;
                this.activity.pagingLocked = true;
            }
        }
    }

    @Override
    public void onFailure(java.lang.Throwable t) {
        t.printStackTrace();
        SearchResultsAdapter adapter = this.activity.searchAdapter;
        if (adapter != null) {
            try {
                if (adapter.pendingPosition >= 0) {
                    adapter.items.remove(adapter.pendingPosition);
                    adapter.notifyItemRemoved(adapter.pendingPosition);
                    adapter.pendingPosition =  (-1);
                }
            } catch (Exception e) {
            }
        }
        // Errors of other types only clear the loading row and show no message.
        if (t instanceof UnknownHostException) {
            adapter = this.activity.searchAdapter;
            if (adapter != null) {
                adapter.showMessage("No internet connection!");
            }
        } else if (t instanceof SocketTimeoutException) {
            adapter = this.activity.searchAdapter;
            if (adapter != null) {
                adapter.showMessage("Query time out, please try again!");
            }
        }
    }

    @Override
    public void onCancel() {
        UnsplashActivity activity = this.activity;
        ActivityUnsplashBinding binding = activity.binding;
        if (binding == null) {
            // A null binding ends here with UninitializedPropertyAccessException before anything
            // is posted.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Posting to the search RecyclerView runs the runnable on the UI thread. Action 3 takes
        // the default branch, which appends a loading row and records its pendingPosition.
        binding.searchRecyclerView.post(new UnsplashNotifyItemRunnable(activity, 3));
    }
}
