/*
 * Shows a grid of recent Unsplash photos that loads more pages as the user scrolls, and swaps to a
 * separate search grid when a query is submitted. Tapping a photo first resolves its download URL
 * and then downloads the file into a cache directory under a progress dialog; startCrop turns a
 * file Uri into a crop screen launch. Each grid has its own list and adapter. The activity changes
 * the lists directly and posts runnables to the RecyclerViews to notify the adapters. A trailing
 * placeholder item with viewType 1 stands for a loading row, or for a retry row when isError is
 * set. Paging counters and flags are public fields, so the listener and callback classes built
 * with this activity can read and change them.
 */
package com.privevel.artlab.editing.background.unsplash

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.transition.TransitionManager
import com.privevel.artlab.R
import com.privevel.artlab.editing.network.NetworkCallManager
import com.lanrator.lib.constant.views.MyLayoutManager
import app.licence.ShareActivity
import app.callback.DispatchingCallback
import app.callback.ResultCallback
import app.util.DensityUtils
import app.util.TypefaceLoader
import app.binding.ActivityUnsplashBinding
import app.download.DownloadCallback
import app.download.DownloadResult
import app.editing.listeners.ClickHandler
import unsplash.ui.PhotoItem
import unsplash.ui.UnsplashAdapter
import unsplash.ui.UnsplashRecentPhotosListener
import download.DownloadRequest
import search.Photo
import search.SearchResultsAdapter
import download.DownloadTask
import app.unsplash.UnsplashDownloadCallback
import app.unsplash.UnsplashGatedLoadMoreListener
import app.unsplash.UnsplashLoadMoreListener
import app.unsplash.UnsplashNotifyItemRunnable
import app.unsplash.UnsplashNotifyRunnable
import app.unsplash.UnsplashProgressRunnable
import app.unsplash.UnsplashSearchCallback
import app.share.AppFileUtils
import util.ImageCropHelper
import app.share.NetworkUtils
import app.share.ToastHelper
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.UnknownHostException
import java.util.ArrayList

/**
 * Activity responsible for browsing and selecting photos from Unsplash.
 * Supports both recent photos and search with paginated UI.
 */
class UnsplashActivity : ShareActivity(), UnsplashAdapter.Listener, SearchResultsAdapter.Listener {

    // region Fields

    lateinit var binding: ActivityUnsplashBinding
    /**
     * Created in onCreate. Every recent, search and download request goes through it, and each
     * call site uses ?. so a missing manager skips the request.
     */
    @JvmField var networkManager: NetworkCallManager? = null

    /**
     * Both adapters are built around the lists below by reference, so any change to a list must be
     * followed by a notify on the matching adapter.
     */
    @JvmField var recentAdapter: UnsplashAdapter? = null
    @JvmField var searchAdapter: SearchResultsAdapter? = null

    /**
     * May end with a placeholder item whose viewType is 1; the loading code searches for that item
     * to show progress or an error row.
     */
    @JvmField var recentPhotos: MutableList<PhotoItem>? = null
    @JvmField var searchResults: MutableList<Photo>? = null

    @JvmField var searchView: SearchView? = null
    @JvmField var searchMenuItem: MenuItem? = null

    /**
     * -1 means no download is in flight. Back press and onDestroy compare against -1 before
     * cancelling downloadTask.
     */
    @JvmField var downloadId = -1
    @JvmField var downloadTask: DownloadTask? = null

    /**
     * searchPage is the page that searchUnsplash requests. A submitted query is only sent when
     * lastSearchPage >= searchPage. Entering search mode with old results resets both counters to
     * 1.
     */
    @JvmField var searchPage: Int = 1
    @JvmField var lastSearchPage: Int = 1
    /**
     * Starts at 1 and grows only after a non-null page arrives, so a failed page is requested
     * again on retry.
     */
    @JvmField var recentPage: Int = 1
    /**
     * Scratch index filled by scanning recentPhotos for the first placeholder; it ends equal to
     * the list size when none is found.
     */
    @JvmField var loadingIndex: Int = 0
    @JvmField var lastRecentCount: Int = 0
    @JvmField var lastSearchCount: Int = 0
    @JvmField var downloadCount: Int = 0
    @JvmField var scrollPosition: Int = 0
    @JvmField var visibleItemCount: Int = 0
    @JvmField var totalItemCount: Int = 0

    /**
     * Reset to false whenever search mode restarts with old results present.
     */
    @JvmField var pagingLocked: Boolean = false
    /**
     * While false, onFetchingData shows a loading placeholder; every handled response sets it back
     * to true, and onRetryClick clears it.
     */
    @JvmField var recentLoaded: Boolean = false
    @JvmField var searchMode: Boolean = false
    /**
     * Set just before the activity finishes from a back press; startCrop checks it so no crop
     * screen opens on a closing activity.
     */
    @JvmField var finishing = false
    /**
     * Holds the trimmed text of the search field and is updated on every keystroke; empty input
     * gives "".
     */
    @JvmField var searchQuery: String = ""
    @JvmField var isResultSet = false

    // endregion

    // region Activity Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated and set as content before the toolbar and the RecyclerViews
        // below are reached through it.
        binding = ActivityUnsplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The filter bar is never shown on this screen.
        binding.layoutFilter.visibility = View.GONE

        // Initialize managers and data
        networkManager = NetworkCallManager()
        recentPhotos = ArrayList()
        searchResults = ArrayList()

        // Calculate grid size
        val screenWidth = resources.displayMetrics.widthPixels
        // n columns have n+1 gaps, counting both outer edges, so the gutter total is subtracted
        // before dividing. Example: width 1080 px, 3 columns, 8 dp = 24 px gives (1080 - 4*24) / 3
        // = 328 px per item.
        val columns = DensityUtils.getColumnCount(this) + 1
        val itemSize = (screenWidth - (columns * DensityUtils.dpToPx(8))) / DensityUtils.getColumnCount(this)

        // Initialize adapters
        recentAdapter = UnsplashAdapter(applicationContext, itemSize, recentPhotos!!, this)
        // Both lists were just created, so the !! cannot fail here.
        searchAdapter = SearchResultsAdapter(applicationContext, itemSize, searchResults!!, this)

        // Set screen title
        binding.toolbar.setTitle(intent.getStringExtra("param_title"))

        // Load default font
        TypefaceLoader().loadTypeface(applicationContext, "app_fonts/poppins_regular.ttf")

        // Setup RecyclerViews
        binding.recyclerRecent.visibility = View.VISIBLE
        binding.recyclerSearch.visibility = View.GONE

        // Two separate grid managers are needed because one LayoutManager cannot be attached to
        // two RecyclerViews at once.
        val recentGrid = MyLayoutManager(DensityUtils.getColumnCount(this), 1)
        val searchGrid = MyLayoutManager(DensityUtils.getColumnCount(this), 1)

        binding.recyclerRecent.setLayoutManager(recentGrid)
        binding.recyclerSearch.setLayoutManager(searchGrid)

        // Add pagination listeners
        binding.recyclerRecent.addOnScrollListener(UnsplashLoadMoreListener(this, recentGrid))
        // Each grid gets its own paging listener bound to its own layout manager; the search grid
        // uses a different listener class.
        binding.recyclerSearch.addOnScrollListener(UnsplashGatedLoadMoreListener(this, searchGrid))

        // Attach adapters
        binding.recyclerRecent.setAdapter(recentAdapter)
        binding.recyclerSearch.setAdapter(searchAdapter)

        // Starts in recent mode. If the device is offline, loadRecentPhotos returns without adding
        // any placeholder, so the grid stays empty.
        setSearchMode(false)
        loadRecentPhotos()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.unsplash_search_menu, menu)

        // Initialize search view
        searchMenuItem = menu.findItem(R.id.action_search)
        // The hard cast throws if the menu's action view is not a SearchView.
        searchView = searchMenuItem?.actionView as SearchView

        // Apply styling
        val searchEditFrame = searchView?.findViewById<View?>(R.id.search_plate)
        // Clearing the plate background and its left margins lines the query text up with the
        // toolbar edge.
        searchEditFrame?.background = null
        (searchEditFrame?.layoutParams as LinearLayout.LayoutParams?)?.leftMargin = 0
        (searchEditFrame?.layoutParams as LinearLayout.LayoutParams?)?.marginStart = 0

        // Handle search interaction
        searchView?.setIconifiedByDefault(true)
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // The trim predicate removes spaces and control characters from both ends.
                searchQuery = if (!TextUtils.isEmpty(newText)) newText.trim { it <= ' ' } else ""
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                setSearchMode(true)
                // setSearchMode(true) has just reset the counters to 1 if older results existed.
                // The raw submitted query is sent, not searchQuery, and returning false lets
                // SearchView run its own default submit handling.
                if (lastSearchPage >= searchPage) {
                    searchUnsplash(this@UnsplashActivity, query)
                }
                return false
            }
        })

        // The open and close handlers are helper classes that hold this activity; closing
        // presumably leads back through collapseSearch.
        searchView?.setOnSearchClickListener(ClickHandler(this))
        searchView?.setOnCloseListener(DispatchingCallback(this))

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button goes through the same staged back logic. Every item is reported
        // as handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onBackPressed() {
        // Back works in stages: first it cancels a running download and closes the dialog, then it
        // leaves search mode, and only then does it finish the activity.
        if (downloadId != -1) {
            if (downloadId != -1) {
                downloadId = -1
                downloadTask?.cancel()
            }
            this.hideProgressDialog()
        } else if (searchMode) {
            collapseSearch(searchMenuItem)
        } else {
            // Set before finishing so that a crop request arriving late is ignored.
            finishing = true
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The download is cancelled before the views are torn down. Any exception in this
            // cleanup is swallowed.
            if (downloadId != -1) {
                downloadId = -1
                downloadTask?.cancel()
            }

           binding.container.removeAllViews()

            System.gc()
        } catch (_: Exception) {
        }
    }

    // endregion

    // region Callbacks from Adapter & Pagination

    override fun onPhotoClick(s: String?) {
        // Recent and search taps share one download path and differ only in which adapter reports
        // them.
        downloadImageFromUnsplash(s)
    }

    override fun onSearchPhotoClick(s: String?) {
        downloadImageFromUnsplash(s)
    }

    override fun onRetryClick() {
        recentLoaded = false
        // A one-item recent list holds only the error placeholder. It is replaced by a plain
        // loading placeholder at index 0 before the same page is fetched again. Clearing
        // recentLoaded lets onFetchingData run its placeholder step.
        if (!searchMode && recentPhotos!!.size == 1) {
            val item = PhotoItem().apply {
                viewType = 1
                isError = false
            }
            recentPhotos!![0] = item
            recentAdapter!!.notifyItemChanged(0)
        }
        loadRecentPhotos()
    }

    // endregion

    // region Image Actions

    fun downloadImageFromUnsplash(imageId: String?) {
        // Without a network connection, nothing is shown except the error, and no dialog opens.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DensityUtils.showError(this, Exception(getString(R.string.warn_no_internet)))
            return
        }

        // The dialog stays open through both steps and is closed by the error branches, by back
        // press, or elsewhere.
        showProgressDialog(R.string.txt_downloading)

        // Step one asks for the real download URL of the photo id; the !! throws if the id is
        // null. Step two starts a DownloadTask from inside the URL callback.
        networkManager?.getDownloadVolleyPath(
            applicationContext,
            imageId!!,
            object : DownloadCallback() {

                override fun onFetchingData() {

                }

                // A null URL is reported as a pick failure with a toast. A valid URL becomes a
                // DownloadTask, which is stored in downloadTask before it starts so that back
                // press and onDestroy can cancel it. The activity is passed through a
                // WeakReference.
                override fun getDownloadUrl(unsplashDownloadBean: DownloadResult) {
                    if (unsplashDownloadBean.getDownloadUrl() != null) {
                        val imageUrl = unsplashDownloadBean.getDownloadUrl() ?: return
                        val activity = this@UnsplashActivity

                        // Connectivity is checked again because time passes between the URL lookup
                        // and the file download.
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            DensityUtils.showError(
                                activity,
                                Exception(activity.getString(R.string.warn_no_internet))
                            )
                            activity.hideProgressDialog()
                            return
                        }

                        // Setup download directory and filename
                        var baseDir: String? = AppFileUtils.getMyCacheDir(activity)!!
                        // The current time in milliseconds keeps repeated downloads from
                        // overwriting each other; the extension is passed separately.
                        val filename = "Unsplash_Downloaded_${System.currentTimeMillis()}"

                        // An empty URL closes the progress dialog and reports a
                        // MalformedURLException, before any directory fallback or task is created.
                        if (imageUrl.isEmpty()) {
                            activity.hideProgressDialog()
                            DensityUtils.showError(activity, MalformedURLException("The entered URL is not valid"))
                            return
                        }
                        // Fall back to the external files directory when no cache dir is available
                        if (baseDir!!.isEmpty()) {
                            baseDir = activity.getExternalFilesDir(null)?.toString()
                        }

                        // Start download task
                        DownloadTask(
                            DownloadRequest(
                                imageUrl,
                                WeakReference(activity),
                                baseDir,
                                60000,
                                UnsplashDownloadCallback(activity),
                                null,
                                filename,
                                "jpeg"
                            )
                        ).also { downloadTask = it }.start()
                    } else {
                        hideProgressDialog()
                        ToastHelper.showToast(this@UnsplashActivity, R.string.problem_to_pick_image)
                    }

                }

                // A failed URL lookup closes the dialog and shows the same toast as a null URL.
                override fun onError(fault: Throwable) {
                    hideProgressDialog()
                    ToastHelper.showToast(this@UnsplashActivity, R.string.problem_to_pick_image)
                }

            }
        )
    }

    /**
     * Registered as a property initializer, so it is created during construction, before the
     * activity is started, as AndroidX requires for registerForActivityResult.
     */
    val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this))

    fun startCrop(uri: Uri?) {
        // A null Uri or a finishing activity launches nothing.
        if (finishing) return
        uri?.let {
            cropLauncher.launch(
                ImageCropHelper.createCropIntent(
                    this,
                    it,
                    null,
                    false,
                    0,
                    "unsplash_",
                    10
                )
            )
        }
    }

    // endregion

    // region UI Logic

    fun setSearchMode(value: Boolean) {
        searchMode = value
        // Only the visibility of the two grids changes; the recent list is never cleared here.
        if (searchMode) {
            binding.recyclerRecent.visibility = View.GONE
            binding.recyclerSearch.visibility = View.VISIBLE

            // Entering search mode with leftover results clears the adapter items and resets
            // paging, so a new query starts at page 1. Leaving search mode keeps old results until
            // the next time search mode is entered.
            if (searchResults!!.isNotEmpty()) {
                try {
                    searchAdapter!!.items.clear()
                    searchAdapter!!.notifyDataSetChanged()
                } catch (_: Exception) {
                }
                searchPage = 1
                lastSearchPage = 1
                pagingLocked = false
                searchAdapter!!.notifyDataSetChanged()
            }
        } else {
            binding.recyclerRecent.visibility = View.VISIBLE
            binding.recyclerSearch.visibility = View.GONE
        }
    }

    fun collapseSearch(item: MenuItem?) {
        // beginDelayedTransition animates the width and margin changes below.
        binding.toolbar.let { toolbar ->
            TransitionManager.beginDelayedTransition(toolbar, null)
            // The widths and margins set below undo the ones applied while the search view was
            // expanded, returning it to icon size before the menu item collapses.
            setSearchMode(false)
            ((searchView?.parent as ViewGroup?)?.layoutParams as Toolbar.LayoutParams).width =
                ViewGroup.LayoutParams.WRAP_CONTENT
            ((searchView?.parent as ViewGroup?)?.layoutParams as Toolbar.LayoutParams).leftMargin = 0
            ((searchView?.parent as ViewGroup?)?.layoutParams as Toolbar.LayoutParams).marginStart = 0
            (searchView?.layoutParams as ActionMenuView.LayoutParams?)?.let {
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            item?.collapseActionView()
            searchView?.onActionViewCollapsed()
        }
    }

    // endregion

    // region Loading Photos into Views

    @SuppressLint("StaticFieldLeak")
    fun loadRecentPhotos() {
        // An offline call returns silently, with no loading or error row added.
        if (!NetworkUtils.isNetworkAvailable(this)) return

        networkManager?.getUnsplashRecentPhotos(
            recentPage,
            object : UnsplashRecentPhotosListener {
                override fun onFetchingData() {
                    // Example: [p1, p2, error] gives loadingIndex 2, and that row is replaced by a
                    // loading placeholder. [p1, p2] finds none, so a loading placeholder is
                    // appended at index 2.
                    if (!recentLoaded) {
                        loadingIndex = 0
                        var hasLoader = false
                        for (item in recentPhotos!!) {
                            if (item.viewType == 1) {
                                hasLoader = true
                                break
                            }
                            loadingIndex++
                        }
                        if (hasLoader) {
                            val nullAd = PhotoItem().apply {
                                viewType = 1
                                isError = false
                            }
                            recentPhotos!![loadingIndex] = nullAd
                            binding.recyclerRecent.post(
                                UnsplashNotifyItemRunnable(
                                    this@UnsplashActivity,
                                    0
                                )
                            )
                        } else {
                            val nullAd = PhotoItem().apply {
                                viewType = 1
                                isError = false
                            }
                            recentPhotos!!.add(nullAd)
                            binding.recyclerRecent.post(UnsplashNotifyRunnable(this@UnsplashActivity, 0))
                        }
                    }
                }

                override fun getRecentPhotoList(result: List<PhotoItem>?) {
                    // The trailing placeholder is found through the adapter's view type for the
                    // last position and removed before new items are added, so the placeholder
                    // never sits in the middle of the list.
                    if (recentPhotos!!.isNotEmpty() && recentAdapter!!
                            .getItemViewType(recentPhotos!!.size - 1) == 1
                    ) {
                        val loadingIndex = recentPhotos!!.size - 1
                        recentPhotos!!.removeAt(loadingIndex)
                        binding.recyclerRecent.post(
                            UnsplashProgressRunnable(
                                this@UnsplashActivity,
                                loadingIndex,
                                0
                            )
                        )
                    }
                    // Example: 20 photos plus a loader. The loader is removed at 20, the size is
                    // 20, the new photos are added from index 20, and recentPage moves from 2 to
                    // 3.
                    if (result != null) {
                        val size = recentPhotos!!.size
                        recentPhotos!!.addAll(result)
                        binding.recyclerRecent.post(
                            UnsplashProgressRunnable(
                                this@UnsplashActivity,
                                size,
                                1
                            )
                        )
                        recentPage++
                    } else if (recentPhotos!!.size > 0) {
                        // The placeholder was normally removed above, so this search usually finds
                        // none and an error row is appended at the end.
                        loadingIndex = 0
                        var hasNullAd = false
                        for (item in recentPhotos!!) {
                            if (item.viewType == 1) {
                                hasNullAd = true
                                break
                            }
                            loadingIndex++
                        }
                        if (hasNullAd) {
                            val nullAd = PhotoItem().apply {
                                viewType = 1
                                isError = true
                            }
                            recentPhotos!![loadingIndex] = nullAd
                            binding.recyclerRecent.post(
                                UnsplashNotifyRunnable(
                                    this@UnsplashActivity,
                                    1
                                )
                            )
                        } else {
                            val nullAd = PhotoItem().apply {
                                viewType = 1
                                isError = true
                            }
                            recentPhotos!!.add(nullAd)
                            binding.recyclerRecent.post(
                                UnsplashNotifyItemRunnable(
                                    this@UnsplashActivity,
                                    1
                                )
                            )
                        }
                    } else {
                        // An empty list with no result gets a single error row, which onRetryClick
                        // recognises by the list size of 1.
                        val nullAd = PhotoItem().apply {
                            viewType = 1
                            isError = true
                        }
                        recentPhotos!!.add(nullAd)
                        binding.recyclerRecent.post(
                            UnsplashNotifyItemRunnable(
                                this@UnsplashActivity,
                                2
                            )
                        )
                    }
                    // This is set after every response, even a null one, so the next fetch shows a
                    // fresh loading placeholder only after onRetryClick clears it.
                    recentLoaded = true
                }

                override fun onError(fault: Throwable) {
                    // Only an unknown-host failure on a list holding just the placeholder turns
                    // that row into an error row. Other failures leave the loading row and
                    // recentLoaded unchanged.
                    if (fault is UnknownHostException) {
                        if (recentPhotos!!.size == 1 && recentPhotos!![0].viewType == 1) {
                            val nullAd = PhotoItem().apply {
                                viewType = 1
                                isError = true
                            }
                            recentPhotos!![0] = nullAd
                            binding.recyclerRecent.post(
                                UnsplashNotifyRunnable(
                                    this@UnsplashActivity,
                                    2
                                )
                            )
                        }
                    }
                    fault.printStackTrace()
                }

            }
        )
    }

    // endregion

    companion object {

        // region Constants

        const val defaultState = 0

        /**
         * Static so that helper classes can start a search with an activity reference. It requests
         * activity.searchPage and does nothing when offline.
         */
        @JvmStatic
        fun searchUnsplash(activity: UnsplashActivity, query: String) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.networkManager?.getUnsplashSearchPhotos(
                    query,
                    activity.searchPage,
                    UnsplashSearchCallback(activity, query)
                )
            }
        }
    }
}
