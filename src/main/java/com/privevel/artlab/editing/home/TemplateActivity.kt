/*
 * Runs the home screen, using one RecyclerView whose adapter and layout manager are swapped
 * between four views: the server template grid (tab 0, with a horizontal category row), a
 * per-category gallery, the settings list, and the user's own projects (tab 1). Each list's first
 * page is shown from the Room cache and then replaced by the network page through
 * NetworkCallManager callbacks. The fresh page is written back to the cache by
 * RemoveTemplatePackageTask, which then starts InsertTemplatePackagesTask. New projects are built
 * on AsyncTask workers from a solid colour, a transparent canvas, a picked image, a downloaded
 * server template or a copy; each writes a folder and logo.json under templateParent, inserts a
 * TemplateItem through the view model, and then opens MainActivity through exportLauncher. The
 * flags canLoadMoreTemplates and canLoadMoreCategoryTemplates are cleared while a page request is
 * in flight and set back when the callbacks finish.
 */
package com.privevel.artlab.editing.home

import app.gallery.GalleryAdapter
import app.gallery.ItemAdapter
import app.gallery.TabItemAdapter
import app.gallery.TemplateAdapter
import app.gallery.EmployeeDiffCallback as TemplateDiffCallback
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import app.licence.ShareActivity
import callbacks.CopyResultRunnable
import android.graphics.Color
import com.google.gson.Gson
import com.privevel.artlab.R
import com.privevel.artlab.editing.MainActivity
import com.privevel.artlab.editing.network.NetworkCallManager
import com.privevel.artlab.editing.network.controller.TemplateCategoryListener
import com.privevel.artlab.editing.network.controller.TemplateListener
import com.privevel.artlab.editing.room.TemplateDatabase
import com.privevel.artlab.editing.settings.FeedbackActivity
import com.privevel.artlab.editing.settings.UpgradeActivity
import com.privevel.artlab.editing.settings.WebContentActivity
import com.lanrator.lib.constant.views.MyLayoutManager
import androidx.appcompat.app.AppCompatActivity as HostActivity
import app.binding.ActivityTemplateBinding as TemplateBinding
import androidx.appcompat.app.AlertDialog.Builder as ThemedAlertBuilder
import download.DownloadTask
import app.share.NetworkUtils
import app.share.AppFileUtils
import app.share.ToastHelper
import app.template3.TemplateClickListener2 as ActionClickListener
import app.template3.TemplateCategoryLoader as CategoryLoader
import app.template3.DismissClickListener
import app.template3.TemplateClickListener as NavigationClickListener
import app.template3.OptionsFragment
import app.template3.TemplateDownloadClickHandler as PreviewListener
import app.template3.SendZipByEmailListener as SendZipClickListener
import app.template3.TemplateListUpdater as ShowTemplatesRunnable
import app.template3.OptionSelectListener as TemplateClickListener
import app.template3.TemplatePreviewDialog
import app.template3.TemplateResultListener as TemplateResultCallback
import app.template3.TemplateDataListener as TemplateResultObserver
import homeui.TemplateScrollListener
import app.template3.ThemeChoiceListener as ThemeSelectListener
import com.nostra13.universalimageloader.core.ImageLoader
import layout.LayoutManagers
import app.edit.MyTemplate
import net.lingala.zip4j.exception.ZipException
import pub.devrel.easypermissions.AppSettingsDialog
import util.ads.AdsUtils
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import runnables.OpenTemplateRunnable
import app.template2.CategoryListResponse
import app.template2.PackageListResponse
import app.template2.TemplateCategoryData
import app.template2.TemplatePackageData
import app.settings.SettingsAdapter
import app.editing.listeners.DeferredUiRunnable as ShowCategoryTemplatesRunnable
import app.template.TemplateItem
import app.template.TemplateViewModel as UserTemplateModel
import android.os.AsyncTask as AsyncWorker
import android.os.AsyncTask.Status as TaskStatus
import app.util.DensityUtils
import app.util.TypefaceLoader
import net.lingala.zip4j.ZipFile as ZipArchive
import net.lingala.zip4j.model.ZipParameters as ZipOptions
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The implemented interfaces route adapter events back to this activity: project taps and long
 * actions, category tab selection, package preview, refresh and retry buttons, and settings rows.
 * Permission results arrive through EasyPermissions.
 */
class TemplateActivity : ShareActivity(),
    EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks,
    TemplateAdapter.TemplateListener2, TabItemAdapter.OnTabSelectListener,
    ItemAdapter.ItemListener, SettingsAdapter.SettingsClickListener {

    /**
     * Both constants hold 0, which switchTab treats as the server template grid.
     */
    companion object {
        @JvmField
        val DEFAULT_TAB = 0
        @JvmField
        val DEFAULT_TYPE = DEFAULT_TAB
    }

    /**
     * Assigned only in onCreateOptionsMenu. onBackPressed and the category onItemSelected change
     * its visibility, so they would throw UninitializedPropertyAccessException if they ran before
     * the options menu was created.
     */
    lateinit var menuItem: MenuItem
    /**
     * 0 means the server template grid and 1 means the user's projects. Opening the category
     * gallery leaves this value unchanged, so a back press rebuilds whichever tab was active
     * before the gallery opened.
     */
    @JvmField
    var currentTab: Int = 0
    /**
     * Holds the most recent ExtractServerTemplateTask so that cancelPendingWork can cancel it
     * while it is still running.
     */
    var unzipTask: ExtractServerTemplateTask? = null

    /**
     * switchTab and the category onItemSelected install a new MyLayoutManager each time, so the
     * scroll position of each tab is kept here as a saved layout manager state and restored when
     * that tab is shown again.
     */
    var templateLayoutState: Parcelable? = null
    @JvmField
    var userLayoutState: Parcelable? = null

    var pendingPage = 0
    var pendingCount = 0
    var pendingOffset = 0
    var pendingLimit = 0
    var pendingFlags = 0
    var pendingIndex = 0

    /**
     * Each call is kept so that switchTab can cancel in-flight requests before it replaces the
     * adapter they would update.
     */
    var templateCall: Call<PackageListResponse>? = null
    var categoryWiseCall: Call<PackageListResponse>? = null
    var categoryCall: Call<CategoryListResponse>? = null

    lateinit var binding: TemplateBinding
    /**
     * Set when the activity starts with an "image_path" extra. onDestroy then excludes the app
     * task from the recents list.
     */
    var openedFromImage: Boolean = false
    @JvmField
    var exportTask: DownloadTask? = null

    /**
     * Set in onCreate from TemplateDatabase.getDatabase. The background tasks below use it for the
     * package cache, the project rows and the default data.
     */
    lateinit var templateDatabase: TemplateDatabase
    lateinit var userTemplateAdapter: TemplateAdapter
    /**
     * Obtained from ViewModelProvider, so it outlives configuration changes. Its insert returns
     * the new row id, which the project builders store as the template id.
     */
    lateinit var userTemplateModel: UserTemplateModel
    @JvmField
    var categoryAdapter: TabItemAdapter? = null
    @JvmField
    var templatePackageAdapter: ItemAdapter? = null
    @JvmField
    var templateCategoryWiseAdapter: GalleryAdapter? = null
    @JvmField
    var searchAdapter: SettingsAdapter? = null

    /**
     * Project paths are built both with File(templateParent, name) and by plain string
     * concatenation such as "$templateParent${folder}/logo.json". The two forms only point to the
     * same place when this value ends with a path separator.
     */
    lateinit var templateParent: String
    /**
     * Holds downloaded server templates. ExtractServerTemplateTask deletes "<name>.zip" here and
     * copies the folder "<name>" out of it.
     */
    lateinit var serverTemplateParent: String

    @JvmField
    var pendingExportId: Long = -1L
    /**
     * Cleared while a main-grid page is loading and set back to true when fetchTemplates finishes,
     * fails or is cancelled. The paging check reads it to avoid stacking requests.
     */
    @JvmField
    var canLoadMoreTemplates: Boolean = true
    /**
     * The category gallery has the same gate. loadCategoryTemplates clears it, and the callbacks
     * in fetchCategoryTemplates set it back.
     */
    @JvmField
    var canLoadMoreCategoryTemplates: Boolean = true
    /**
     * Seeded with the current time in onCreate. InsertTemplatePackagesTask pre-increments it for
     * each cached package, so rows cached later get larger sortOrder values. For example, a seed
     * of 5000 gives three packages 5001, 5002 and 5003 and leaves the counter at 5003.
     */
    var idCounter: Long = 1L
    /**
     * Only the first successful fetchTemplates response in this activity's lifetime rewrites the
     * category-0 cache. Later refreshes and pages leave the cache as it is.
     */
    var firstPageLoad = true
    /**
     * Both tasks start as unstarted instances, so the status checks before each cache rewrite see
     * PENDING rather than null. A running instance is cancelled before a replacement is created.
     */
    var clearTask: RemoveTemplatePackageTask? = RemoveTemplatePackageTask(null)
    var insertTask: InsertTemplatePackagesTask? = InsertTemplatePackagesTask()

    /**
     * The launchers are registered as field initializers because registerForActivityResult has to
     * be called before the activity reaches STARTED. Upgrade results go to TemplateResultCallback
     * in mode 0, and editor results (exportLauncher) go to the same class in mode 1.
     */
    @JvmField
    val upgradeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            TemplateResultCallback(this, 0)
        )

    /**
     * The feedback and web screens are launched for a result, but their results are ignored.
     */
    val feedbackLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

    val webLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

    /**
     * The image-pick result goes to TemplateResultObserver in mode 0. The same class in mode 1
     * observes the user's projects in onCreate.
     */
    @JvmField
    val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            TemplateResultObserver(this, 0)
        )

    val exportLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            TemplateResultCallback(this, 1)
        )

    /**
     * Sets up the views and adapters, installs tab 0, starts the default-data task, observes the
     * user's projects, and, when an image path is passed in, builds a draft project from that
     * image.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before inflation so that the inflated views
        // use it.
        setTheme(R.style.DarkThemeApp_Home)
        super.onCreate(savedInstanceState)
        val inflate = layoutInflater.inflate(R.layout.activity_template, null, false)
        binding = TemplateBinding.bind(inflate)
        setContentView(binding.root)
        // Gives idCounter a starting value above any sortOrder handed out in an earlier run,
        // provided the clock has moved forward.
        idCounter = System.currentTimeMillis()
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 1))
        // Both directory helpers return nullable strings. A null here throws at once, so every
        // later path can assume the directories are set.
        templateParent = AppFileUtils.getCreationDir(this)!!
        serverTemplateParent = AppFileUtils.getServerTemplateDir(this)!!

        templateDatabase = TemplateDatabase.getDatabase(applicationContext)!!

        // The four list adapters are created once and swapped in and out of the single
        // RecyclerView. They keep their items while another adapter is shown.
        templatePackageAdapter = ItemAdapter(applicationContext, this)
        userTemplateAdapter = TemplateAdapter(templateParent, this)
        categoryAdapter = TabItemAdapter(this)

        templateCategoryWiseAdapter = GalleryAdapter(applicationContext, this)

        searchAdapter = SettingsAdapter(applicationContext, this)

        TypefaceLoader().loadTypeface(applicationContext, "app_fonts/poppins_regular.ttf")
        // Makes sure a json folder exists under the app files directory. mkdirs also creates any
        // missing parent folders.
        var jsonPath: String?
        try {
            jsonPath = AppFileUtils.getFilesDirPath(this) + "json/"
            if (!File(jsonPath)
                    .exists()
            ) {
                File(jsonPath).mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            jsonPath = null
        }
        jsonPath!!
        animateBackIcon()

        // The category row scrolls horizontally and stays hidden until fetchCategories receives a
        // non-empty list while the main grid adapter is showing.
        binding.recyclerViewTabCategory.layoutManager = LayoutManagers.createHorizontal(this)

        binding.recyclerViewTabCategory.adapter = categoryAdapter
        binding.recyclerViewTabCategory.visibility = View.GONE
        // Scroll-based paging is handled by TemplateScrollListener, which is given this activity.
        binding.recyclerViewTemplate.addOnScrollListener(TemplateScrollListener(this))
        // The shared listener classes take a mode number: ActionClickListener uses mode 0 for the
        // FAB and mode 1 for the projects tab, and NavigationClickListener uses mode 0 for the
        // template tab and mode 1 for the toolbar navigation icon.
        binding.fab.setOnClickListener(ActionClickListener(this, 0))
        binding.tabTemplate.setOnClickListener(NavigationClickListener(this, 0))
        binding.tabProjects.setOnClickListener(ActionClickListener(this, 1))
        // currentTab is already 0 at this point, so load must be true; otherwise switchTab would
        // only scroll to the top and never install the package adapter or start the first load.
        switchTab(0, true)
        // Runs on a background thread. onCreate continues without waiting for the fonts and
        // default data to be rewritten.
        InitDefaultDataTask().execute()
        userTemplateModel = ViewModelProvider(this).get(UserTemplateModel::class.java)
        // userTemplates is nullable, so the observer is attached only when the view model provides
        // the LiveData.
        userTemplateModel.userTemplates?.observe(this, TemplateResultObserver(this, 1))
        showRatingDialog(this, 7)

        // When another app sends an image path, a draft project is built from it with position -1,
        // and the editor opens when the task finishes.
        val receivedPath = intent.getStringExtra("image_path")
        if (receivedPath != null) {
            openedFromImage = true
            TaskBackgroundCopyTemplate(-1).execute(receivedPath)
        }
    }

    /**
     * Deletes the stored fonts before inserting the default app data. Running the steps in the
     * other order would delete the defaults that were just inserted. It returns an empty string
     * and has no main-thread step.
     */
    inner class InitDefaultDataTask : AsyncWorker<Void, Void, String>() {
        override fun doInBackground(vararg params: Void?): String {
            templateDatabase.deleteAllFonts(applicationContext)
            templateDatabase.insertDefaultAppData(applicationContext)
            return ""
        }
    }

    /**
     * On the first start, when no time is stored under "call_clear_cache", the current time is
     * recorded. onDestroy measures the 10-day cache-clearing interval from this value, and an
     * existing value is never overwritten here.
     */
    override fun onStart() {
        super.onStart()
        if (AdsUtils.getPrefs(this).getLong("call_clear_cache", -1L) == -1L) {
            AdsUtils.saveCallTime(this, "call_clear_cache")
        }
    }

    /**
     * Zips a project into Downloads/<app name>/ and offers to mail it. Without storage access it
     * asks for it (request code 22); the user long-presses the project again once it is granted.
     */
    private fun createMyTemplateToExportZip(item: TemplateItem) {
        if (DensityUtils.hasStoragePermission(this)) {
            val template = item.folder
            if (template != null) {
                // The project folder name is resolved against templateParent, and the folder's own
                // name becomes the zip name.
                val file = File(templateParent, template)
                val appName = applicationContext.getString(R.string.app_name)
                // The target folder sits inside the public Downloads directory and is named after
                // the app with spaces turned into underscores; for example, "My App" gives
                // "My_App".
                @Suppress("DEPRECATION")
                val downloadsDirectory =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), appName.replace(" ", "_"))
                if (!downloadsDirectory.exists()) {
                    downloadsDirectory.mkdirs()
                }
                val zipFile = File(downloadsDirectory, "${file.name}.zip")
                try {
                    val zipParameters = ZipOptions()
                    // STORE writes the entries without compression.
                    zipParameters.compressionMethod = CompressionMethod.STORE
                    zipParameters.compressionLevel = CompressionLevel.FASTEST
                    val zipArchive = ZipArchive(File(zipFile.absolutePath))
                    // A project folder is added with addFolder so that its contents go into the
                    // archive. A plain file is added on its own.
                    if (file.isDirectory) {
                        zipArchive.addFolder(file, zipParameters)
                    } else {
                        zipArchive.addFile(file, zipParameters)
                    }
                    // The toast and the send dialog appear only after the archive has been
                    // written. The positive button hands the same archive to SendZipClickListener.
                    ToastHelper.showToast(this, R.string.txt_saved_directory)
                    val builder = ThemedAlertBuilder(this, 0)
                    builder.setTitle(getString(R.string.txt_send_template_to_mail))
                    builder.setPositiveButton(
                        getString(R.string.txt_send),
                        SendZipClickListener(zipArchive, this)
                    )
                    builder.setNegativeButton(
                        getString(R.string.txt_cancel),
                        DismissClickListener.INSTANCE
                    )
                    builder.show()
                } catch (e: ZipException) {
                    e.printStackTrace()
                }
            }
        } else {
            // Request code 22 goes through onRequestPermissionsResult to EasyPermissions.
            // onPermissionsGranted does nothing, so the export does not resume by itself.
            DensityUtils.requestStoragePermission(this, 22)
        }
    }

    /**
     * With shouldRefresh true, shows a loading row, reads the cached category-0 packages on a
     * background thread, and 250 ms later posts ShowTemplatesRunnable with that list and the flag.
     * With shouldRefresh false, goes straight to fetchTemplates for the next page.
     */
    fun loadTemplatePackages(shouldRefresh: Boolean) {
        if (shouldRefresh) {
            // Blocks scroll paging from the start of a refresh, before the cache read runs.
            canLoadMoreTemplates = false

            object : AsyncWorker<Void, Void, List<TemplatePackageData>>() {
                override fun doInBackground(vararg params: Void?): List<TemplatePackageData>? {
                    return templateDatabase.getTemplatePackageDataDao()
                        .getPackages(0)
                }

                override fun onPostExecute(result: List<TemplatePackageData>?) {
                    super.onPostExecute(result)
                    if (result != null) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            ShowTemplatesRunnable(result, this@TemplateActivity, shouldRefresh),
                            250L
                        )
                    }
                }

                override fun onPreExecute() {
                    super.onPreExecute()
                    // The status row is added when the adapter is empty and otherwise replaces the
                    // last row, so repeated refreshes do not append extra status rows.
                    val placeholder = TemplatePackageData()
                    placeholder.message = getString(R.string.txt_getting_server_template)
                    placeholder.isTemplate = false
                    placeholder.isError = false
                    if (templatePackageAdapter!!.itemCount == 0) {
                        templatePackageAdapter!!.addItem(placeholder)
                    } else {
                        templatePackageAdapter!!.replaceLastItem(placeholder)
                    }
                }
            }.execute()
        } else {
            fetchTemplates(shouldRefresh)
        }
    }

    /**
     * Loads the category list for the horizontal row. It does nothing when offline, and errors and
     * cancellations are ignored. When z is true, the row is hidden as the request starts.
     */
    fun fetchCategories(z: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return
        }
        try {
            categoryCall = NetworkCallManager().getTemplateCategory(
                getString(R.string.base_api0),
                object : TemplateCategoryListener {
                    override fun onError(t: Throwable) {
                    }

                    override fun onStart() {
                        if (z) {
                            binding.recyclerViewTabCategory.visibility = View.GONE
                        }
                    }

                    override fun onCancelled(t: Throwable) {
                    }

                    override fun onDateReceived(
                        response: CategoryListResponse?,
                        message: String
                    ) {
                        if (response != null) {
                            if (response.data != null) {
                                val list: List<TemplateCategoryData>? = response.data
                                if (list != null) {
                                    if (list.isNotEmpty()) {
                                        // The row is made visible only when the main grid adapter
                                        // is showing. Categories that arrive while the gallery,
                                        // settings or projects list is on screen are stored but
                                        // stay hidden until switchTab shows tab 0.
                                        if (binding.recyclerViewTemplate.adapter is ItemAdapter) {
                                            binding.recyclerViewTabCategory.visibility = View.VISIBLE
                                            binding.recyclerViewTabCategory.smoothScrollToPosition(0)
                                        }
                                        // Each category's index matches its position in the list;
                                        // for example, the third category gets index 2.
                                        list.forEachIndexed { index, category ->
                                            category.index = index
                                        }
                                        // The adapter is filled before LoadCategoryThumbsTask is
                                        // started with the same list.
                                        categoryAdapter!!.setItems(list)
                                        LoadCategoryThumbsTask(this@TemplateActivity, list).execute()
                                    } else if (currentTab == 0) {
                                        binding.recyclerViewTabCategory.visibility = View.GONE
                                    }
                                }
                            } else {
                                // When the response has no data, only a meta status equal to "No
                                // data found." (ignoring case) is acted on.
                                // LoadEmptyCategoriesTask then runs, and the row is hidden if tab
                                // 0 is active.
                                val meta = response.meta
                                if (meta != null && meta.status.equals("No data found.", false)) {
                                    LoadEmptyCategoriesTask(this@TemplateActivity).execute()
                                    if (currentTab == 0) {
                                        binding.recyclerViewTabCategory.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the gallery for category i. With z true, it resets paging to page 0 with count 20,
     * clears the gallery, shows a loading row, reads the cached packages for that category off the
     * main thread, and posts ShowCategoryTemplatesRunnable 250 ms later. With z false, it fetches
     * the next page.
     */
    fun loadCategoryTemplates(z: Boolean, i: Int) {
        // Paging is blocked before either branch runs. fetchCategoryTemplates sets the flag back
        // when it finishes, including when it returns early because the device is offline.
        canLoadMoreCategoryTemplates = false
        if (z) {
            templateCategoryWiseAdapter!!.page = 0
            templateCategoryWiseAdapter!!.count = 20
            val adapter = templateCategoryWiseAdapter!!
            AdsUtils.isYearlyUnlocked(adapter.context)
            // The items are cleared and the adapter notified before the background read starts, so
            // onPreExecute sees an empty adapter and adds the loading row rather than replacing an
            // old item.
            adapter.items.clear()
            adapter.notifyDataSetChanged()

            object : AsyncWorker<Int, Void, List<TemplatePackageData>>() {
                override fun doInBackground(vararg params: Int?): List<TemplatePackageData>? {
                    return templateDatabase.getTemplatePackageDataDao()
                        .getPackages(params[0]!!)
                }

                override fun onPostExecute(result: List<TemplatePackageData>?) {
                    super.onPostExecute(result)
                    if (result != null) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            ShowCategoryTemplatesRunnable(result, this@TemplateActivity, i),
                            250L
                        )
                    }
                }

                override fun onPreExecute() {
                    super.onPreExecute()
                    val placeholder = TemplatePackageData()
                    placeholder.message = getString(R.string.txt_getting_server_template)
                    placeholder.isTemplate = false
                    placeholder.isError = false
                    if (templateCategoryWiseAdapter!!.itemCount == 0) {
                        templateCategoryWiseAdapter!!.addItem(placeholder)
                    } else {
                        templateCategoryWiseAdapter!!.replaceLastItem(placeholder)
                    }
                }
            }.execute(i)
        } else {
            fetchCategoryTemplates(i, false)
        }
    }

    /**
     * Requests page templateCategoryWiseAdapter.page of category i. z true replaces the list with
     * the first page; z false appends the result in front of a footer row.
     */
    fun fetchCategoryTemplates(i: Int, z: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(this)
        ) {
            canLoadMoreCategoryTemplates = true
            return
        }
        // The request is skipped unless the gallery adapter is the one on screen, so results never
        // land in a list the user has left.
        if (binding.recyclerViewTemplate.adapter !is GalleryAdapter) {
            return
        }
        try {
            categoryWiseCall = NetworkCallManager().getTemplateCategoryWise(
                getString(R.string.base_api0),
                i,
                templateCategoryWiseAdapter!!.page,
                object : TemplateListener {
                    // On a first-page failure where only the status row is left, that row becomes
                    // an error row. When a later page fails, the footer added in onStart is
                    // removed instead.
                    override fun onError(t: Throwable) {
                        if (z) {
                            if (templateCategoryWiseAdapter!!.itemCount == 1) {
                                val templatePackageData = TemplatePackageData()
                                templatePackageData.message = getString(R.string.warn_cannot_get_template)
                                templatePackageData.isTemplate = false
                                templatePackageData.isError = true
                                templateCategoryWiseAdapter!!.replaceLastItem(templatePackageData)
                            }
                        } else {
                            templateCategoryWiseAdapter!!.removeLastItem()
                        }
                        canLoadMoreCategoryTemplates = true
                    }

                    // A load-more request adds an empty-message footer row before the request is
                    // sent. The append path later inserts the new items just above it.
                    override fun onStart() {
                        if (z) {
                            canLoadMoreCategoryTemplates = false
                        }
                        if (!z) {
                            val placeholder = TemplatePackageData()
                            placeholder.message = ""
                            placeholder.isTemplate = false
                            placeholder.isError = false
                            templateCategoryWiseAdapter!!.addItem(placeholder)
                        }
                    }

                    override fun onCancelled(t: Throwable) {
                        canLoadMoreCategoryTemplates = true
                    }

                    override fun onDateReceived(response: PackageListResponse?, message: String) {
                        if (response != null) {
                            // Stores the next page from meta, or -1 when the page is empty. For
                            // example, meta with count 20 and page 2 sets page to 2, while count 0
                            // sets page to -1. meta and its count and page are asserted non-null.
                            templateCategoryWiseAdapter!!.page = if (response.meta!!
                                    .count!! > 0
                            ) response.meta!!.page!! else -1
                            templateCategoryWiseAdapter!!.count = response.meta!!.count!!
                            // Only packages with premium == 1 are overwritten: they get locked 1
                            // when the yearly unlock is missing and 0 when it is present. Other
                            // packages keep the locked value from the server.
                            val locked =
                                if (!AdsUtils.isYearlyUnlocked(this@TemplateActivity)) 1 else 0
                            val list = response.data
                            if (list != null) {
                                for (item in list) {
                                    // Tagging each package with the category id lets the cache
                                    // rewrite and the later getPackages(i) read find them.
                                    item.categoryId = i
                                    item.isTemplate = true
                                    if (item.premium == 1) {
                                        item.locked = locked
                                    }
                                }
                                if (z) {
                                    val adapter = templateCategoryWiseAdapter!!
                                    AdsUtils.isYearlyUnlocked(adapter.context)
                                    // The diff is calculated before items is cleared because the
                                    // callback is built on the adapter's own list. Clearing first
                                    // would compare against an empty list and lose the change
                                    // notifications.
                                    val diffResult =
                                        DiffUtil.calculateDiff(TemplateDiffCallback(adapter.items, list))
                                    adapter.items.clear()
                                    adapter.items.addAll(list)
                                    diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
                                    adapter.isLoading = false
                                } else {
                                    val adapter = templateCategoryWiseAdapter!!
                                    // New items go in just before the last row, which is the
                                    // footer. For example, 20 items plus a footer (21 rows)
                                    // inserts at 20, so the footer stays last. An empty list
                                    // inserts at 0.
                                    var i3 = adapter.items.size - 1
                                    if (i3 < 0) {
                                        i3 = 0
                                    }
                                    adapter.items.addAll(i3, list)
                                    adapter.notifyItemRangeInserted(i3, list.size)
                                }
                            }
                            // A count of 0 means the server had nothing more, so the footer row is
                            // removed and no further page is implied.
                            if (templateCategoryWiseAdapter!!.count == 0) {
                                templateCategoryWiseAdapter!!.removeLastItem()
                            }
                            // After a first page, the running cache tasks are cancelled and a
                            // fresh RemoveTemplatePackageTask deletes this category's rows and
                            // then queues the current gallery items for insertion.
                            if (z) {
                                try {
                                    if (clearTask != null && clearTask!!.status == TaskStatus.RUNNING) {
                                        clearTask?.cancel(true)
                                    }
                                    if (insertTask != null && insertTask!!.status == TaskStatus.RUNNING) {
                                        insertTask?.cancel(true)
                                    }
                                    clearTask = RemoveTemplatePackageTask(templateCategoryWiseAdapter!!.items)
                                    clearTask?.execute(i)
                                } catch (ignored: Exception) {
                                }
                            }
                            canLoadMoreCategoryTemplates = true
                        } else if (z) {
                            if (templateCategoryWiseAdapter!!.itemCount == 1) {
                                val templatePackageData = TemplatePackageData()
                                templatePackageData.message = getString(R.string.warn_cannot_get_template)
                                templatePackageData.isTemplate = false
                                templatePackageData.isError = true
                                templateCategoryWiseAdapter!!.replaceLastItem(templatePackageData)
                            }
                        }
                        canLoadMoreCategoryTemplates = true
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            canLoadMoreCategoryTemplates = true
        }
    }

    /**
     * The main-grid counterpart of fetchCategoryTemplates. It uses the same page, footer and diff
     * rules, tags every package with category 0, and rewrites the cache only on the first
     * successful response.
     */
    fun fetchTemplates(z: Boolean) {
        if (!NetworkUtils.isNetworkAvailable(this)
        ) {
            canLoadMoreTemplates = true
            return
        }
        // Like the gallery fetch, this returns early unless the main grid adapter is on screen.
        if (binding.recyclerViewTemplate.adapter !is ItemAdapter) {
            return
        }
        try {
            templateCall = NetworkCallManager().getTemplate(
                getString(R.string.base_api0),
                templatePackageAdapter!!.page,
                object : TemplateListener {
                    // A first-page failure turns a lone status row into an error row. A load-more
                    // failure removes the footer row that onStart added.
                    override fun onError(t: Throwable) {
                        if (z) {
                            if (templatePackageAdapter!!.itemCount == 1) {
                                val templatePackageData = TemplatePackageData()
                                templatePackageData.message = getString(R.string.warn_cannot_get_template)
                                templatePackageData.isTemplate = false
                                templatePackageData.isError = true
                                templatePackageAdapter!!.replaceLastItem(templatePackageData)
                            }
                        } else {
                            templatePackageAdapter!!.removeLastItem()
                        }
                        canLoadMoreTemplates = true
                    }

                    // A refresh keeps paging blocked. A load-more request adds an empty footer row
                    // that the response later inserts in front of.
                    override fun onStart() {
                        if (z) {
                            canLoadMoreTemplates = false
                        } else {
                            val placeholder = TemplatePackageData()
                            placeholder.message = ""
                            placeholder.isTemplate = false
                            placeholder.isError = false
                            templatePackageAdapter!!.addItem(placeholder)
                        }
                    }

                    override fun onCancelled(t: Throwable) {
                        canLoadMoreTemplates = true
                    }

                    override fun onDateReceived(response: PackageListResponse?, message: String) {
                        if (response != null) {
                            val itemAdapter = templatePackageAdapter
                            // Non-empty pages store the next page number from meta, and an empty
                            // page stores -1, the same rule as the gallery.
                            itemAdapter!!.page = if ((response.meta!!.count!! > 0)) response.meta!!.page!! else -1
                            val itemAdapter2 = templatePackageAdapter
                            itemAdapter2!!.count = response.meta!!.count!!
                            // Computed once per response and applied only to premium == 1
                            // packages.
                            val locked = if (!AdsUtils.isYearlyUnlocked(this@TemplateActivity)) 1 else 0
                            val list = response.data
                            if (list != null) {
                                for (templatePackageData in list) {
                                    // The main list is cached as category 0, as loadTemplatePackages reads it.
                                    templatePackageData.categoryId = 0
                                    if (templatePackageData.premium == 1) {
                                        templatePackageData.locked = locked
                                    }
                                }
                                // Diffing against the current items before replacing them animates
                                // the change from the cached rows to the fresh first page.
                                if (z) {
                                    val itemAdapter3 = templatePackageAdapter!!
                                    val diffResult =
                                        DiffUtil.calculateDiff(TemplateDiffCallback(itemAdapter3.items, list))
                                    itemAdapter3.items.clear()
                                    itemAdapter3.items.addAll(list)
                                    diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(itemAdapter3))
                                    itemAdapter3.isLoading = false
                                } else {
                                    val itemAdapter4 = templatePackageAdapter!!
                                    // Inserts in front of the footer row, or at 0 when the list is
                                    // empty. For example, 41 rows including the footer inserts at
                                    // 40.
                                    var elementCount = itemAdapter4.items.size - 1
                                    if (elementCount < 0) {
                                        elementCount = 0
                                    }
                                    itemAdapter4.items.addAll(elementCount, list)
                                    itemAdapter4.notifyItemRangeInserted(elementCount, list.size)
                                }
                            }

                            // An empty page removes the footer, which ends the visible paging.
                            if (templatePackageAdapter!!.count == 0) {
                                templatePackageAdapter!!.removeLastItem()
                            }
                            this@TemplateActivity.canLoadMoreTemplates = true

                            try {
                                // Runs once per activity instance, whether this first response was
                                // a refresh or a load-more.
                                if (firstPageLoad) {
                                    firstPageLoad = false
                                    if (clearTask != null && clearTask!!.status == TaskStatus.RUNNING) {
                                        clearTask?.cancel(true)
                                    }
                                    if (insertTask != null && insertTask!!.status == TaskStatus.RUNNING) {
                                        insertTask?.cancel(true)
                                    }
                                    clearTask = RemoveTemplatePackageTask(templatePackageAdapter!!.items)
                                    clearTask?.execute(0)
                                }
                            } catch (e2: Exception) {
                            }
                        } else if (z) {
                            if (templatePackageAdapter!!.itemCount == 1) {
                                val templatePackageData2 = TemplatePackageData()
                                templatePackageData2.message = getString(R.string.warn_cannot_get_template)
                                templatePackageData2.isTemplate = false
                                templatePackageData2.isError = true
                                templatePackageAdapter!!.replaceLastItem(templatePackageData2)
                            }
                        }
                        canLoadMoreTemplates = true
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            canLoadMoreTemplates = true
        }
    }

    /**
     * With extract true, the downloaded template is copied into a new project folder on a
     * background thread and then opened. Otherwise, a progress dialog is shown and
     * OpenTemplateRunnable is posted after 300 ms with the template name.
     */
    fun openServerTemplate(templateName: String?, extract: Boolean) {
        if (extract) {
            unzipTask = ExtractServerTemplateTask()
            unzipTask!!.execute(templateName)
        } else {
            showProgressDialog(R.string.txt_loading)
            Handler(Looper.getMainLooper()).postDelayed(OpenTemplateRunnable(this, templateName), 300L)
        }
    }

    /**
     * Starts MainActivity with the item under "template_ITEM" and the column under "col". The
     * result returns through exportLauncher. The progress dialog opened by the project builders is
     * hidden right after the launch, and showAds from the base class is called.
     */
    fun openTemplateEditor(
        activity: HostActivity,
        bean: TemplateItem,
        i: Int
    ) {
        exportLauncher.launch(
            Intent(activity, MainActivity::class.java)
                .putExtra("template_ITEM", bean)
                .putExtra("col", i)
        )
        hideProgressDialog()
        showAds()
    }

    /**
     * Builds a new project filled with one colour. params holds the colour string (parsed with
     * Color.parseColor, for example "#FF0000"), the width and height as integer strings, and the
     * title. A width such as "1080.5" would throw NumberFormatException at toInt.
     */
    inner class TaskSolidColorTemplate(val position: Int) : AsyncWorker<String, Void, String>() {
        val logo: MyTemplate = MyTemplate()
        val templateItem: TemplateItem = TemplateItem(null, null, null)

        override fun doInBackground(vararg params: String?): String {
            val currentTimeMillis = System.currentTimeMillis()
            // The folder is "Template_" followed by the millisecond clock, and the same timestamp
            // sets the creation and update times.
            val projectName = "Template_$currentTimeMillis"
            logo.setServerId(-1L)
            logo.setTitle(params[3])
            logo.setFolderName(projectName)
            logo.setDate(DensityUtils.formatDate(currentTimeMillis))
            logo.setStatus(0)
            logo.setCounter(0)
            val file = File(templateParent, logo.getFolderName())
            if (!file.exists()) {
                file.mkdirs()
            }
            logo.setCreatedTime(currentTimeMillis)
            logo.setUpdatedTime(currentTimeMillis)
            // The template type is 3 here, 1 in TaskTransparentTemplate and 13 in
            // TaskBackgroundCopyTemplate. The editor is given the number as is.
            logo.setTemplateType(3)
            logo.setSourceName("-")
            logo.setBackgroundImage(params[0])
            logo.setWidth(params[1]!!.toFloat())
            logo.setHeight(params[2]!!.toFloat())
            logo.setOriginalWidth(params[1]!!.toFloat())
            logo.setOriginalHeight(params[2]!!.toFloat())
            logo.setPosition(position)
            templateItem.name = logo.getTitle()
            templateItem.width = params[1]!!.toInt()
            templateItem.height = params[2]!!.toInt()
            templateItem.time = currentTimeMillis
            templateItem.folder = logo.getFolderName()
            templateItem.thumbnail = logo.getThumbnail()
            // The row is inserted before the thumbnail is drawn, so the project exists even if the
            // thumbnail step fails. The returned id becomes the template id written into
            // logo.json.
            logo.setId(userTemplateModel.insert(templateItem))
            val sourceLocation = "$templateParent${logo.getFolderName()}/${logo.getThumbnail()}"
            val colorHex = logo.getBackgroundImage()
            val width = templateItem.width
            val height = templateItem.height
            try {
                // The thumbnail size comes from DensityUtils.fitSize with a 600 by 600 bound,
                // starting from the project's full size.
                val size = DensityUtils.fitSize(
                    doubleArrayOf(width.toDouble(), height.toDouble()),
                    600.0, 600.0
                )
                // RGB_565 has no alpha channel, which a solid fill does not need. eraseColor fills
                // the bitmap before it is saved as a JPEG at quality 75.
                val bitmap: Bitmap = Bitmap.createBitmap(
                    size[0].toInt(),
                    size[1].toInt(),
                    Bitmap.Config.RGB_565
                )
                bitmap.eraseColor(Color.parseColor(colorHex))
                DensityUtils.saveBitmap(
                    File(sourceLocation),
                    bitmap,
                    Bitmap.CompressFormat.JPEG,
                    75
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // logo.json is written last so that it already holds the database id set above.
            DensityUtils.writeFile(
                "$templateParent${logo.getFolderName()}/logo.json", logo.getJson()
            )
            return ""
        }

        /**
         * Runs on the main thread after the files exist and opens the editor at column 0.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            hidePanel()
            openTemplateEditor(this@TemplateActivity, templateItem, 0)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            showProgressDialog(getString(R.string.txt_loading))
        }
    }

    /**
     * Same steps as TaskSolidColorTemplate, with template type 1. The thumbnail comes from
     * DensityUtils.createTransparentBitmap at the fitted size instead of a colour fill.
     */
    inner class TaskTransparentTemplate(val position: Int) : AsyncWorker<String, Void, String>() {
        val logo: MyTemplate = MyTemplate()
        val templateItem: TemplateItem = TemplateItem(null, null, null)

        /**
         * params[0] is stored only as the background name here. Only the width and height in
         * params[1] and params[2] shape the thumbnail.
         */
        override fun doInBackground(vararg params: String?): String {
            val currentTimeMillis = System.currentTimeMillis()
            val projectName = "Template_$currentTimeMillis"
            logo.setServerId(-1L)
            logo.setTitle(params[3])
            logo.setFolderName(projectName)
            logo.setDate(DensityUtils.formatDate(currentTimeMillis))
            logo.setStatus(0)
            logo.setCounter(0)
            val file = File(templateParent, logo.getFolderName())
            if (!file.exists()) {
                file.mkdirs()
            }
            logo.setCreatedTime(currentTimeMillis)
            logo.setUpdatedTime(currentTimeMillis)
            logo.setTemplateType(1)
            logo.setSourceName("-")
            logo.setBackgroundImage(params[0])
            logo.setWidth(params[1]!!.toFloat())
            logo.setHeight(params[2]!!.toFloat())
            logo.setOriginalWidth(params[1]!!.toFloat())
            logo.setOriginalHeight(params[2]!!.toFloat())
            logo.setPosition(position)
            templateItem.name = logo.getTitle()
            templateItem.width = params[1]!!.toInt()
            templateItem.height = params[2]!!.toInt()
            templateItem.time = currentTimeMillis
            templateItem.folder = logo.getFolderName()
            templateItem.thumbnail = logo.getThumbnail()
            logo.setId(userTemplateModel.insert(templateItem))
            val activity = this@TemplateActivity
            val sourceLocation = "$templateParent${logo.getFolderName()}/${logo.getThumbnail()}"
            val parseInt = params[1]!!.toInt()
            val parseInt2 = params[2]!!.toInt()
            try {
                val size = DensityUtils.fitSize(
                    doubleArrayOf(parseInt.toDouble(), parseInt2.toDouble()),
                    600.0, 600.0
                )
                DensityUtils.saveBitmap(
                    File(sourceLocation),
                    DensityUtils.createTransparentBitmap(activity, size[0].toInt(), size[1].toInt(), false, true),
                    Bitmap.CompressFormat.JPEG,
                    75
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            DensityUtils.writeFile(
                "$templateParent${logo.getFolderName()}/logo.json", logo.getJson()
            )
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            hidePanel()
            openTemplateEditor(this@TemplateActivity, templateItem, 0)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            showProgressDialog(getString(R.string.txt_loading))
        }
    }

    /**
     * Builds a draft project from an image file, named with the draft string and using template
     * type 13. A null path returns null, and onPostExecute then skips the editor.
     */
    inner class TaskBackgroundCopyTemplate(val position: Int) : AsyncWorker<String, Void, String>() {
        val logo: MyTemplate = MyTemplate()
        val templateItem: TemplateItem = TemplateItem(null, null, null)

        override fun doInBackground(vararg params: String?): String? {
            val path = params[0] ?: return null
            val imagePath = File(path)
            val currentTimeMillis = System.currentTimeMillis()
            val projectName = "Template_$currentTimeMillis"
            // inJustDecodeBounds reads only the image size, without allocating pixels. An
            // unreadable file leaves outWidth and outHeight at -1.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath.absolutePath, options)

            // The thumbnail is fitted within 400 by 400, smaller than the 600 bound used for the
            // colour and transparent projects.
            val size = DensityUtils.fitSize(
                doubleArrayOf(options.outWidth.toDouble(), options.outHeight.toDouble()),
                400.0, 400.0
            )
            val folder = File(templateParent, projectName)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            logo.setServerId(-1L)
            logo.setTitle(getString(R.string.txt_draft))
            logo.setFolderName(projectName)
            logo.setDate(DensityUtils.formatDate(currentTimeMillis))
            logo.setStatus(0)
            logo.setCounter(0)
            logo.setCreatedTime(currentTimeMillis)
            logo.setUpdatedTime(currentTimeMillis)
            logo.setTemplateType(13)
            logo.setSourceName(projectName)
            // The copied background keeps the source file's extension; for example, photo.png
            // becomes "B_" plus the millisecond clock plus ".png".
            logo.setBackgroundImage("B_$currentTimeMillis.${imagePath.extension}")
            try {
                DensityUtils.copy(imagePath, File(folder, logo.getBackgroundImage()))
                DensityUtils.saveScaledImage(
                    this@TemplateActivity, imagePath.absolutePath,
                    "$templateParent${logo.getFolderName()}/${logo.getThumbnail()}",
                    size[0].toInt(),
                    size[1].toInt()
                )
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e2: OutOfMemoryError) {
                e2.printStackTrace()
            } catch (e3: Exception) {
                e3.printStackTrace()
            }

            logo.setPosition(position)
            // The template keeps the image's original pixel size, while the TemplateItem below
            // stores the fitted thumbnail size.
            logo.setOriginalWidth(options.outWidth.toFloat())
            logo.setOriginalHeight(options.outHeight.toFloat())
            logo.setWidth(options.outWidth.toFloat())
            logo.setHeight(options.outHeight.toFloat())
            // The id is -1 until the insert below returns the real row id.
            logo.setId(-1L)
            templateItem.name = logo.getTitle()
            templateItem.width = size[0].toInt()
            templateItem.height = size[1].toInt()
            templateItem.time = currentTimeMillis
            templateItem.folder = logo.getFolderName()
            templateItem.thumbnail = logo.getThumbnail()
            logo.setId(userTemplateModel.insert(templateItem))
            DensityUtils.writeFile(
                "$templateParent${logo.getFolderName()}/logo.json", logo.getJson()
            )
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            if (result != null) {
                openTemplateEditor(this@TemplateActivity, templateItem, 0)
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            showProgressDialog(getString(R.string.txt_loading))
        }
    }

    /**
     * Deletes the downloaded "<name>.zip", then copies the folder "<name>" into templateParent as
     * "<name>_" plus the millisecond clock, so opening the same template twice creates two
     * separate projects. A null name returns null.
     */
    inner class ExtractServerTemplateTask : AsyncWorker<String, Void, File>() {
        override fun doInBackground(vararg params: String?): File? {
            val template = params[0]
            var file2: File? = null
            if (template != null) {
                File(serverTemplateParent, "$template.zip").delete()
                val file = File(serverTemplateParent, template)
                file2 = File(templateParent, "${file.name}_${System.currentTimeMillis()}")
                if (!file2.exists()) {
                    file2.mkdirs()
                }
                DensityUtils.copy(file, file2)
            }
            return file2
        }

        /**
         * A folder result goes on to LoadTemplateJsonTask. A null result shows the download error
         * toast.
         */
        override fun onPostExecute(result: File?) {
            super.onPostExecute(result)
            if (result != null) {
                LoadTemplateJsonTask().execute(result)
            } else {
                ToastHelper.showToast(this@TemplateActivity, R.string.template_download_error)
            }
        }
    }

    /**
     * Reads logo.json from the copied folder with Gson and registers the folder as a new project.
     * A missing file or any read error returns null, which shows the download error toast.
     */
    inner class LoadTemplateJsonTask : AsyncWorker<File, Void, TemplateItem>() {
        override fun doInBackground(vararg params: File?): TemplateItem? {
            var templateItem: TemplateItem? = null
            try {
                val file = File(params[0], "logo.json")
                if (file.exists()) {
                    val bufferedReader = BufferedReader(FileReader(file))
                    val logo = bufferedReader.use { Gson().fromJson(it, MyTemplate::class.java) }
                    // The ids from the server copy are reset to -1 so that this project is treated
                    // as a new local one. The insert below then supplies the local id.
                    logo.setId(-1L)
                    logo.setServerId(-1L)
                    // The folder name ends with a slash, the same form CopyTemplateTask uses, and
                    // is read relative to templateParent.
                    logo.setFolderName("${params[0]!!.name}/")
                    // JSON without a status or counter field leaves them null, so both default to
                    // 0.
                    if (logo.getStatus() == null) {
                        logo.setStatus(0)
                    }
                    if (logo.getCounter() == null) {
                        logo.setCounter(0)
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    val item = TemplateItem()
                    item.name = logo.getTitle()
                    item.width = logo.getWidth().toInt()
                    item.height = logo.getHeight().toInt()
                    item.time = currentTimeMillis
                    item.folder = logo.getFolderName()
                    item.thumbnail = logo.getThumbnail()
                    logo.setId(userTemplateModel.insert(item))
                    templateItem = item
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return templateItem
        }

        override fun onPostExecute(result: TemplateItem?) {
            super.onPostExecute(result)
            if (result != null) {
                openTemplateEditor(this@TemplateActivity, result, 0)
            } else {
                ToastHelper.showToast(this@TemplateActivity, R.string.template_download_error)
            }
        }
    }

    /**
     * Back presses are handled in this order: a pending export is cancelled; the gallery or
     * settings list rebuilds the current tab and slides the bars back; the projects tab returns to
     * templates; otherwise the activity finishes only when cancelPendingWork finds nothing to
     * cancel.
     */
    override fun onBackPressed() {
        if (pendingExportId != -1L) {
            cancelPendingWork()
        } else if (binding.recyclerViewTemplate.adapter is GalleryAdapter) {
            // load is true so that switchTab rebuilds the tab even though currentTab has not
            // changed.
            switchTab(currentTab, true)
            menuItem.isVisible = true
            animateBackIcon()
            resetPanel()
            // A translation of 0 brings the bottom bar and FAB back to where the category
            // onItemSelected moved them from.
            animateTranslationY(binding.bottomAppBar, 0, 210L)
            animateTranslationY(binding.fab, 0, 320L)
        } else {
            if (binding.recyclerViewTemplate.adapter is SettingsAdapter) {
                switchTab(currentTab, true)
                menuItem.isVisible = true
                animateBackIcon()
                resetPanel()
                animateTranslationY(binding.bottomAppBar, 0, 210L)
                animateTranslationY(binding.fab, 0, 320L)
            } else if (currentTab == 1) {
                switchTab(0, false)
            } else {
                if (cancelPendingWork()) {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        hideProgressDialog()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Only a permanent denial opens the app settings dialog. When rationale_permission is empty,
     * rationale_ask_again is used as the rationale text.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            val string = getString(R.string.rationale_permission)
            val rationale = if (TextUtils.isEmpty(string)) getString(R.string.rationale_ask_again) else string
            val title = getString(R.string.title_settings_dialog)
            val positiveText = getString(android.R.string.ok)
            val negativeText = getString(android.R.string.cancel)
            AppSettingsDialog.Builder(this)
                .setRationale(rationale)
                .setTitle(title)
                .setPositiveButton(positiveText)
                .setNegativeButton(negativeText)
                .setRequestCode(16061)
                .build().show()
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {}

    /**
     * Passing the result to EasyPermissions is what triggers onPermissionsGranted and
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    /**
     * Before the base teardown, clears the image loader caches when more than 10 whole days have
     * passed since the stored time, cancels the cache tasks and pending work, and hides an
     * image-started task from recents. For example, 11 days clears the caches and stores the
     * current time, while exactly 10 days does not clear them.
     */
    override fun onDestroy() {
        val lastCall = AdsUtils.getPrefs(this).getLong("call_clear_cache", -1L)
        // clears the image caches when the last clearing is more than 10 days old
        if (lastCall != -1L && TimeUnit.MILLISECONDS.toDays(
                System.currentTimeMillis() - lastCall
            ) > 10L
        ) {
            AdsUtils.saveCallTime(this, "call_clear_cache")
            ImageLoader.getInstance().clearDiskCache()
            ImageLoader.getInstance().clearMemoryCache()
        }
        try {
            // Cancelling stops a cache rewrite that would otherwise keep running after the
            // activity is gone.
            if (clearTask != null && clearTask!!.status == TaskStatus.RUNNING) {
                clearTask!!.cancel(true)
            }
            if (insertTask != null && insertTask!!.status == TaskStatus.RUNNING) {
                insertTask!!.cancel(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            DensityUtils.cleanUp(this)
        } catch (ignored: Exception) {
        }
        try {
            cancelPendingWork()
        } catch (ignored: Exception) {
        }
        if (openedFromImage) {
            // Only the app's first task is excluded from recents.
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            if (activityManager != null) {
                val appTasks = activityManager.appTasks
                if (appTasks != null && appTasks.size > 0) {
                    appTasks[0].setExcludeFromRecents(true)
                }
            }
        }
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        hideProgressDialog()
    }

    /**
     * Reuses whatever the FAB click does.
     */
    override fun onStartClick() {
        binding.fab.performClick()
    }

    /**
     * The single menu item uses the store title. Its icon depends on whether the yearly unlock is
     * active.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_single_item, menu)
        val item = menu.findItem(R.id.action_single_item)
        menuItem = item
        item.setTitle(R.string.action_store)
        menuItem.setIcon(
            if (AdsUtils.isYearlyUnlocked(this)) R.drawable.icon_instagram else R.drawable.icon_crown
        )
        return true
    }

    /**
     * Without the yearly unlock, the item opens the upgrade screen, whose result goes to
     * TemplateResultCallback in mode 0. Every item returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_single_item) {
            if (AdsUtils.isYearlyUnlocked(this)) {
                startInstagramSocialIntent()
            } else {
                upgradeLauncher.launch(Intent(this, UpgradeActivity::class.java))
            }
        }
        return true
    }

    /**
     * Mode 1 exports the project as a zip. Any other mode opens it in the editor with its position
     * as the column.
     */
    override fun onTemplateAction(position: Int, template: TemplateItem, mode: Int) {
        if (mode == 1) {
            createMyTemplateToExportZip(template)
            return
        }
        openTemplateEditor(this, template, position)
    }

    /**
     * The preview dialog receives the package and the pixel size of the clicked thumbnail view.
     * Its actions go to a TemplateDownloadClickHandler that holds this activity.
     */
    override fun onMoreClick(template: TemplatePackageData, view: AppCompatImageView) {
        val width = view.width
        val height = view.height
        val previewListener = PreviewListener(this)
        val bundle = Bundle()
        bundle.putParcelable("KEY_TEMPLATE", template)
        bundle.putInt("KEY_WIDTH", width)
        bundle.putInt("KEY_HEIGHT", height)
        val previewDialog = TemplatePreviewDialog(previewListener)
        previewDialog.arguments = bundle
        previewDialog.show(supportFragmentManager, "FRAGMENT_PREVIEW_TAG")
    }

    /**
     * Handles settings rows by their codes. Codes not listed, such as 2 or 5, do nothing.
     */
    override fun onItemSelected(item: Int) {
        when (item) {
            1 -> upgradeLauncher.launch(Intent(this, UpgradeActivity::class.java))
            12 -> {
                val themes = arrayOf("Light Theme", "Dark Theme", "Follow System")
                val builder = ThemedAlertBuilder(this, R.style.AppTheme_Material_Dark_Alert_Dialog)
                builder.setTitle("Select Theme")
                // ThemeSelectListener gets the same array as the dialog, so the chosen index lines
                // up with the three labels.
                builder.setItems(themes, ThemeSelectListener(this, themes))
                builder.create().show()
            }
            3 -> startFacebookSocialIntent()
            4 -> startInstagramSocialIntent()
            6 -> feedbackLauncher.launch(Intent(this, FeedbackActivity::class.java))
            7 -> showRatingDialog(this, 1)
            9 -> webLauncher.launch(
                Intent(this, WebContentActivity::class.java)
                    .putExtra("param_title", getString(R.string.txt_terms_of_usage))
                    .putExtra("param_url", getString(R.string.web_terms))
            )
            10 -> webLauncher.launch(
                Intent(this, WebContentActivity::class.java)
                    .putExtra("param_title", getString(R.string.privacy_policy))
                    .putExtra("param_url", getString(R.string.web_privacy))
            )
        }
    }

    /**
     * Called again for the tab already shown without load, it only scrolls to the top and expands
     * the app bar. Otherwise it cancels all three requests and installs either the template grid
     * (position 0) or the projects list (any other position).
     */
    fun switchTab(position: Int, load: Boolean) {
        if (!load && currentTab == position) {
            binding.recyclerViewTemplate.smoothScrollToPosition(0)
            binding.appBarLayout.setExpanded(true)
            return
        }
        categoryWiseCall?.cancel()
        categoryCall?.cancel()
        templateCall?.cancel()
        if (position == 0) {
            hidePanel()
            // The projects scroll state is saved only when the projects adapter was the one on
            // screen, so leaving the gallery does not overwrite it.
            if (binding.recyclerViewTemplate.layoutManager != null && binding.recyclerViewTemplate.adapter is TemplateAdapter) {
                userLayoutState = binding.recyclerViewTemplate.layoutManager?.onSaveInstanceState()
            }
            binding.recyclerViewTemplate.layoutManager =
                MyLayoutManager(DensityUtils.getColumnCount(this), 1)
            binding.recyclerViewTemplate.adapter = templatePackageAdapter
            if (binding.recyclerViewTemplate.layoutManager != null && templateLayoutState != null) {
                binding.recyclerViewTemplate.layoutManager?.onRestoreInstanceState(templateLayoutState)
            }
            currentTab = 0
            // The category row is shown only when categories are already loaded. An empty row
            // triggers CategoryLoader, and an empty grid triggers a refresh from the cache.
            binding.recyclerViewTabCategory.visibility =
                if (categoryAdapter!!.itemCount != 0) View.VISIBLE else View.GONE
            binding.tabTemplate.isSelected = true
            binding.tabProjects.isSelected = false
            if (categoryAdapter!!.itemCount == 0) {
                CategoryLoader(this).execute()
            }
            if (templatePackageAdapter!!.itemCount == 0) {
                loadTemplatePackages(true)
            }
        } else {
            if (binding.recyclerViewTemplate.layoutManager != null) {
                templateLayoutState = binding.recyclerViewTemplate.layoutManager?.onSaveInstanceState()
            }
            binding.recyclerViewTemplate.layoutManager =
                MyLayoutManager(DensityUtils.getColumnCount(this), 1)
            binding.recyclerViewTemplate.adapter = userTemplateAdapter
            if (binding.recyclerViewTemplate.layoutManager != null && userLayoutState != null) {
                binding.recyclerViewTemplate.layoutManager?.onRestoreInstanceState(userLayoutState)
            }
            currentTab = 1
            binding.recyclerViewTabCategory.visibility = View.GONE
            binding.tabTemplate.isSelected = false
            binding.tabProjects.isSelected = true
            // With exactly one project, the list scrolls to the top and the app bar expands.
            if (userTemplateAdapter.itemCount == 1) {
                binding.recyclerViewTemplate.smoothScrollToPosition(0)
                binding.appBarLayout.setExpanded(true)
            }
        }
    }

    /**
     * Returns false when it cancelled something: a pending export, or an extract task that is
     * still running. Returns true when there was nothing to cancel, which onBackPressed uses to
     * decide whether to finish.
     */
    fun cancelPendingWork(): Boolean {
        if (pendingExportId != -1L) {
            pendingExportId = -1L
            exportTask?.cancel()
            hideProgressDialog()
            return false
        }
        val task = unzipTask
        if (task != null && task.status == TaskStatus.RUNNING) {
            unzipTask?.cancel(true)
            hideProgressDialog()
            return false
        }
        return true
    }

    fun hidePanel() {
    }

    /**
     * Opens the options sheet for a project. onTemplateChosen deletes the project and
     * onOptionsRequested copies it, whatever the names suggest.
     */
    @SuppressLint("InflateParams")
    override fun onTemplateClick(position: Int, template: TemplateItem) {
        val clickListener = object : TemplateClickListener {
            override fun onTemplateChosen(
                position: Int,
                template: TemplateItem
            ) {
                DeleteTemplateTask().execute(template)
            }

            override fun onOptionsRequested(
                position: Int,
                template: TemplateItem
            ) {
                CopyTemplateTask(position).execute(template)
            }
        }

        val bundle = Bundle()
        bundle.putParcelable("KEY_TEMPLATE", template)
        bundle.putInt("KEY_COL", position)
        val editTemplateMenuDialog = OptionsFragment(clickListener)
        editTemplateMenuDialog.arguments = bundle
        editTemplateMenuDialog.show(
            supportFragmentManager,
            "FRAGMENT_MENU_TAG"
        )
    }

    fun resetPanel() {
    }

    /**
     * Switches the grid to the gallery of one category, saving the current tab's scroll state
     * first. It hides the menu item and category row, resets paging to page 0 with count 20, and
     * starts a refreshing load.
     */
    override fun onItemSelected(position: Int, category: TemplateCategoryData) {
        binding.recyclerViewTabCategory.smoothScrollToPosition(position)
        if (binding.recyclerViewTemplate.layoutManager != null) {
            if (currentTab == 0) {
                templateLayoutState = binding.recyclerViewTemplate.layoutManager?.onSaveInstanceState()
            } else {
                userLayoutState = binding.recyclerViewTemplate.layoutManager?.onSaveInstanceState()
            }
        }
        binding.recyclerViewTemplate.layoutManager = MyLayoutManager(DensityUtils.getColumnCount(this), 1)
        binding.recyclerViewTemplate.adapter = templateCategoryWiseAdapter
        binding.appBarLayout.setExpanded(true)
        menuItem.isVisible = false
        animateTitleChange(category.name)
        binding.recyclerViewTabCategory.visibility = View.GONE
        templateCategoryWiseAdapter!!.page = 0
        templateCategoryWiseAdapter!!.count = 20
        // The category id is asserted non-null, and it is kept on the adapter so that the retry
        // button and paging can reuse it.
        templateCategoryWiseAdapter!!.categoryId = category.id!!
        loadCategoryTemplates(true, templateCategoryWiseAdapter!!.categoryId)
        val fabHeight = binding.fab.height
        // The FAB moves down by its own height plus 56 dp and the bottom bar by its own height,
        // which takes both off screen. onBackPressed moves them back to 0.
        animateTranslationY(binding.fab, DensityUtils.dpToPx(56) + fabHeight, 320L)
        animateTranslationY(binding.bottomAppBar, binding.bottomAppBar.height, 320L)
    }

    /**
     * Starts the drawer-to-back icon animation and plays a 300 ms horizontal scale-in from 95% on
     * each TextView in the toolbar, then sets the title. The cast throws ClassCastException if the
     * drawable is not an AnimatedVectorDrawable.
     */
    fun animateTitleChange(str: String?) {
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(
            applicationContext, R.drawable.home_drawer_to_back
        )
        (binding.toolbar.navigationIcon as AnimatedVectorDrawable).start()
        val toolbar: ViewGroup = binding.toolbar
        val childCount = toolbar.childCount
        for (index in 0 until childCount) {
            val childAt = toolbar.getChildAt(index)
            if (childAt is TextView) {
                val scaleAnimation = ScaleAnimation(0.95f, 1.0f, 1.0f, 1.0f)
                scaleAnimation.duration = 300L
                childAt.startAnimation(scaleAnimation)
            }
        }
        binding.toolbar.title = str
    }

    /**
     * Plays the reverse of animateTitleChange: the back-to-drawer icon animation and the same
     * scale-in, ending with the app name as the title.
     */
    fun animateBackIcon() {
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(
            applicationContext, R.drawable.home_back_to_drawer
        )
        (binding.toolbar.navigationIcon as AnimatedVectorDrawable).start()
        val toolbar: ViewGroup = binding.toolbar
        val childCount = toolbar.childCount
        for (index in 0 until childCount) {
            val childAt = toolbar.getChildAt(index)
            if (childAt is TextView) {
                val scaleAnimation = ScaleAnimation(0.95f, 1.0f, 1.0f, 1.0f)
                scaleAnimation.duration = 300L
                childAt.startAnimation(scaleAnimation)
            }
        }
        binding.toolbar.title = getString(R.string.app_name)
    }

    /**
     * Sets an absolute vertical offset i in pixels over j milliseconds, so repeated calls with the
     * same value do not add up.
     */
    fun animateTranslationY(view: View, i: Int, j: Long) {
        view.animate().translationY(i.toFloat()).setDuration(j).start()
    }

    /**
     * Refreshing reloads the main grid from the cache first and then from the network.
     */
    override fun onRefresh() {
        loadTemplatePackages(true)
    }

    /**
     * Retries the current category, using the id stored by the category onItemSelected.
     */
    override fun onButtonClick() {
        loadCategoryTemplates(true, templateCategoryWiseAdapter!!.categoryId)
    }

    /**
     * Deletes the cached rows of one category on a background thread. If the task was not
     * cancelled, it then starts an insert of the given list, replacing that category's cache.
     */
    inner class RemoveTemplatePackageTask(val templates: ArrayList<TemplatePackageData?>?) :
        AsyncWorker<Int, Void, Void>() {
        override fun doInBackground(vararg params: Int?): Void? {
            if (!isCancelled) {
                val categoryId = params[0]
                if (categoryId != null) {
                    templateDatabase.getTemplatePackageDataDao()
                        .deleteByCategory(categoryId)
                }
            }
            return null
        }

        /**
         * A copy of the list is taken here on the main thread, so later adapter changes do not
         * affect the background insert. A null or empty list skips the insert and leaves the
         * category's cache empty.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            if (!isCancelled) {
                val list = templates
                if (list != null && list.size > 0) {
                    if (insertTask != null && insertTask!!.status == TaskStatus.RUNNING) {
                        insertTask!!.cancel(true)
                    }
                    insertTask = InsertTemplatePackagesTask()
                    insertTask!!.execute(ArrayList(list))
                }
            }
        }
    }

    /**
     * Gives each package the next idCounter value as its sortOrder, then inserts the whole list in
     * one insertAll call.
     */
    inner class InsertTemplatePackagesTask : AsyncWorker<ArrayList<TemplatePackageData?>, Void, Void>() {
        override fun doInBackground(vararg params: ArrayList<TemplatePackageData?>?): Void? {
            if (!isCancelled && params.isNotEmpty()) {
                val list = params[0]
                if (list != null) {
                    for (template in list) {
                        if (template == null) {
                            continue
                        }
                        template.sortOrder = ++idCounter
                    }
                    templateDatabase.getTemplatePackageDataDao().insertAll(*list.toTypedArray())
                }
            }
            return null
        }
    }

    /**
     * Deletes the project's row by id and then its folder, whose path is templateParent joined
     * directly to the folder name. The toast is shown when the task finishes.
     */
    inner class DeleteTemplateTask : AsyncWorker<TemplateItem, Void, Void>() {

        override fun doInBackground(vararg params: TemplateItem?): Void? {
            val template = params[0]
            if (template != null) {
                templateDatabase.getTemplateItemDao()
                    .deleteById(template.id)
                File(templateParent + template.folder).deleteRecursively()
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            ToastHelper.showToast(this@TemplateActivity, R.string.txt_template_deleted)
        }
    }

    /**
     * Copies the project folder, overwriting files, into "Template_" plus the millisecond clock.
     * It inserts a new row that keeps the original's name, thumbnail, time and size, and stores
     * the new id on the copy.
     */
    inner class CopyTemplateTask(val position: Int) : AsyncWorker<TemplateItem, Void, TemplateItem>() {
        override fun doInBackground(vararg params: TemplateItem?): TemplateItem? {
            val template = params[0]
            var copy: TemplateItem? = null
            if (template != null) {
                val projectName = "Template_${System.currentTimeMillis()}"
                val folder = template.folder
                if (folder != null) {
                    File(templateParent, folder).copyRecursively(File(templateParent, projectName), true)
                }
                copy = TemplateItem(template.name, template.thumbnail, "$projectName/")
                copy.time = template.time
                copy.width = template.width
                copy.height = template.height
                copy.id = userTemplateModel.insert(copy)
            }
            return copy
        }

        /**
         * The CopyResultRunnable is posted to the RecyclerView's queue, so it runs after the
         * current layout pass, and the copied toast is shown.
         */
        override fun onPostExecute(result: TemplateItem?) {
            super.onPostExecute(result)
            if (result != null) {
                binding.recyclerViewTemplate.post(CopyResultRunnable(this@TemplateActivity, this))
                ToastHelper.showToast(this@TemplateActivity, R.string.txt_project_copied)
            }
        }
    }
}
