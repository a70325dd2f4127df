/*
 * Shows a grid of background images from a section passed in the launching intent, and turns a
 * tapped image into a cropped file for the caller. A tap either opens the upgrade screen (paid
 * image, no yearly unlock) or downloads the image into the cache directory. A finished download
 * feeds its path into a UCrop launch, and a successful crop returns the path, position and type 17
 * to the caller before finishing. The downloadId field tracks whether a download is running: back
 * first cancels it, and only then leaves. isFinishingView blocks any new crop launch once the
 * activity is leaving.
 */
package com.privevel.artlab.editing.background

import app.background.ui.WebImagesAdapter
import util.ads.AdsUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.licence.ShareActivity
import com.privevel.artlab.R
import com.privevel.artlab.editing.settings.UpgradeActivity
import com.lanrator.lib.constant.views.MyLayoutManager
import com.yalantis.ucrop.UCrop
import app.binding.ActivityUnsplashBinding
import download.DownloadRequest
import download.FileDownloadListener
import download.DownloadTask
import model.BackgroundImage
import model.BackgroundSection
import app.share.AppFileUtils
import app.share.NetworkUtils
import app.share.ToastHelper
import util.ImageCropHelper
import app.util.DensityUtils
import app.util.FileUtils
import java.io.File
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.util.Locale

class BackgroundDetailsActivity : ShareActivity(), WebImagesAdapter.ItemClickListener {

    /**
     * Cancels only while downloadId marks a running download, but always resets it to -1, so the
     * next back press takes the leaving branches of onBackPressed.
     */
    private fun stopDownload() {
        if (downloadId != -1) {
            downloader?.cancel()
        }
        downloadId = -1
    }

    /**
     * Routed through onBackPressed, so a toolbar tap during a download cancels it instead of
     * leaving.
     */
    private fun onToolbarClick(view: View) {
        onBackPressed()
    }

    private lateinit var binding: ActivityUnsplashBinding

    private lateinit var backgroundDetailsAdapter: WebImagesAdapter

    private lateinit var backgroundsData : BackgroundSection
    /**
     * Set just before every finish path; startUCrop checks it so a download that completes while
     * leaving does not open the cropper.
     */
    private var isFinishingView = false
    /**
     * Set only by onUpgradeResult; when true, back returns RESULT_OK with is_unlocked.
     */
    private var isPurchased = false

    private var downloader: DownloadTask? = null
    /**
     * -1 means no download; the listener sets 1 on start and -1 on completion or failure, and
     * stopDownload resets it after a cancel.
     */
    var downloadId: Int = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnsplashBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        // Header removed and filter hidden, leaving the toolbar and the image grid.
        binding.root.removeView(binding.headerView)
        binding.layoutFilter.visibility = View.GONE
        // The activity needs this extra: backgroundsData is lateinit and is read without a check
        // further down.
        intent.getParcelableExtra<BackgroundSection?>(
            "list_parcelable_state"
        )?.let { data ->
            backgroundsData = data
            binding.toolbar.title = backgroundsData.title
        }
        binding.toolbar.setOnClickListener { onToolbarClick(it) }
        // Cell width is screen width minus (columns + 1) gaps of 8dp, split over the columns; e.g.
        // 1080px, 3 columns and 24px per gap give (1080 − 4·24) / 3 = 328px.
        val i = this.resources.displayMetrics.widthPixels
        val b = DensityUtils.getColumnCount(this)
        val j = DensityUtils.dpToPx( 8)
        backgroundDetailsAdapter =
            WebImagesAdapter((i - (b + 1) * j) / DensityUtils.getColumnCount(this), this)
        binding.recyclerView.run {
            binding.recyclerView.layoutManager =
                MyLayoutManager(DensityUtils.getColumnCount(this@BackgroundDetailsActivity), 1)
            adapter = backgroundDetailsAdapter
        }
        // A null image list leaves the grid empty; notifyDataSetChanged forces a redraw after the
        // list is submitted.
        this.backgroundsData.images?.let {
            backgroundDetailsAdapter.differ.submitList(it.toMutableList())
            backgroundDetailsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Registered as property initializers, so registration happens at construction, before the
     * activity is started, as the Activity Result API requires.
     */
    private val upgradeIntent =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onUpgradeResult(result)
        }
    private val uCropIntent =
        this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onUCropResult(result)
        }


    /**
     * A yearly unlock downloads any image; otherwise only paid == 1 opens the upgrade screen and
     * any other value downloads. A null url does nothing.
     */
    override fun onItemClick(images: BackgroundImage) {
        if (AdsUtils.isYearlyUnlocked(this)) {
            images.url?.let { url ->
                startFileDownloadServiceNew(url)
            }
        } else {
            if (images.paid == 1) {
                this.upgradeIntent.launch(Intent(this, UpgradeActivity::class.java), null)
            } else {
                images.url?.let { url ->
                    startFileDownloadServiceNew(url)
                }
            }
        }
    }

    fun onPhotoSelected(imagePath: String) {
        createUriForUCrop(imagePath)
    }

    /**
     * Crop the selected background image
     */
    private fun createUriForUCrop(imagePath: String?) {
        // Paths ending in .png (any case) are cropped as PNG; the suffix check inside this branch
        // therefore yields true. Strings starting with file: or content: are parsed as URIs, other
        // strings are treated as filesystem paths. A null path does nothing.
        if (imagePath != null && imagePath.lowercase(Locale.ROOT).endsWith(".png")) {
            try {
                val inputUri: Uri
                val isPngOrGif: Boolean
                when {
                    imagePath.startsWith("file:") || imagePath.startsWith("content:") -> {
                        inputUri = Uri.parse(imagePath)
                        isPngOrGif = imagePath.substring(imagePath.lastIndexOf(".")).lowercase(Locale.ROOT) == ".png"
                    }
                    else -> {
                        inputUri = Uri.fromFile(File(imagePath))
                        isPngOrGif = imagePath.substring(imagePath.lastIndexOf(".")).lowercase(Locale.ROOT) == ".png"
                    }
                }
                this.startUCrop(inputUri, isPngOrGif)
            } catch (e: Exception) {
                // If the extension can't be read, crop it as a PNG
                when {
                    imagePath.startsWith("file:") || imagePath.startsWith("content:") -> {
                        this.startUCrop(Uri.parse(imagePath), true)
                    }
                    else -> {
                        this.startUCrop(Uri.fromFile(File(imagePath)), true)
                    }
                }
            }
        } else if (imagePath != null) {
            when {
                // Handle non-PNG image paths
                imagePath.startsWith("file:") || imagePath.startsWith("content:") -> {
                    this.startUCrop(Uri.parse(imagePath), false)
                }
                else -> {
                    this.startUCrop(Uri.fromFile(File(imagePath)), false)
                }
            }
        }
    }

    private fun startFileDownloadServiceNew(urlStr: String) {
        // Without network, an error is shown and no dialog or download is started.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DensityUtils.showError(this@BackgroundDetailsActivity, Exception(getString(R.string.warn_no_internet)))
            return
        } else {

            val msg = getString(R.string.txt_downloading)
            showProgressDialog(msg)

            // The cache directory is the save target; an empty one falls back to the app's
            // external files directory.
            var savePath: String? = AppFileUtils.getMyCacheDir(this)!!
            // An empty URL closes the progress dialog and reports a MalformedURLException as an
            // error.
            if (urlStr.isEmpty()) {
                // The dialog is already showing at this point, so it must be hidden before
                // reporting the bad URL.
                hideProgressDialog()
                DensityUtils.showError(this@BackgroundDetailsActivity, MalformedURLException("The entered URL is not valid"))
            } else {
                if (savePath!!.isEmpty()) {
                    savePath = this.getExternalFilesDir(null)?.toString()
                }
                val listener : FileDownloadListener = object : FileDownloadListener {
                    override fun onStart() {
                        downloadId = 1
                    }

                    // Completion hands the downloaded file to the crop flow; a null file only
                    // closes the dialog.
                    override fun onCompleted(file: File?) {
                        this@BackgroundDetailsActivity.hideProgressDialog()
                        downloadId = -1
                        if (file != null) {
                            onPhotoSelected(file.absolutePath)
                        }
                    }

                    // downloadId is not touched here, because stopDownload resets it itself after
                    // cancelling.
                    override fun onCancel() {
                        hideProgressDialog()
                    }

                    override fun onFailure(failureMessage: String?) {
                        this@BackgroundDetailsActivity.hideProgressDialog()
                        downloadId = -1
                        ToastHelper.showToast(this@BackgroundDetailsActivity, R.string.error_download_unsplash)
                    }

                    override fun onProgressUpdate(progress: Int, downloadedByte: Int, totalByte: Int) {
                        // Progress is posted to the UI thread before the dialog is updated.
                        runOnUiThread {
                            this@BackgroundDetailsActivity.updateProgressDialog(progress)
                        }
                    }
                }
                // The activity is held through a WeakReference.
                val request = DownloadRequest(urlStr, WeakReference(this), savePath, 60000, listener,null,null, null)
                this.downloader = DownloadTask(request)
                this.downloader!!.start()
            }
        }
    }
    /**
     * A running download takes priority: the first back press only cancels it. After a purchase,
     * the result carries is_unlocked; otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        if (this.downloadId != -1) {
            this.hideProgressDialog()
            this.stopDownload()
        } else if (this.isPurchased) {
            val data = Intent().putExtra("is_unlocked", this.isPurchased)
            this.setResult(Activity.RESULT_OK, data)
            this.isFinishingView = true
            finish()
        } else {
            this.isFinishingView = true
            super.onBackPressed()
        }
    }
    /**
     * Start the UCrop activity so that the selected image is fit to its position
     */
    private fun startUCrop(inputUri: Uri?, isPngOrGif: Boolean = false) {
        // Stops a late download completion from launching the cropper after finish has been
        // requested.
        if (this.isFinishingView) {
            return
        }
        if (inputUri != null) {
            // Saved crops use the "web_images_" prefix.
            this.uCropIntent.launch(
                ImageCropHelper.createCropIntent(
                    this,
                    inputUri,
                    null,
                    isPngOrGif,
                    0,
                    "web_images_",
                    10
                ), null
            )
        }
    }
    /**
     * This is a callback of the starting UCrop intent so we read the result from here
     */
    private fun onUCropResult(result: ActivityResult) {
        // The activity stays open if the crop is cancelled, has no output URI, or the URI cannot
        // be resolved to a file path.
        if (result.resultCode == RESULT_OK) {
            result.data?.takeIf {
                UCrop.getOutput(it) != null
            }?.let {
                val resultUri = UCrop.getOutput(it)!!
                val filePath = FileUtils.getPath(this.getApplicationContext(), resultUri)
                if (filePath != null) {

                    // The caller receives the position extra (−1 if absent), the cropped file path
                    // and type 17.
                    this.setResult(
                        Activity.RESULT_OK,
                        Intent()
                            .putExtra("param_position", it.getIntExtra("com.yalantis.ucrop.Position", -1))
                            .putExtra("image_path", filePath)
                            .putExtra("param_type", 17)
                    )
                    this.isFinishingView = true
                    finish()
                }
            }
        }
    }


    private fun onUpgradeResult(result: ActivityResult) {
        // isPurchased becomes true only when the upgrade screen returned is_unlocked and the
        // yearly unlock is now actually active.
        if (result.resultCode == RESULT_OK) {
           result.data?.let { data ->
               if (data.hasExtra("is_unlocked") && AdsUtils.isYearlyUnlocked(this)) {
                   this.isPurchased = true
                   return
               }
           }
        }
    }
}
