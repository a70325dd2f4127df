/*
 * Browses Pixabay images in two grids: one for popular images and one for search results, and
 * setSearchMode shows one grid and hides the other. Both lists load pages through fetchPhotos. It
 * calls cancelPendingRequest, tells the listener that fetching has begun, builds the query URL and
 * queues a Volley StringRequest whose result goes back to that listener. The popular list is
 * driven by the anonymous listener in loadRecentPhotos, which keeps a footer row of viewType 1 in
 * recentItems. Searches use SearchCallback, which writes into the video adapter's items and
 * advances searchPage. downloadPhoto saves an image through a DownloadTask, and startUCrop opens a
 * crop screen whose result returns through cropLauncher.
 */
package com.privevel.artlab.editing.background.pixabay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.privevel.artlab.R
import com.privevel.artlab.editing.network.ApiSettings
import com.lanrator.lib.constant.views.MyLayoutManager
import app.licence.ShareActivity
import app.photo.PixabayCallback
import app.photo.PixabayClickListener
import app.photo.PhotoGridAdapter
import app.photo.PixabayVideoAdapter
import app.photo.PixabayItem
import app.photo.PixabayPhoto
import app.photo.PixabayListener
import app.photo.PhotoScrollListener
import app.photo.VideoScrollListener
import app.photo.PixabayDownloadListener
import app.photo.PixabayErrorListener
import app.photo.PixabayRangeRunnable
import app.photo.PixabayInsertRunnable
import app.photo.PixabayUpdateRunnable
import app.handlers.ActivityClickListener
import app.callback.DispatchingCallback
import app.callback.ResultCallback
import app.callback.PixabayResponseCallback
import app.share.AppFileUtils
import app.share.NetworkUtils
import util.ImageCropHelper
import app.util.DensityUtils
import app.util.TypefaceLoader
import app.binding.ActivityUnsplashBinding
import download.DownloadTask
import download.DownloadRequest
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.lang.ref.WeakReference

class Pixabay2Activity : ShareActivity(), PixabayCallback  {
    companion object {
        /**
         * Used as the default image type and also as index 0, margin 0 and a runnable argument.
         */
        const val DEFAULT_VALUE = 0
    }
    
    private var photoVisibleCount = 0
    private var photoTotalCount = 0
    private var photoFirstVisible = 0
    private var searchVisibleCount = 0
    private var searchTotalCount = 0
    private var searchFirstVisible = 0
    @JvmField var canLoadMore: Boolean = false
    @JvmField var isSearchMode: Boolean = false
    /**
     * Set only by the final back press; startUCrop checks it so no crop screen opens after that.
     */
    private var isFinishingView: Boolean = false
    /**
     * Cleared by refresh and set after each handled popular-list response; onFetchingData only
     * touches the footer while it is false.
     */
    @JvmField var dataLoaded: Boolean = false
    @JvmField var photoAdapter: PhotoGridAdapter? = null
    @JvmField var videoAdapter: PixabayVideoAdapter? = null
    var searchView: SearchView? = null
    var searchMenuItem: MenuItem? = null
    @JvmField var isResultSet = false
    lateinit var binding: ActivityUnsplashBinding

    /**
     * isVector selects vector images for the popular list and picks the checked filter button in
     * collapseSearch; isVectorQuery does the same for searches.
     */
    @JvmField var isVector= false
    @JvmField var isVectorQuery= false
    /**
     * Read from the launching intent; the value 3 makes the filter bar visible.
     */
    private var imageType: Int = DEFAULT_VALUE
    /**
     * The last request handed to the queue, or null when the queue was gone; cancelPendingRequest
     * reads it before each fetch.
     */
    private var pendingRequest: Request<String>? = null
    private var requestQueue: RequestQueue? = null
    
    
    /**
     * Next search page to request. searchHits holds totalHits from the last search response. A
     * submitted query is fetched only while searchHits >= searchPage, and both start at 1 so the
     * first submit passes.
     */
    @JvmField var searchPage = 1
    @JvmField var recentPage = 1
    @JvmField var searchHits = 1
    @JvmField var searchQuery: String = ""
    @JvmField var recentItems: MutableList<PixabayItem> = ArrayList()
    @JvmField var searchItems: MutableList<PixabayItem> = ArrayList()
    /**
     * -1 means no download in progress; onDestroy and onBackPressed cancel downloadTask only when
     * it holds another value.
     */
    @JvmField var activeDownloadId = -1
    @JvmField var downloadTask: DownloadTask? = null
    /**
     * Set by scans of recentItems to the index of the first viewType 1 row, or to recentItems.size
     * when there is none.
     */
    @JvmField var footerIndex = 0
    
    /**
     * Registered in a field initializer, before the activity starts, as the Activity Result API
     * requires; crop results are handled by ResultCallback.
     */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(
        this
    ))
    
    
    /**
     * Order matters here: both lists are created before the adapters that receive them, and the
     * request queue and ApiSettings are set up before loadRecentPhotos issues the first fetch.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnsplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        recentItems = ArrayList<PixabayItem>()
        searchItems = ArrayList<PixabayItem>()
        imageType = intent.getIntExtra("param_image_type", DEFAULT_VALUE)
        requestQueue = Volley.newRequestQueue(applicationContext)
        ApiSettings.init(applicationContext)

        // Item width: screen width minus 8dp gaps (one more gap than columns), divided by the column count
        val totalWidth = resources.displayMetrics.widthPixels
        val columns = DensityUtils.getColumnCount(this) + 1
        // Example: a 1080 px screen, 3 columns and 8dp = 24 px give (1080 - 24 * 4) / 3 = 328 px
        // per item.
        val itemSize = (totalWidth - DensityUtils.dpToPx(8) * columns) / DensityUtils.getColumnCount(this)
        photoAdapter = PhotoGridAdapter(applicationContext, itemSize, recentItems, this)
        videoAdapter = PixabayVideoAdapter(applicationContext, itemSize, searchItems,
            this)

        val titleText = intent.getStringExtra("param_title")
        val title = DensityUtils.stringOrDefault(titleText, getString(R.string.pixabay))
        binding.toolbar.title = title
        binding.layoutFilter.visibility = if (imageType == 3) View.VISIBLE else View.GONE

        TypefaceLoader().loadTypeface(applicationContext, "app_fonts/poppins_regular.ttf")
        
        binding.photoRecycler.visibility = View.VISIBLE
        binding.videoRecycler.visibility = View.GONE
        // Each RecyclerView gets its own layout manager because one layout manager can be attached
        // to only one RecyclerView.
        val layoutManager = MyLayoutManager(DensityUtils.getColumnCount(this), LinearLayoutManager.VERTICAL)
        binding.photoRecycler.layoutManager = layoutManager
        val videoLayoutManager = MyLayoutManager(DensityUtils.getColumnCount(this), LinearLayoutManager.VERTICAL)
        binding.videoRecycler.layoutManager = videoLayoutManager

        binding.photoRecycler.addOnScrollListener(PhotoScrollListener(this, layoutManager))
        binding.videoRecycler.addOnScrollListener(VideoScrollListener(this, videoLayoutManager))
        binding.photoRecycler.adapter = photoAdapter
        binding.videoRecycler.adapter = videoAdapter

        binding.searchButton.setOnClickListener(PixabayClickListener(this, 1))
        binding.pngButton.setOnClickListener(ActivityClickListener(this))
        // Starts in browse mode with the photo grid showing, then requests the first popular page.
        setSearchMode(false)
        loadRecentPhotos()
    }
    
    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.unsplash_search_menu, menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        // The menu item must carry a SearchView as its action view, or this cast throws.
        searchView = searchMenuItem?.actionView as SearchView

        // Clear the search plate's background and start margins
        val searchPlate = searchView?.findViewById<View?>(R.id.search_plate)
        searchPlate?.background = null
        (searchPlate?.layoutParams as LinearLayout.LayoutParams?)?.leftMargin = DEFAULT_VALUE
        (searchPlate?.layoutParams as LinearLayout.LayoutParams?)?.marginStart =
            DEFAULT_VALUE
        searchView?.setIconifiedByDefault(true)

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Keeps the query with leading and trailing whitespace and control characters
                // (code <= space) removed. Returning false leaves the SearchView's default
                // handling in place.
                searchQuery = if (!TextUtils.isEmpty(newText)) {
                    newText.trim { it <= ' ' }
                } else {
                    ""
                }
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // setSearchMode(true) runs first: if the search list has rows, it clears them and
                // resets searchPage and searchHits to 1 before the check below. Example: with
                // searchHits 500 and searchPage 2, 500 >= 2, so the query is fetched.
                setSearchMode(true)
                if (searchHits >= searchPage) {
                    searchQuery = query
                    fetchPhotos(isVectorQuery, query, searchPage, SearchCallback(this@Pixabay2Activity, query))
                }
                return false
            }
        })

        searchView?.setOnSearchClickListener(PixabayClickListener(this, 0))
        searchView?.setOnCloseListener(DispatchingCallback(this))
        return true
    }
    
    /**
     * Every queued request is cancelled through a filter that accepts all of them. The queue is
     * stopped and set to null, so a later fetchPhotos sends nothing. Errors from cancelling the
     * download are swallowed.
     */
    protected override fun onDestroy() {
        super.onDestroy()
        requestQueue?.cancelAll(RequestQueue.RequestFilter { true })
        requestQueue?.stop()
        requestQueue = null
        try {
            if (activeDownloadId != -1) {
                activeDownloadId = -1
                downloadTask?.cancel()
            }
            System.gc()
        } catch (ignored: Exception) {
        }
    }
    
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }
    
    /**
     * Checked in priority order. A running download is cancelled and its dialog hidden, and the
     * screen stays. Otherwise, open search mode is collapsed. Only when neither applies does the
     * activity finish.
     */
    public override fun onBackPressed() {
        if (activeDownloadId != -1) {
            if (activeDownloadId != -1) {
                activeDownloadId = -1
                downloadTask?.cancel()
            }
            hideProgressDialog()
        } else if (isSearchMode) {
            collapseSearch(searchMenuItem)
        } else {
            isFinishingView = true
            super.onBackPressed()
        }
    }

    /**
     * Does nothing once the activity is finishing or when uri is null. Otherwise it builds the
     * crop intent with the given square choice and launches it through cropLauncher.
     */
    public fun startUCrop(uri: Uri?, isSquare: Boolean) {
        val intent: Intent
        if (isFinishingView) {
            return
        }
        if (uri != null) {
            intent = ImageCropHelper.createCropIntent(this, uri, null, isSquare, 0, "pixabay_", 10)
            cropLauncher.launch(intent)
        }
    }

    /**
     * Fetches searchPage for the query directly, without the searchHits check used on submit.
     */
    public fun searchPhotos(query: String) {
        searchQuery = query
        fetchPhotos(isVectorQuery, query, searchPage, SearchCallback(this, query))
    }

    /**
     * Swaps which grid is visible. The search state is reset only on entering search mode with a
     * non-empty search list: the adapter is cleared, paging goes back to page 1 and loading more
     * is turned off.
     */
    public fun setSearchMode(enabled: Boolean) {
        isSearchMode = enabled
        if (isSearchMode) {
            binding.photoRecycler.visibility = View.GONE
            binding.videoRecycler.visibility = View.VISIBLE
            if (searchItems.size > 0) {
                videoAdapter?.clearItems()
                searchPage = 1
                searchHits = 1
                canLoadMore = false
                videoAdapter?.notifyDataSetChanged()
            }
        } else {
            binding.photoRecycler.visibility = View.VISIBLE
            binding.videoRecycler.visibility = View.GONE
        }
    }

    public fun collapseSearch(item: MenuItem?) {
        // The delayed transition must begin before the layout changes below so that the toolbar
        // animates them.
        TransitionManager.beginDelayedTransition(binding.toolbar, null)
        setSearchMode(false)
        ((searchView?.parent as ViewGroup?)?.layoutParams as Toolbar.LayoutParams).width = Toolbar.LayoutParams.WRAP_CONTENT
        ((searchView?.parent as ViewGroup?)?.layoutParams as Toolbar.LayoutParams).leftMargin = DEFAULT_VALUE
        ((searchView?.parent as ViewGroup?)?.layoutParams as Toolbar.LayoutParams).marginStart = DEFAULT_VALUE
        (searchView?.layoutParams as ActionMenuView.LayoutParams?)?.width = ActionMenuView.LayoutParams.WRAP_CONTENT
        item?.collapseActionView()
        searchView?.onActionViewCollapsed()
        // Restores the format filter to match the list shown in browse mode.
        binding.filterGroup.check(if (isVector) R.id.buttonPNG else R.id.buttonJPEG)
    }

    /**
     * Passes the last queued request to cancelAll and does nothing when no request was stored.
     */
    private fun cancelPendingRequest() {
        val request = pendingRequest
        request?.let { requestQueue?.cancelAll(it) }
    }

    /**
     * Clearing dataLoaded lets onFetchingData show the footer spinner again. When the list holds a
     * single row, that row is replaced by a not-done loading row at index 0 before the reload.
     */
    public override fun refresh() {
        dataLoaded = false
        if (!isSearchMode && recentItems.size == 1) {
            val item = PixabayItem()
            item.viewType = 1
            item.done = false
            recentItems[DEFAULT_VALUE] = item
            photoAdapter?.notifyItemChanged(DEFAULT_VALUE)
        }
        loadRecentPhotos()
    }

    /**
     * Needs network; otherwise it shows the no-internet error and returns before the progress
     * dialog appears. str must not be null.
     */
    public override fun downloadPhoto(str: String?) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DensityUtils.showError(this, Exception(getString(R.string.warn_no_internet)))
            return
        }
        showProgressDialog(R.string.txt_downloading)
        val url = str!!

        if (NetworkUtils.isNetworkAvailable(this)) {
            // The cache directory must not be null. An empty path falls back to the app's external
            // files directory.
            val cacheDir = AppFileUtils.getMyCacheDir(this)!!
            val timestamp = System.currentTimeMillis()
            // The millisecond timestamp keeps file names from downloads made in different
            // milliseconds apart.
            val fileNamePrefix = "Pixabay_Downloaded_$timestamp"
            val selectedFormatId = binding.filterGroup.checkedButtonId
            // Saves as png only when the PNG button is checked in the filter group; any other
            // choice saves as jpeg.
            val fileExtension = if (selectedFormatId == binding.pngButton.id) "png" else "jpeg"
            val callback = PixabayDownloadListener(this)
            if (!url.isEmpty()) {
                val dir = if (cacheDir.isEmpty()) getExternalFilesDir(null)?.toString() else cacheDir
                val downloadRequest = DownloadRequest(url, WeakReference(this), dir, 60000, callback, null, fileNamePrefix, fileExtension)
                val downloadTask = DownloadTask(downloadRequest)
                this.downloadTask = downloadTask
                downloadTask.start()
                return
            }
            // Reached only for an empty url. It closes the progress dialog and reports a
            // MalformedURLException as an error.
            hideProgressDialog()
            DensityUtils.showError(this, MalformedURLException("The entered URL is not valid"))
            return
        }

        // Reached only if network is lost between the two availability checks.
        DensityUtils.showError(this, Exception(getString(R.string.warn_no_internet)))
    }

    /**
     * Loads recentPage of popular images, with no query, of the type set by isVector.
     */
    fun loadRecentPhotos() {
        fetchPhotos(isVector, null, recentPage, object : PixabayListener() {
            // A trailing footer row, as reported by the adapter, is removed first. A page with
            // photos is then appended, and recentPage advances. pixabayPhoto must not be null.
            override fun getRecentPhotoList(pixabayPhoto: PixabayPhoto?) {
                if (recentItems.size > 0) {
                    val existingLastIndex = recentItems.size - 1
                    val existingLastViewType = photoAdapter!!.getItemViewType(existingLastIndex)
                    if (existingLastViewType == 1) {
                        recentItems.removeAt(existingLastIndex)
                        binding.photoRecycler.post(PixabayRangeRunnable(this@Pixabay2Activity, existingLastIndex, 1))
                    }
                }

                val photos = pixabayPhoto!!.photos
                if (photos != null) {
                    val startPosition = recentItems.size
                    recentItems.addAll(photos)
                    val runnable = PixabayRangeRunnable(this@Pixabay2Activity, startPosition, 2)
                    // The adapter notification is posted to the recycler's queue, so it runs after
                    // this callback returns.
                    binding.photoRecycler.post(runnable)
                    recentPage++
                } else {
                    // With no photos, a done footer is kept at the end. Example: 80 photos plus a
                    // footer become 80 rows after the removal above; the scan finds no footer, so
                    // footerIndex is 80 and a done footer is appended there.
                    if (recentItems.size > 0) {
                        footerIndex = 0
                        var hasLoading = false
                        for (item in recentItems) {
                            if (item.viewType == 1) {
                                hasLoading = true
                                break
                            }
                            footerIndex = footerIndex + 1

                        }

                        if (!hasLoading) {
                            val loadingItem = PixabayItem()
                            loadingItem.viewType = 1
                            loadingItem.done = true
                            recentItems.add(loadingItem)
                            val runnable = PixabayInsertRunnable(this@Pixabay2Activity, 0)
                            binding.photoRecycler.post(runnable)
                        } else {
                            val updatedLoadingItem = PixabayItem()
                            updatedLoadingItem.viewType = 1
                            updatedLoadingItem.done = true
                            this@Pixabay2Activity.recentItems[footerIndex] = updatedLoadingItem
                            val runnable = PixabayUpdateRunnable(this@Pixabay2Activity, 1)
                            binding.photoRecycler.post(runnable)
                        }
                    } else {
                        val loadingItem = PixabayItem()
                        loadingItem.viewType = 1
                        loadingItem.done = true
                        recentItems.add(loadingItem)
                        val runnable = PixabayInsertRunnable(this@Pixabay2Activity, 1)
                        binding.photoRecycler.post(runnable)
                    }
                }
                // Set after any handled response, so later onFetchingData calls leave the footer
                // alone until refresh.
                this@Pixabay2Activity.dataLoaded = true
            }

            override fun onError(e: Throwable) {
                // For UnknownHostException or Volley's NoConnectionError, and only when the list
                // is just one footer row, that row becomes a done footer. Its redraw is posted
                // 3000 ms later. For any other error, a trailing footer is removed.
                if (e is UnknownHostException || e is NoConnectionError) {
                    if (recentItems.size == 1 && recentItems[DEFAULT_VALUE].viewType == 1) {
                        val updatedLoadingItem = PixabayItem()
                        updatedLoadingItem.viewType = 1
                        updatedLoadingItem.done = true
                        this@Pixabay2Activity.recentItems[DEFAULT_VALUE] = updatedLoadingItem
                        val runnable = PixabayUpdateRunnable(this@Pixabay2Activity, DEFAULT_VALUE)
                        val retryDelay = 3000L
                        binding.photoRecycler.postDelayed(runnable, retryDelay)
                    }
                } else {
                    if (recentItems.size > 0) {
                        val existingLastIndex = recentItems.size - 1
                        val existingLastViewType = photoAdapter!!.getItemViewType(existingLastIndex)
                        if (existingLastViewType == 1) {
                            recentItems.removeAt(existingLastIndex)
                            val runnable = PixabayRangeRunnable(this@Pixabay2Activity, existingLastIndex, DEFAULT_VALUE)
                            binding.photoRecycler.post(runnable)
                        }
                    }
                }
            }

            // Called synchronously from fetchPhotos before the request is queued. Until the first
            // response arrives, it marks the existing footer as not done or appends a new one. The
            // adapter is notified directly rather than through a post.
            override fun onFetchingData() {
                var hasLoading = false

                if (!this@Pixabay2Activity.dataLoaded) {
                    footerIndex = DEFAULT_VALUE
                    for (item in this@Pixabay2Activity.recentItems) {
                        if (item.viewType == 1) {
                            hasLoading = true
                            break
                        }
                        footerIndex++

                    }

                    if (hasLoading) {
                        val updatedLoadingItem = PixabayItem()
                        updatedLoadingItem.viewType = 1
                        updatedLoadingItem.done = false
                        this@Pixabay2Activity.recentItems[footerIndex] = updatedLoadingItem
                        this@Pixabay2Activity.photoAdapter?.notifyItemChanged(footerIndex)
                    } else {
                        val loadingItem = PixabayItem()
                        loadingItem.viewType = 1
                        loadingItem.done = false
                        this@Pixabay2Activity.recentItems.add(loadingItem)
                        val size = this@Pixabay2Activity.recentItems.size
                        this@Pixabay2Activity.photoAdapter?.notifyItemInserted(size - 1)
                    }
                }
            }
        })
    }

    /**
     * Cancels first, then notifies the listener, so onFetchingData sees the state before the new
     * request. Example: vector false, page 2 and query "red car" give
     * image_type=photo&page=2&per_page=80&order=popular plus the key, with &q=red+car appended.
     */
    public fun fetchPhotos(vector: Boolean, str: String?, pageNumber: Int, callback: PixabayListener) {
        try {
            cancelPendingRequest()
            callback.onFetchingData()

            val apiKey = ApiSettings.pixabayKey
            var url = String.format(ApiSettings.pixabay + "?image_type=%s&page=%s&per_page=80&order=popular&key=%s", if (vector) "vector" else "photo", pageNumber, apiKey)
            if (str != null) {
                url = "$url&q=${URLEncoder.encode(str, "UTF-8")}"
            }

            // The response goes to PixabayResponseCallback and errors to PixabayErrorListener;
            // both receive this listener.
            val responseCallback = PixabayResponseCallback(this, callback)
            val errorListener = PixabayErrorListener(callback, 0)
            val stringRequest = StringRequest(Request.Method.GET, url, responseCallback, errorListener)

            // After onDestroy has cleared the queue, nothing is sent and the listener receives no
            // result.
            pendingRequest = if (requestQueue == null) {
                null
            } else {
                requestQueue!!.add(stringRequest)
            }

        } catch (e: Exception) {
            // The listener gets a plain Exception carrying only the message, so type checks in
            // onError see neither connectivity type.
            e.printStackTrace()
            callback.onError(Exception(e.message))
        }
    }

    /**
     * Search listener bound to one query, which is used only in the no-results message. It writes
     * into owner.videoAdapter and updates the owner's paging fields.
     */
    public class SearchCallback(
        private val owner: Pixabay2Activity,
        private val query: String
    ) : PixabayListener() {
        /**
         * First removes the adapter's loading row, if any. notifyItemRemoved reads loadingIndex
         * before it is reset to -1, so the removed position is reported correctly. Adapter
         * exceptions are swallowed.
         */
        override fun getRecentPhotoList(pixabayPhoto: PixabayPhoto?) {
            if (owner.videoAdapter != null) {
                try {
                    val adapter = owner.videoAdapter!!
                    val loadingIndex = adapter.loadingIndex
                    if (loadingIndex >= 0) {
                        adapter.items.removeAt(loadingIndex)
                        adapter.notifyItemRemoved(adapter.loadingIndex)
                        adapter.loadingIndex = -1
                    }
                } catch (ignored: Exception) {

                }

            }


            // A null response leaves paging unchanged; otherwise totalHits must be present.
            if (pixabayPhoto == null) {
                return
            }
            owner.searchHits = pixabayPhoto.totalHits!!

            // With zero hits, a message row of viewType 3 is added and position 0 is notified.
            // That position matches the new row only when the list was empty. Paging does not
            // advance.
            if (owner.searchHits == 0) {
                if (owner.videoAdapter == null) return
                val message = "No data found for : $query"
                try {
                    val item = PixabayItem()
                    item.viewType = 3
                    item.message = message
                    owner.videoAdapter?.items?.add(item)
                    owner.videoAdapter?.notifyItemInserted(0)
                } catch (ignored: Exception) {

                }

                return
            }


            val photos = pixabayPhoto.photos
            // An empty page returns before searchPage advances, so the same page is asked for
            // again next time.
            if (photos == null || photos.isEmpty()) {
                return
            }
            owner.videoAdapter?.let { adapter ->
                try {
                    val startIndex = adapter.items.size
                    adapter.items.addAll(photos)
                    adapter.notifyItemRangeInserted(startIndex, photos.size)
                } catch (ignored: Exception) {

                }

            }


            // Paging advances and loading more is enabled only after a non-empty page has been
            // appended.
            owner.searchPage += 1
            owner.canLoadMore = true
        }

        /**
         * Removes the loading row just as a response does. UnknownHostException,
         * SocketTimeoutException and NoConnectionError show the cannot-get-image text; any other
         * error shows "No result found!". Paging is not changed.
         */
        override fun onError(error: Throwable) {
            error.printStackTrace()
            owner.videoAdapter?.let { adapter ->
                try {
                    val loadingIndex = adapter.loadingIndex
                    if (loadingIndex >= 0) {
                        adapter.items.removeAt(loadingIndex)
                        adapter.notifyItemRemoved(adapter.loadingIndex)
                        adapter.loadingIndex = -1
                    }
                } catch (ignored: Exception) {

                }

            }
            when (error) {
                is UnknownHostException, is SocketTimeoutException, is NoConnectionError -> {
                    owner.videoAdapter?.let { adapter ->
                        val message = owner.getString(R.string.warn_cannot_get_image)
                        adapter.showMessage(message)
                    }
                }

                else -> {
                    owner.videoAdapter?.showMessage("No result found!")
                }
            }
        }

        override fun onFetchingData() {
            // The update is posted to the search recycler's queue rather than run inside
            // fetchPhotos.
            owner.binding.videoRecycler.post(PixabayUpdateRunnable(owner, 2))
        }
    }

}
