/*
 * Shows a grid of graphics packages and, once one is opened, a grid of that package's items, then
 * returns the chosen item's image file to the caller as an activity result. Both grids share one
 * RecyclerView: selectPackage swaps its layout manager and adapter, and saves and restores scroll
 * state held in Parcelable fields. On create, LoadPackagesTask shows the packages cached in
 * TemplateDatabase, opens the row passed in the intent, then refreshes from the network.
 * LoadItemsTask does the same for a package's items, and SavePackagesTask and SaveItemsTask write
 * network results back to the cache. Tapping an item reuses a file already on disk or downloads it
 * first, and downloadState lets back cancel a running download.
 */
package com.privevel.artlab.editing.graphics

import app.graphics.ui.GraphicsAdapter
import app.graphics.ui.PackageAdapter
import util.ads.AdsUtils
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.licence.ShareActivity
import app.callback.ResultCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.privevel.artlab.R
import com.privevel.artlab.editing.network.NetworkCallManager
import com.privevel.artlab.editing.network.controller.GraphicsItemListener
import com.privevel.artlab.editing.network.controller.GraphicsListener
import com.privevel.artlab.editing.room.TemplateDatabase
import app.share.AppFileUtils
import app.share.NetworkUtils
import app.graphics.GraphicsItemsResponse
import app.graphics.GraphicsPackageData
import app.graphics.GraphicsPackageItemsData
import app.graphics.GraphicsPackageResponse
import databinding.RotationBinding
import download.DownloadRequest
import download.FileDownloadListener
import download.DownloadTask
import app.handlers.ActivityClickListener
import retrofit2.Call
import util.BackgroundTask
import app.util.DensityUtils
import app.util.TypefaceLoader
import androidx.viewbinding.ViewBindings
import java.io.File
import java.lang.ref.WeakReference
import java.net.MalformedURLException

/**
 * Acts as the listener for both adapters: package taps arrive in onPackageSelected, and item taps
 * in onItemClick.
 */
class GraphicsActivity : ShareActivity(), PackageAdapter.PackageListener, GraphicsAdapter.GraphicsListener {

    /**
     * Column count from DensityUtils.getColumnCount, set in onCreate and reused for every
     * GridLayoutManager that selectPackage creates.
     */
    private var spanCount: Int = 0
    private lateinit var typeface: Typeface

    /**
     * Both pending requests are kept so that onDestroy can cancel them; the items request is also
     * cancelled whenever another package is opened.
     */
    private var graphicsCall: Call<GraphicsPackageResponse>? = null
    private var graphicItemsCall: Call<GraphicsItemsResponse>? = null
    /**
     * Non-null only while a package's item grid is shown; it controls the favourite menu item and
     * is the package that menu item toggles.
     */
    private var selectedPackage: GraphicsPackageData? = null

    lateinit var binding: RotationBinding
    lateinit var graphicsPackageAdapter: PackageAdapter
    lateinit var graphicsItemAdapter: GraphicsAdapter

    /**
     * Lets the item-list state from the intent be applied only once: it is cleared after the first
     * restore, or as soon as the package grid is shown.
     */
    private var restoreListState: Boolean = true
    /**
     * Overwritten in onCreate from the "is_changed" extra (default false) and passed back
     * unchanged in the result.
     */
    private var isChanged: Boolean = true
    /**
     * -1 means the package grid is shown; otherwise it is the index of the open package in the
     * package list, and it is returned to the caller as "row".
     */
    @JvmField var selectedRow: Int = -1
    /**
     * Package id from the intent, used to find the row by id when no row was given.
     */
    private var packageId: Int = -1
    // -1 while idle, 1 while an image download is running
    private var downloadState: Int = -1

    /**
     * Kept so that back navigation and onDestroy can cancel a running download.
     */
    private var downloadTask: DownloadTask? = null
    /**
     * Scroll state of the package grid, restored when selectPackage(-1, ...) shows that grid
     * again.
     */
    private var packageListState: Parcelable? = null
    /**
     * Item-grid state passed in by the caller, which is normally the state finishWithResult
     * returned last time.
     */
    private var itemListState: Parcelable? = null

    lateinit var templateDatabase: TemplateDatabase
    /**
     * Folder where downloaded images are stored and looked up by file name.
     */
    private var storageDirectory: String? = null

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started.
     */
    @JvmField val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ResultCallback(this)
    )

    companion object {
        // Lower bound of a valid package index in LoadPackagesTask.
        const val DEFAULT_POSITION = 0
    }

    /**
     * The extras use the same keys that onCreate reads, so a caller can pass them back on the next
     * launch to reopen the same package and scroll position.
     */
    private fun finishWithResult(imagePath: String, graphicsPackageId: Int) {
        val returnIntent = Intent()
        returnIntent.putExtra("image_path", imagePath)
        returnIntent.putExtra("row", selectedRow)
        returnIntent.putExtra("graphics_package_id", graphicsPackageId)
        returnIntent.putExtra("is_changed", isChanged)
        // Saves the state of whichever grid is attached; when this is called from an item tap,
        // that is the item grid.
        if (binding.recyclerView.adapter != null && binding.recyclerView.layoutManager != null) {
            val currentState = binding.recyclerView.layoutManager!!.onSaveInstanceState()
            returnIntent.putExtra("list_parcelable_state", currentState)
        }
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Position -1 shows the package grid, and a position of 0 or more with data opens that
     * package's items. Any other pair falls back to the package grid. For example, (2, null) takes
     * the else branch and behaves like (-1, null).
     */
    private fun selectPackage(position: Int, graphicsPackageData: GraphicsPackageData?) {
        when {
            position == -1 -> {
                // The item list's state is not kept, so the grid's saved position survives
                if (binding.recyclerView.adapter !is GraphicsAdapter) saveListState()
                selectedPackage = null
                invalidateOptionsMenu()
                selectedRow = position
                binding.toolbar.title = getString(R.string.graphics)
                // A fresh GridLayoutManager is created on each switch, so the saved state is
                // restored into a new manager rather than one left over from the other grid.
                binding.recyclerView.layoutManager = GridLayoutManager(applicationContext, spanCount)
                binding.recyclerView.adapter = graphicsPackageAdapter
                packageListState?.let {
                    binding.recyclerView.layoutManager?.onRestoreInstanceState(packageListState)
                }
                DensityUtils.hideView(binding.buttonPurchase)
                // Once the user is on the package grid, the intent's item-list state must not be
                // applied to a package opened later.
                restoreListState = false
            }

            position >= 0 && graphicsPackageData != null -> {
                selectedPackage = graphicsPackageData
                invalidateOptionsMenu()
                selectedRow = position
                graphicsItemAdapter.selectedItem = graphicsPackageData
                binding.toolbar.title = graphicsPackageData.title
                saveListState() // Save current state before switching to item list
                binding.recyclerView.layoutManager = GridLayoutManager(applicationContext, spanCount)
                binding.recyclerView.adapter = graphicsItemAdapter

                // With the yearly unlock, the purchase button is hidden whatever the package's
                // isPaid value.
                if(AdsUtils.isYearlyUnlocked(this)) {
                    DensityUtils.hideView(binding.buttonPurchase)
                }else{
                    if (graphicsPackageData.isPaid == 1) {
                        binding.buttonPurchase.run {
                            if (visibility != View.VISIBLE) {
                                visibility = View.VISIBLE
                            }
                        }
                        // Slide the purchase button in from below
                        val animatorSet = AnimatorSet()
                        // The button starts 160 dp below its resting place and decelerates into
                        // place over 300 ms.
                        val translateY = DensityUtils.dpToPx(160).toFloat()
                        val animator = ObjectAnimator.ofPropertyValuesHolder(
                            binding.buttonPurchase,
                            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, translateY, 0f)
                        )
                        animator.interpolator = DecelerateInterpolator()
                        animator.duration = 300L
                        animatorSet.play(animator)
                        animatorSet.start()
                    } else {
                        DensityUtils.hideView(binding.buttonPurchase)
                    }
                }


                // Cancelling the previous package's request stops its late response from calling
                // setItems with the wrong package's items.
                graphicItemsCall?.cancel()
                // Shows cached items first; LoadItemsTask then decides whether to fetch from the
                // network with or without the spinner.
                LoadItemsTask(graphicsPackageData.id).execute()
            }

            else -> {
                // Reached, for example, when LoadPackagesTask passes an out-of-range index with
                // null data.
                selectPackage(-1, null)
                return
            }
        }
    }

    /**
     * Looks for a file with the URL's file name in storageDirectory and returns it at once if it
     * exists. Otherwise, it requires a network connection, shows a progress dialog and downloads
     * the file there before finishing.
     */
    private fun downloadAndFinish(path: String, graphicsPackageId: Int) {
        // Only the last path segment is used; for example, a path ending in "/set/star.png"
        // becomes storageDirectory/star.png.
        val f = File(storageDirectory, File(path).name)
        if (f.exists()) {
            finishWithResult(f.absolutePath, graphicsPackageId)
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            DensityUtils.showError(this, Exception(getString(R.string.warn_no_internet)))
        } else {
            showProgressDialog(R.string.txt_getting_image)
            val targetDirectory = storageDirectory!!
            val listener: FileDownloadListener = object : FileDownloadListener {
                override fun onStart() {
                    // While this is 1, onBackPressed cancels the download instead of navigating.
                    downloadState = 1
                }

                override fun onProgressUpdate(current: Int, total: Int, progress: Int) {

                }

                override fun onFailure(error: String?) {
                    downloadState = -1
                    hideProgressDialog()
                    DensityUtils.showError(this@GraphicsActivity, Exception(error))
                }

                override fun onCompleted(result: File?) {
                    downloadState = -1
                    hideProgressDialog()
                    binding.textViewLoading.setText(R.string.txt_getting_graphics)
                    // The returned path is storageDirectory followed directly by the file name,
                    // with no separator added here.
                    finishWithResult(
                        storageDirectory + result!!.name,
                        graphicsPackageId
                    )
                }

                override fun onCancel() {
                    hideProgressDialog()
                }
            }
            // An empty path ends the call with MalformedURLException, which nothing in this method
            // catches.
            if (path.isEmpty()) {
                throw MalformedURLException("The entered URL is not valid")
            }
            // If storageDirectory is empty, the download falls back to the app's external files
            // directory.
            val directory: String? = targetDirectory.ifEmpty {
                getExternalFilesDir(null)?.toString()
            }
            val downloadRequest =
                DownloadRequest(path, WeakReference(this), directory, 60000, listener, null, null, null)
            // Kept in a field so that back navigation and onDestroy can cancel the download.
            downloadTask = DownloadTask(downloadRequest)
            downloadTask!!.start()
        }
    }

    override fun onPackageSelected(
        graphicsPackageData: GraphicsPackageData,
        position: Int,
        fromFavorite: Boolean
    ) {
        // Opening a package is refused with an error while offline, even if its items are already
        // cached.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DensityUtils.showError(this, Exception(getString(R.string.warn_no_internet)))
        } else {
            selectPackage(position, graphicsPackageData)
        }
    }

    /**
     * Back has three levels, in this order: cancel a running download, then return from an item
     * grid to the package grid, then finish.
     */
    override fun onBackPressed() {
        if (downloadState != -1) {
            hideProgressDialog()
            if (downloadState != -1) {
                downloadState = -1

                if (downloadTask != null) {
                    downloadTask!!.cancel()
                }
            }
            return
        }

        // A GraphicsAdapter on the list means a package's item grid is showing.
        if (binding.recyclerView.adapter is GraphicsAdapter) {
            selectPackage(-1, null)
            // Hides any spinner left by an items request for the package being closed.
            binding.loading.visibility = View.GONE
            return
        }
        finish()
    }

    /**
     * The binding is built by hand, and each required view that is missing throws. The intent
     * extras must be read before LoadPackagesTask starts, because that task depends on selectedRow
     * and packageId.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(R.layout.activity_graphics2, null, false)
        // Reports the first view of the layout that could not be found
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout)
            ?: throw missingView(R.id.appBarLayout)
        val buttonPurchase = ViewBindings.findChildViewById<MaterialButton>(view, R.id.buttonPurchase)
            ?: throw missingView(R.id.buttonPurchase)
        // The layout root must be a ConstraintLayout; otherwise this cast throws
        // ClassCastException.
        val rootLayout = view as ConstraintLayout
        val loading = ViewBindings.findChildViewById<LinearLayout>(view, R.id.loading)
            ?: throw missingView(R.id.loading)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw missingView(R.id.recyclerView)
        val textViewLoading = ViewBindings.findChildViewById<TextView>(view, R.id.textViewLoading)
            ?: throw missingView(R.id.textViewLoading)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        binding = RotationBinding(
            rootLayout, appBarLayout, buttonPurchase, rootLayout,
            loading, recyclerView, textViewLoading, toolbar
        )
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        if (supportActionBar != null) {
            binding.toolbar.title = getString(R.string.graphics)
        }

        templateDatabase = TemplateDatabase.getDatabase(applicationContext)!!
        typeface = TypefaceLoader().loadTypeface(applicationContext, "app_fonts/poppins_regular.ttf")
        graphicsPackageAdapter = PackageAdapter(applicationContext, typeface, this)
        // selectedRow is still -1 here, because the intent extras are read further down.
        graphicsItemAdapter = GraphicsAdapter(applicationContext, selectedRow, this)
        spanCount = DensityUtils.getColumnCount(this)
        DensityUtils.configureRecyclerView(binding.recyclerView)

        // Adds 8 dp of padding on every side of the grid.
        val spaceDivider = DensityUtils.dpToPx(8)
        binding.recyclerView.setPadding(spaceDivider, spaceDivider, spaceDivider, spaceDivider)
        binding.loading.visibility = View.GONE
        binding.buttonPurchase.setOnClickListener(ActivityClickListener(this))

        intent.also {
            // A missing "row" (-1) opens on the package grid unless packageId resolves to a row
            // later.
            selectedRow = it.getIntExtra("row", -1)
            packageId = it.getIntExtra("graphics_package_id", -1)
            isChanged = it.getBooleanExtra("is_changed", false)
            // This extra is present only when the caller passed back the state from an earlier
            // result.
            if (intent.hasExtra("list_parcelable_state")) {
                itemListState = it.getParcelableExtra("list_parcelable_state")
            }
        }

        storageDirectory = AppFileUtils.getGraphicsDir(this)
        // Starts from the cache; the network refresh is started only when that task finishes.
        LoadPackagesTask(selectedRow).execute()
    }

    /**
     * Cancelling the pending requests and the download keeps their callbacks from touching views
     * after the activity is destroyed.
     */
    override fun onDestroy() {
        graphicsCall?.cancel()
        graphicItemsCall?.cancel()
        downloadTask?.cancel()
        binding.root.removeAllViews()
        super.onDestroy()
    }

    /** The favourite toggle of the open package; hidden on the package grid. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_graphics_favorite, menu)
        menu.findItem(R.id.action_single_item).isVisible = selectedPackage != null
        return true
    }

    @SuppressLint("StaticFieldLeak")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        if (item.itemId == R.id.action_single_item && selectedPackage != null) {
            object : BackgroundTask() {
                override fun doInBackground(params: Array<Void>): Any? {
                    // Whether to delete or insert is decided by selectedPackage's isFavorite flag
                    // at the moment the task runs.
                    if (selectedPackage!!.isFavorite) {
                        templateDatabase.getGraphicsPackageFavoriteData()
                            .deleteFavorite(selectedPackage!!.id)
                        return ""
                    }
                    templateDatabase.getGraphicsPackageFavoriteData().insertFavorite(
                        selectedPackage!!.id,
                        System.currentTimeMillis()
                    )
                    return ""
                }

                override fun onPostExecute(res: Any?) {
                    super.onPostExecute(res as String?)

                    // Matches by id and redraws only the changed cell.
                    val selectedId = selectedPackage!!.id
                    graphicsPackageAdapter.run {
                        items.forEachIndexed { index, graphicsPackageData ->
                            if (graphicsPackageData.id == selectedId) {
                                graphicsPackageData.isFavorite = !graphicsPackageData.isFavorite
                                notifyItemChanged(index)
                                // return@forEachIndexed ends only the current lambda call, so the
                                // remaining items are still compared.
                                return@forEachIndexed
                            }
                        }
                    }
                }
            }.execute()
        }
        // Returns true for every item, including ones not handled here.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Warns on every resume while offline, without blocking the screen.
        if (!NetworkUtils.isNetworkAvailable(
                this
            )
        ) {
            Snackbar.make(
                binding.root, getText(R.string.txt_no_internet_error),
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * With the yearly unlock, or for a free package, the image is fetched and returned. For a
     * package with isPaid 1 and no unlock, the purchase button is shown instead.
     */
    override fun onItemClick(graphicsPackageData: GraphicsPackageData, i: Int, path: String) {

        if(AdsUtils.isYearlyUnlocked(this)
        ){
            downloadAndFinish(path, graphicsPackageData.id)
        }else{
            if (graphicsPackageData.isPaid == 1) {
                DensityUtils.showView(binding.buttonPurchase)
            } else {
                downloadAndFinish(path, graphicsPackageData.id)
            }
        }
    }

    /**
     * Shows the purchase button again when this callback fires.
     */
    override fun onDismiss() {
        DensityUtils.showView(binding.buttonPurchase)
    }

    /**
     * showLoading is true only when no cached items were shown; then the spinner and errors are
     * visible to the user. When it is false, the call is a silent refresh behind cached items.
     */
    private fun loadGraphicItems(graphicsPackageId: Int, showLoading: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(
                this
            )
        ) {
            // Offline, this only hides the spinner that LoadItemsTask showed before calling here.
            if (showLoading) {
                binding.loading.visibility = View.GONE
            }
            return
        }

        val networkCallManager = NetworkCallManager()
        val baseUrl = getString(R.string.base_api0)
        graphicItemsCall = networkCallManager.getGraphicItems(graphicsPackageId,baseUrl,object : GraphicsItemListener {
            override fun onStart() {
                if (showLoading) {
                    binding.loading.visibility = View.VISIBLE
                }
            }

            override fun onDateReceived(graphicsItemsResponse: GraphicsItemsResponse?, message: String) {
                graphicsItemsResponse?.data?.run {
                    if (isNotEmpty()) {
                        // Each item gets its server index as orderBy and the package id as
                        // parentId before caching, so getItemsByParentId can find it.
                        forEachIndexed { index, graphicsPackageItemsData ->
                            graphicsPackageItemsData.orderBy = index
                            graphicsPackageItemsData.parentId = graphicsPackageId
                        }
                        graphicsItemAdapter.setItems(this)
                        try {
                            // SaveItemsTask replaces the package's cached rows; any exception from
                            // starting it is swallowed.
                            SaveItemsTask(this@GraphicsActivity, graphicsPackageId, graphicsItemsResponse!!).execute()
                        } catch (ignored: Exception) {
                        }
                    } else if (showLoading) {
                        // When the list is empty, the server's meta.status is shown as the error
                        // if it exists; otherwise a generic empty-data message is shown.
                        if (graphicsItemsResponse!!.meta != null) {
                            DensityUtils.showError(this@GraphicsActivity,
                                Exception(graphicsItemsResponse.meta!!.status)
                            )
                        } else {
                            DensityUtils.showError(this@GraphicsActivity,
                                Exception(getString(R.string.warn_data_empty))
                            )
                        }
                    }
                }
                    ?: run {
                        if (showLoading) {
                            DensityUtils.showError(this@GraphicsActivity,
                                Exception(getString(R.string.warn_data_empty))
                            )
                        }
                    }
                // Unlike the other callbacks, this one hides the spinner even on a silent refresh.
                binding.loading.visibility = View.GONE
            }

            override fun onCancelled(e: Throwable) {
                if (showLoading) {
                    binding.loading.visibility = View.GONE
                }
            }

            override fun onError(e: Throwable) {
                if (showLoading) {
                    DensityUtils.showError(this@GraphicsActivity, Exception(e))
                    binding.loading.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Offline it returns at once; the spinner is shown only from onStart, so there is nothing to
     * hide.
     */
    private fun loadGraphicsPackages(showLoading: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(
                this
            )
        ) return

        val networkCallManager = NetworkCallManager()
        val baseUrl = getString(R.string.base_api0)
        graphicsCall = networkCallManager.getGraphics(baseUrl, object : GraphicsListener {
            override fun onStart() {
                if (showLoading) {
                    binding.loading.visibility = View.VISIBLE
                }
            }

            override fun onDateReceived(
                graphicsPackageResponse: GraphicsPackageResponse?,
                message: String
            ) {

                graphicsPackageResponse?.data?.run {
                    if (isNotEmpty()) {
                        // With the yearly unlock, paid packages are stored as isPaid 0 before
                        // display and caching. For example, isPaid 1 becomes 0 with the unlock and
                        // stays 1 without it, and isPaid 0 never changes.
                        val isPaidFlag = if (AdsUtils.isYearlyUnlocked(this@GraphicsActivity)) {
                            0
                        } else {
                            1
                        }

                        forEachIndexed { index, graphicsPackageData ->
                            graphicsPackageData.orderBy = index

                            if (graphicsPackageData.isPaid == 1) {
                                graphicsPackageData.isPaid = isPaidFlag
                            }
                        }

                        graphicsPackageAdapter.submitList(this)
                        // Turns packageId into a row only when no row was given. This sets
                        // selectedRow but does not open the package.
                        if (selectedRow == -1 && packageId != -1) {
                            val getIndex = graphicsPackageAdapter.indexOfId(packageId)
                            if (getIndex != -1) {
                                selectedRow = getIndex
                            }
                        }
                        try {
                            // SavePackagesTask replaces the whole cached package list; any
                            // exception from starting it is swallowed.
                            SavePackagesTask(this@GraphicsActivity, graphicsPackageResponse!!).execute()
                        } catch (ignored: Exception) {
                        }
                    } else if (showLoading) {
                        if (graphicsPackageResponse!!.meta != null) {
                            DensityUtils.showError(this@GraphicsActivity,
                                Exception(graphicsPackageResponse.meta!!.status)
                            )
                        } else {
                            DensityUtils.showError(this@GraphicsActivity,
                                Exception(getString(R.string.warn_data_empty))
                            )
                        }
                    }
                }
                    ?: run {
                        if (showLoading) {
                            DensityUtils.showError(this@GraphicsActivity,
                                Exception(getString(R.string.warn_data_empty))
                            )
                        }
                    }
                if (showLoading) {
                    binding.loading.visibility = View.GONE
                }
            }

            override fun onCancelled(e: Throwable) {
                if (showLoading) {
                    binding.loading.visibility = View.GONE
                }
            }

            override fun onError(e: Throwable) {
                if (showLoading) {
                    DensityUtils.showError(this@GraphicsActivity, Exception(e))
                    binding.loading.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Stores the attached grid's state in packageListState; selectPackage calls it before
     * replacing the layout manager.
     */
    private fun saveListState() {
        if (binding.recyclerView.layoutManager != null) {
            packageListState = binding.recyclerView.layoutManager!!.onSaveInstanceState()
        }
    }

    @SuppressLint("StaticFieldLeak")
    private inner class LoadPackagesTask(private var packageIndex: Int) : BackgroundTask() {
        private val loadedPackages = ArrayList<GraphicsPackageData>()

        override fun doInBackground(params: Array<Void>): Any? {
            loadedPackages.addAll(templateDatabase.getGraphicsPackageDataDao().getAll())
            return ""
        }

        override fun onPostExecute(res: Any?) {
            super.onPostExecute(res as String?)

            if (loadedPackages.isEmpty()) {
                // With null data, selectPackage shows the package grid whatever the index.
                selectPackage(packageIndex, null)
                loadGraphicsPackages(true)
                return
            }

            graphicsPackageAdapter.submitList(loadedPackages)
            if (packageIndex == -1 && packageId != -1) {
                val getIndex = graphicsPackageAdapter.indexOfId(packageId)
                if (getIndex != -1) {
                    packageIndex = getIndex
                    selectedRow = getIndex
                }
            }
            // With 3 cached packages, index 3 or -1 is out of range, so null data is passed and
            // the package grid is shown.
            val isValidIndex = packageIndex in DEFAULT_POSITION until loadedPackages.size
            val selectedItem = if (isValidIndex) loadedPackages[packageIndex] else null
            selectPackage(packageIndex, selectedItem)
            loadGraphicsPackages(false)
        }
    }

    @SuppressLint("StaticFieldLeak")
    private inner class LoadItemsTask(private val packageId: Int) : BackgroundTask() {
        private val loadedItems = ArrayList<GraphicsPackageItemsData>()

        override fun onPreExecute() {
            super.onPreExecute()

            // Shows the still-empty list, so the previous package's items disappear while the
            // cache is read.
            graphicsItemAdapter.setItems(loadedItems)
            binding.loading.visibility = View.GONE
        }

        override fun doInBackground(params: Array<Void>): Any? {
            loadedItems.addAll(
                templateDatabase.getGraphicsPackageItemsDataDao().getItemsByParentId(packageId)
            )
            return ""
        }

        override fun onPostExecute(res: Any?) {
            super.onPostExecute(res as String?)
            if (loadedItems.isNotEmpty()) {
                graphicsItemAdapter.setItems(loadedItems)
                // Applies the caller's item-list state only on the first item load after onCreate.
                if (restoreListState) {
                    if (binding.recyclerView.layoutManager != null && itemListState != null) {
                        binding.recyclerView.layoutManager!!.onRestoreInstanceState(itemListState)
                    }
                    restoreListState = false
                }
                loadGraphicItems(packageId, false)
                return
            }
            // With nothing cached, the user waits on the spinner and sees any error.
            binding.loading.visibility = View.VISIBLE
            loadGraphicItems(packageId, true)
        }
    }
}
