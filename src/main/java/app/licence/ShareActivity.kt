/*
 * Shares image files to selected installed apps, sends feedback mail, shows a rating dialog, opens
 * social profile pages, and manages a full-screen progress overlay and interstitial ads. onCreate
 * starts loading an ad and builds the overlay, which stays hidden until a showProgressDialog call
 * fades it in. Per-app shares go through performShareOn, which builds a chooser limited to
 * matching apps. That chooser and the generic share both launch through one launcher whose result
 * callback shows the loaded ad. A dismissed ad starts a new load, so a later share can show a
 * fresh one, and every ad step is skipped once AdsUtils reports the yearly unlock.
 */
package app.licence

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import util.ads.AdsUtils
import app.binding.ProgressBinding
import rating.RatingDialog
import rating.RatingDialogBuilder
import rating.RatingListener
import app.share.ToastHelper
import app.ui.DecorViewPoster
import app.util.DensityUtils
import app.view.ViewFinder
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.card.MaterialCardView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.privevel.artlab.R
import java.io.File
import java.util.Locale

/**
 * Open so subclasses inherit the share, mail, rating, ad and overlay helpers.
 */
open class ShareActivity : ui.Context2() {
    /**
     * Stays null until addProgressDialog binds the overlay in onCreate; the overlay methods use
     * safe calls, so before that they do nothing.
     */
    private var bindingProgress: ProgressBinding? = null
    /**
     * Holds the most recently loaded interstitial; a failed load clears it, so showAds then shows
     * nothing.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * The launchers are created as field initializers because registerForActivityResult must be
     * called before the activity reaches STARTED; this one ignores the result.
     */
    private val socialIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    /**
     * Runs on return from any share, whatever the result code, so the ad appears whether the user
     * shared or backed out.
     */
    private val shareImageMoreIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (!AdsUtils.isYearlyUnlocked(this)) showAds()
    }
    /**
     * The result code is not checked, so the thank-you toast also appears when the mail is
     * cancelled.
     */
    private val sendMailIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ToastHelper.showToast(this@ShareActivity, R.string.txt_thank_you_message)
    }

    private fun addProgressDialog() {
        val view = layoutInflater.inflate(R.layout.activity_transparent_download, null, false)
        // missingId is moved forward before each lookup, so the exception names the first view not
        // found; for example, if the card and bar exist but text_view does not, the message names
        // text_view.
        var missingId = R.id.material_card
        val materialCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.material_card)
        if (materialCard != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress_bar)
            if (progressBar != null) {
                missingId = R.id.text_view
                val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text_view)
                if (textView != null) {
                    missingId = R.id.text_view_percentage
                    val textViewPercentage =
                        ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.text_view_percentage)
                    if (textViewPercentage != null) {
                        val constraintLayout = view as ConstraintLayout
                        bindingProgress = ProgressBinding(
                            constraintLayout, materialCard, progressBar, textView, textViewPercentage
                        )

                        val color =
                            ContextCompat.getColor(applicationContext, R.color.primary)
                        // SRC_IN keeps the spinner's shape but replaces its pixels with the
                        // primary color.
                        progressBar.indeterminateDrawable?.let { progressDrawable ->
                            progressDrawable.colorFilter = PorterDuffColorFilter(
                                color, PorterDuff.Mode.SRC_IN
                            )
                        }
                        // The overlay starts transparent and gone, so the first showProgressDialog
                        // fades it from 0 to 1; adding it to the decor view puts it above the
                        // activity content.
                        constraintLayout.run {
                            alpha = 0f
                            visibility = View.GONE
                            window.decorView?.let { (it as ViewGroup).addView(this) }
                        }
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each successful load stores the ad and sets its listener, which reloads on dismissal, so
     * loading repeats after every shown ad.
     */
    private fun initAds() {
        if (!AdsUtils.isYearlyUnlocked(this)) {
            try {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    this, getString(R.string.ad_id), adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            mInterstitialAd = null
                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            mInterstitialAd = interstitialAd
                            setAdListener(interstitialAd)
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Returns how many installed apps matching [startString] were offered in the chooser.
    private fun performShareOn(file: File, startString: String, shareType: String = "image/*"): Int {
        // Counts the LabeledIntents built, one per matching resolved activity, not per package.
        var count = 0
        try {
            // Returning 0 here makes the per-app callers show their app-not-installed toast.
            if (isFinishing) return count
            val intentToShare = Intent(Intent.ACTION_SEND).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val uriKey = FileProvider.getUriForFile(applicationContext, packageName, file)
                setDataAndType(uriKey, shareType)
            }
            // Uses the same ACTION_SEND data and type as the real share, so only activities that
            // accept this MIME type are listed.
            val resolvedInfoList = arrayListOf<Intent>()
            val packageManager = applicationContext.packageManager
            val resolvedInfos = packageManager.queryIntentActivities(
                intentToShare, PackageManager.MATCH_DEFAULT_ONLY
            )

            for (resolveInfo in resolvedInfos) {
                val activityInfo = resolveInfo.activityInfo
                val name = activityInfo.packageName
                val label = activityInfo.name
                // This app's own activities are left out even if their package matches
                // startString.
                if (applicationContext.packageName.equals(
                        name, true
                    )
                ) continue
                // Matching is a case-insensitive substring test on the package name; with
                // startString "pinterest", any package whose name contains "Pinterest" in any case
                // is included.
                if (name.contains(startString, true)) {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        val msg = String.format(getString(R.string.shared_from), "@examplestudio")
                        val subject = String.format(getString(R.string.shared_from), "@examplestudio")
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        val uriKey = FileProvider.getUriForFile(
                            applicationContext, applicationContext.packageName, file
                        )
                        setDataAndType(uriKey, shareType)
                        putExtra(Intent.EXTRA_TEXT, msg)
                        putExtra(Intent.EXTRA_SUBJECT, subject)
                        putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(
                                applicationContext, applicationContext.packageName, file
                            )
                        )
                        // activityInfo.name is the activity class, so each intent goes straight to
                        // that one activity rather than to any handler.
                        component = ComponentName(name, label)
                    }
                    // The LabeledIntent carries the app's own label and icon so the chooser shows
                    // it like a normal entry; the data, flag and extras are set again on the
                    // wrapper as well.
                    val d1 = LabeledIntent(
                        intent, name, resolveInfo.loadLabel(packageManager), resolveInfo.icon
                    )
                    d1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    d1.setDataAndType(
                        FileProvider.getUriForFile(
                            applicationContext, applicationContext.packageName, file
                        ), shareType
                    )
                    val msg = String.format(getString(R.string.shared_from), "@examplestudio")
                    val subject = String.format(getString(R.string.shared_from), "@examplestudio")
                    d1.putExtra(Intent.EXTRA_TEXT, msg)
                    d1.putExtra(Intent.EXTRA_SUBJECT, subject)
                    d1.putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(
                            applicationContext, applicationContext.packageName, file
                        )
                    )
                    // count always equals the list size at this point, so this appends.
                    resolvedInfoList.add(count, d1)
                    count++
                }
            }

            // No match means no chooser; the caller decides what to show.
            if (count == 0) return count

            // The last matching intent becomes the chooser's main target and the rest go in
            // EXTRA_INITIAL_INTENTS; with three matches, the third is the target and the first two
            // are the initial intents.
            val intent = Intent.createChooser(
                resolvedInfoList.removeAt(resolvedInfoList.size - 1),
                getString(R.string.share_with)
            )
            val initialIntents = resolvedInfoList.map { it as Parcelable }.toTypedArray()
            intent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS, initialIntents
            )
            shareImageMoreIntent.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception is printed and the count reached so far is returned, so a failure before
        // the first match gives 0.
        return count
    }

    /**
     * Resets the status bar color on API 24 and up and the navigation bar color on API 27 and up,
     * then clears the number and hides the overlay.
     */
    fun hideProgressDialog() {
        if (Build.VERSION.SDK_INT >= 24) {
            window?.statusBarColor = ContextCompat.getColor(this, R.color.background)
        }
        if (Build.VERSION.SDK_INT >= 27) {
            window?.navigationBarColor = ContextCompat.getColor(this, R.color.background)
        }
        bindingProgress?.run {
            textViewPercentage.text = ""
            root.animate().alpha(0f).start()
            root.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAds()
        addProgressDialog()
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= 24) {
            // The handler is skipped when there is no decor view; on API 23 and lower nothing is
            // posted.
            val viewGroup = window?.decorView as ViewGroup? ?: return
            try {
                // DecorViewPoster runs with the decor view 200 ms later on the main thread; any
                // exception from posting is ignored.
                Handler(Looper.getMainLooper()).postDelayed(
                    DecorViewPoster(viewGroup), 200L
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * When the Gmail package is installed, the mail goes to a Gmail activity if one is found;
     * otherwise it goes to a chooser over all text/plain senders.
     */
    fun sendMail(subject: String, body: String?) {
        val isGmailInstalled = try {
            // getPackageInfo throws NameNotFoundException for an absent package, which is what
            // turns this into a true or false test.
            packageManager.getPackageInfo("com.google.android.gm", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        if (isGmailInstalled) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            val matches = packageManager.queryIntentActivities(intent, 0)
            var best: ResolveInfo? = null
            // Takes the last matching activity whose package ends in ".gm" or whose class name
            // contains "gmail"; with no match the intent stays implicit and the system resolves
            // it.
            for (info in matches) if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.lowercase(
                    Locale.ROOT
                ).contains("gmail"))
                best = info
            if (best != null) intent.setClassName(
                best.activityInfo.packageName, best.activityInfo.name
            )
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("info@examplestudio.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            sendMailIntent.launch(intent)
        } else {
            val emailIntent = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_EMAIL, arrayOf("info@examplestudio.example"))
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body)
            val chooserIntent = Intent.createChooser(
                emailIntent, getString(R.string.txt_send_mail)
            )
            sendMailIntent.launch(chooserIntent)
        }
    }

    /**
     * On dismissal a new ad is loaded, so the next showAds call has one to show; a failure to show
     * does nothing.
     */
    fun setAdListener(interstitialAd: InterstitialAd) {
        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                initAds()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {

            }

        }
    }

    /**
     * Each per-app share shows a toast naming the app when performShareOn returns 0, whether no
     * app matched or an exception came first.
     */
    fun shareImageOnFacebook(filePath: String, type: String = "image/*") {
        if (performShareOn(File(filePath), "facebook", type) == 0) {
            val text = String.format(getString(R.string.app_not_installed), "Facebook")
            ToastHelper.showToast(this, text)
        }
    }

    fun shareImageOnInstagram(filePath: String, type: String = "image/*") {
        if (performShareOn(File(filePath), "instagram", type) == 0) {
            val text = String.format(getString(R.string.app_not_installed), "Instagram")
            ToastHelper.showToast(this, text)
        }
    }

    /**
     * Not filtered by package, so the system picker shows every app that accepts the type; the
     * result still goes through the ad-showing launcher.
     */
    fun shareImageOnMore(filePath: String, type: String = "image/*") {
        shareImageMoreIntent.launch(
            Intent(Intent.ACTION_SEND)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setDataAndType(
                    FileProvider.getUriForFile(
                        applicationContext, packageName, File(filePath)
                    ), type
                ).putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
                .putExtra(
                    Intent.EXTRA_TEXT,
                    String.format(getString(R.string.shared_from), "@examplestudio")
                ).putExtra(
                    Intent.EXTRA_SUBJECT,
                    String.format(getString(R.string.shared_from), "@examplestudio")
                ).putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        applicationContext, packageName, File(filePath)
                    )
                )
        )
    }

    fun shareImageOnPinterest(filePath: String, type: String = "image/*") {
        if (performShareOn(File(filePath), "pinterest", type) == 0) {
            val text = String.format(getString(R.string.app_not_installed), "Pinterest")
            ToastHelper.showToast(this, text)
        }
    }

    fun shareImageOnWhatsApp(filePath: String, type: String = "image/*") {
        if (performShareOn(File(filePath), "whatsapp", type) == 0) {
            val text = String.format(getString(R.string.app_not_installed), "WhatsApp")
            ToastHelper.showToast(this, text)
        }
    }

    /**
     * Shows the ad only if one has loaded; exceptions from show are printed rather than thrown.
     */
    fun showAds() {
        if (!AdsUtils.isYearlyUnlocked(this)) {
            try {
                mInterstitialAd?.show(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showProgressDialog(stringId: Int) {
        ViewFinder.prepare(this)

        bindingProgress?.run {
            textViewPercentage.text = ""
            root.visibility = View.VISIBLE
            textView.setText(stringId)
            // Any running fade is cancelled first. The fade-in then runs only when the overlay
            // is not already fully opaque, so repeated calls do not restart it.
            root.animate().cancel()
            if (root.alpha != 1f) root.run {
                animate().alpha(1f).start()
            }
        }
    }

    /**
     * Unlike the resource version, this one leaves the percentage text as it was.
     */
    fun showProgressDialog(message: String) {
        ViewFinder.prepare(this)

        bindingProgress?.run {
            root.visibility = View.VISIBLE
            textView.text = message
            root.animate().cancel()
            if (root.alpha != 1f) root.run {
                animate().alpha(1f).start()
            }
        }
    }

    /**
     * Only builds the dialog while the given activity is not finishing; any exception from
     * building or showing it opens the store page instead.
     */
    fun showRatingDialog(context: AppCompatActivity, times: Int) {
        try {
            if (!context.isFinishing) {
                // The listener mails the submitted rating and comments as a feedback message
                // through sendMail.
                val ratingDialogBuilder = RatingDialogBuilder(this).apply {
                    sessionCount = times
                    threshold = 4F
                    listener = object : RatingListener {
                        override fun onRatingSubmitted(rating: Float, comments: String) {
                            sendMail(
                                "${context.getString(R.string.app_name)} - Android: Rating Feedback",
                                """
                                    Rate: $rating
                                    Message: $comments
                                """.trimIndent()
                            )
                        }
                    }
                }
                // The dialog gets the builder along with copies of its threshold and session count
                // before being shown.
                val ratingDialog = RatingDialog(
                    ratingDialogBuilder.context, R.style.Material_Theme_App_BottomSheetDialog
                )
                ratingDialog.builder = ratingDialogBuilder
                ratingDialog.ratingThreshold = ratingDialogBuilder.threshold
                ratingDialog.sessionCount = ratingDialogBuilder.sessionCount
                ratingDialog.show()
            }
        } catch (e: Exception) {
            // Tries the market URI first and falls back to the web store page when no activity
            // handles it; a failure there is only printed.
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        String.format(
                            "market://details?id=%s", context.packageName
                        ).toUri()
                    )
                )
            } catch (e: ActivityNotFoundException) {
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW, String.format(
                                "https://play.google.com/store/apps/details?id=%s",
                                context.packageName
                            ).toUri()
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Opens the page in the Facebook app through its deep link when that package is installed, and
     * in the browser otherwise.
     */
    fun startFacebookSocialIntent() {
        try {
            val socialId = "1000000000000000"
            val socialIntentId = "fb://page/$socialId"
            val intent = if (DensityUtils.isPackageInstalled(this, packageName = "com.facebook.katana")) {
                // The result is unused; if the package check passed but this lookup throws, the
                // outer catch prints it and nothing is launched.
                packageManager.getPackageInfo("com.facebook.katana", 0)
                Intent(Intent.ACTION_VIEW, socialIntentId.toUri())
            } else Intent(
                Intent.ACTION_VIEW,
                "https://www.facebook.com/examplestudio".toUri()
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            socialIntent.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as the Facebook method: the app deep link when Instagram is installed,
     * otherwise the profile page on the web.
     */
    fun startInstagramSocialIntent() {
        try {
            val id = "examplestudio"
            val instagramIntentId = "instagram://user?username=$id"
            val intent = if (DensityUtils.isPackageInstalled(this, packageName = "com.instagram.android")) {
                packageManager.getPackageInfo("com.instagram.android", 0)
                Intent(Intent.ACTION_VIEW, instagramIntentId.toUri())
            } else Intent(
                Intent.ACTION_VIEW,
                "https://www.instagram.com/$id/".toUri()
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            socialIntent.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the raw number with no percent sign; for example, 42 shows as "42".
     */
    fun updateProgressDialog(position: Int) {
        bindingProgress?.textViewPercentage?.text = position.toString()
    }
}
