/*
 * Shows a subscription screen for one yearly SKU and drives Google Play Billing for it. onCreate
 * builds the view binding by hand, lays out and styles the screen, then creates a BillingClient
 * with the activity as purchase listener and starts its connection. Buying goes through
 * launchBillingFlow, which uses cached SkuDetails or queries them first, and Play reports the
 * outcome to onPurchasesUpdated. RestorePurchasesTask re-reads owned subscriptions on a worker
 * thread. Both paths acknowledge unacknowledged purchases and call onPurchaseComplete, which
 * stores the unlock and marks the screen as subscribed; onBackPressed hands isUnlocked, purchased
 * and row back to the caller.
 */
package com.privevel.artlab.editing.settings

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import util.ads.AdsUtils
import ui.Context2
import app.binding.ExportBinding
import app.callback.DeferredUiTask
import app.scroll.ScrollRunnable
import app.settings.BillingConnectionListener
import app.settings.EmptyAcknowledgeListener
import app.settings.PurchaseResultListener
import app.settings.SkuDetailsHandler
import app.settings.UpgradeClickListener
import app.settings.UpgradeNavClickListener
import app.share.ToastHelper
import android.os.AsyncTask as BaseLoadTask
import app.util.DensityUtils
import android.os.AsyncTask.Status as LoadState
import androidx.viewbinding.ViewBindings as ViewFinder
import androidx.activity.result.contract.ActivityResultContracts
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.privevel.artlab.R
import com.privevel.artlab.editing.room.TemplateDatabase
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * The activity is also the PurchasesUpdatedListener given to the BillingClient builder, so the
 * results of launchBillingFlow arrive in onPurchasesUpdated.
 */
class UpgradeActivity : Context2(), PurchasesUpdatedListener {
    lateinit var binding: ExportBinding

    /**
     * Created in onCreate; querySkuDetails and both acknowledge paths dereference it with !!, so
     * they must only run after onCreate.
     */
    var billingClient: BillingClient? = null
    /**
     * Cached details of the yearly SKU. launchBillingFlow launches directly when this is set and
     * queries first when it is null; as a public field it can be set from other classes.
     */
    @JvmField
    var skuDetails: SkuDetails? = null
    /**
     * Starts from the stored unlock flag and is overwritten by restore and purchase results;
     * onBackPressed returns it under "is_unlocked".
     */
    var isUnlocked = false
    /**
     * Set only by onPurchaseComplete; when true, onBackPressed forces "is_unlocked" to true in the
     * result.
     */
    var purchased = false
    /**
     * Row index from the "row" extra (default -1), echoed back unchanged in the result intent.
     */
    var row = -1
    /**
     * Replaced in onCreate by the "event_purchase" extra or "purchase_direct"; used as both key
     * and value of the analytics bundle.
     */
    var eventPurchase = "event_purchase"
    /**
     * Set true by querySkuDetails as soon as the request is sent, not when its result arrives.
     */
    @JvmField var isQueryDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the window draw behind a transparent status bar and a translucent navigation bar;
        // the close button's top margin set below keeps it clear of the status bar.
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            statusBarColor = Color.TRANSPARENT

        }

        // Inflated without a parent; this root becomes the content view once every child has been
        // found.
        val viewRoot = layoutInflater.inflate(R.layout.activity_upgrade, null, false)

        // Id of the view being looked up, reported when it is missing from the layout
        var missingId = R.id.appCompatImageView
        // Each lookup leaves the labelled block with null if its view is absent, and missingId is
        // updated before every lookup, so it names the first absent id. Example: if
        // appCompatTextView3 is missing, the block returns null while missingId holds
        // R.id.appCompatTextView3.
        val foundBinding = run bind@{
            val appCompatImageView =
                ViewFinder.findChildViewById<AppCompatImageView>(viewRoot, R.id.appCompatImageView)
                    ?: return@bind null
            missingId = R.id.appCompatTextView
            val appCompatTextView =
                ViewFinder.findChildViewById<AppCompatTextView>(viewRoot, R.id.appCompatTextView)
                    ?: return@bind null
            missingId = R.id.appCompatTextView2
            val appCompatTextView2 =
                ViewFinder.findChildViewById<TextView>(viewRoot, R.id.appCompatTextView2)
                    ?: return@bind null
            missingId = R.id.appCompatTextView3
            val appCompatTextView3 =
                ViewFinder.findChildViewById<TextView>(viewRoot, R.id.appCompatTextView3)
                    ?: return@bind null
            missingId = R.id.appCompatTextView4
            val appCompatTextView4 =
                ViewFinder.findChildViewById<TextView>(viewRoot, R.id.appCompatTextView4)
                    ?: return@bind null
            missingId = R.id.appCompatTextView5
            val appCompatTextView5 =
                ViewFinder.findChildViewById<TextView>(viewRoot, R.id.appCompatTextView5)
                    ?: return@bind null
            missingId = R.id.appCompatTextView6
            val appCompatTextView6 =
                ViewFinder.findChildViewById<TextView>(viewRoot, R.id.appCompatTextView6)
                    ?: return@bind null
            missingId = R.id.appCompatTextView7
            val appCompatTextView7 =
                ViewFinder.findChildViewById<TextView>(viewRoot, R.id.appCompatTextView7)
                    ?: return@bind null
            missingId = R.id.appCompatTextViewUnlimited
            val appCompatTextViewUnlimited =
                ViewFinder.findChildViewById<TextView>(viewRoot, R.id.appCompatTextViewUnlimited)
                    ?: return@bind null
            missingId = R.id.buttonPurchaseAll
            val buttonPurchaseAll =
                ViewFinder.findChildViewById<MaterialButton>(viewRoot, R.id.buttonPurchaseAll)
                    ?: return@bind null
            missingId = R.id.buttonRestorePurchase
            val buttonRestorePurchase =
                ViewFinder.findChildViewById<MaterialButton>(viewRoot, R.id.buttonRestorePurchase)
                    ?: return@bind null
            // The root must be a ConstraintLayout or this cast throws ClassCastException. It is
            // passed to ExportBinding twice, once as the root and once as a bound view.
            val rootLayout = viewRoot as ConstraintLayout
            missingId = R.id.imageViewClose
            val imageViewClose =
                ViewFinder.findChildViewById<AppCompatImageView>(viewRoot, R.id.imageViewClose)
                    ?: return@bind null
            missingId = R.id.layoutSub
            val layoutSub =
                ViewFinder.findChildViewById<LinearLayout>(viewRoot, R.id.layoutSub)
                    ?: return@bind null
            missingId = R.id.scrollView
            val scrollView =
                ViewFinder.findChildViewById<ScrollView>(viewRoot, R.id.scrollView)
                    ?: return@bind null
            missingId = R.id.textViewPrivacy
            val textViewPrivacy =
                ViewFinder.findChildViewById<AppCompatTextView>(viewRoot, R.id.textViewPrivacy)
                    ?: return@bind null
            missingId = R.id.textViewPrivacyPolicy
            val textViewPrivacyPolicy =
                ViewFinder.findChildViewById<TextView>(viewRoot, R.id.textViewPrivacyPolicy)
                    ?: return@bind null
            missingId = R.id.textViewTerms
            val textViewTerms =
                ViewFinder.findChildViewById<AppCompatTextView>(viewRoot, R.id.textViewTerms)
                    ?: return@bind null

            ExportBinding(
                rootLayout,
                appCompatImageView,
                appCompatTextView,
                appCompatTextView2,
                appCompatTextView3,
                appCompatTextView4,
                appCompatTextView5,
                appCompatTextView6,
                appCompatTextView7,
                appCompatTextViewUnlimited,
                buttonPurchaseAll,
                buttonRestorePurchase,
                rootLayout,
                imageViewClose,
                layoutSub,
                scrollView,
                textViewPrivacy,
                textViewPrivacyPolicy,
                textViewTerms
            )
        }
        // Fails at once with the resource name of the missing id instead of going on with a
        // partial binding, because every later step reads binding.
        if (foundBinding == null) {
            throw NullPointerException(
                "Missing required view with ID: " + viewRoot.resources.getResourceName(missingId)
            )
        }
        binding = foundBinding

        setContentView(viewRoot)

        val appContext = applicationContext

        // Gets the template database instance; the return value is not kept here.
        TemplateDatabase.getDatabase(appContext)
        row = intent.getIntExtra("row", -1);
        // Whether the extra is present, not what it holds, selects the branch.
        eventPurchase = if (intent.hasExtra("event_purchase")) {
            intent.getStringExtra("event_purchase").toString()
        } else {
            "purchase_direct"
        }

        isUnlocked = AdsUtils.isYearlyUnlocked(this)

        // The whole screen starts fully transparent; the task posted further down runs 120 ms
        // later on the main thread.
        binding.rootLayout.alpha = 0f
        binding.purchaseButton.visibility = View.GONE

        binding.closeButton.setOnClickListener(UpgradeNavClickListener(this, 0))
        // With a null price the delayed branch of updateButton is never taken, so the button
        // hidden just above becomes visible again right away: labelled subscribed when the stored
        // flag is set, subscribe when not.
        updateButton(null, AdsUtils.isYearlyUnlocked(this))
        binding.purchaseButton.setOnClickListener(UpgradeClickListener(this, 0))
        // Hidden at start, though its click listener is still attached.
        binding.restorePurchaseButton.visibility = View.GONE
        binding.restorePurchaseButton.setOnClickListener(UpgradeNavClickListener(this, 1))

        // Each label is rebuilt as a SpannableString with one UnderlineSpan from index 0 to its
        // full length, so the privacy and terms texts render fully underlined.
        val privacy = binding.privacyText.text.toString()
        val spannableString1 = SpannableString(privacy)
        spannableString1.setSpan(UnderlineSpan(), 0, spannableString1.length, 0)
        binding.privacyText.text = spannableString1
        val terms = binding.termsText.text.toString()
        val spannableString2 = SpannableString(terms)
        spannableString2.setSpan(UnderlineSpan(), 0, spannableString2.length, 0)
        binding.termsText.text = spannableString2

        binding.privacyText.setOnClickListener(UpgradeClickListener(this, 1))
        binding.termsText.setOnClickListener(UpgradeNavClickListener(this, 2))

        // The margin is the status bar height plus 16 dp in pixels. For example, a 72 px status
        // bar and a dpToPx(16) of 48 give a top margin of 120 px.
        val statusBarHeight: Int = DensityUtils.getStatusBarHeight(this)
        val newMargin = statusBarHeight + DensityUtils.dpToPx(16)

        // Cast the image view's layout params to constraint layout params
        val layoutParams = binding.closeButton.layoutParams as ConstraintLayout.LayoutParams

        // Set the top margin
        layoutParams.topMargin = newMargin

        // Update the image view's layout params
        binding.closeButton.layoutParams = layoutParams

        // Create a Handler associated with the main thread's Looper
        val mainHandler = Handler(Looper.getMainLooper())

        // Run the deferred UI task after 120ms on the main thread
        mainHandler.postDelayed(DeferredUiTask(this), 120)

        // Create the billing client with this activity as its purchases listener
        val billingClientImpl = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        // enablePendingPurchases allows the PENDING state that both purchase paths check. The
        // client is stored before the connection starts, so methods reading billingClient after
        // onCreate find it non-null even while it is still connecting.
        billingClient = billingClientImpl

        // Start a connection with the Google Play Billing Library API
        billingClientImpl.startConnection(BillingConnectionListener(this))
    }

    /**
     * Restore purchases of the yearly subscription.
     */
    @SuppressLint("StaticFieldLeak")
    inner class RestorePurchasesTask : BaseLoadTask<Void, Void, String>() {
        /**
         * True when the last matching purchase seen was pending; onPostExecute reads it to choose
         * which toast to show.
         */
        var purchasePending = false

        /**
         * Runs a synchronous subscription query on a worker thread. Only entries with SKU
         * "sku_unlock_yearly" are examined, and because the loop never breaks, the last such entry
         * decides isUnlocked. If the response is not OK, the list is null or nothing matches,
         * isUnlocked keeps its earlier value, which onCreate took from the stored flag.
         */
        override fun doInBackground(vararg params: Void?): String {
            val result = billingClient!!.queryPurchases(BillingClient.SkuType.SUBS)

            if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val purchases = result.purchasesList

                if (purchases != null) {
                    for (purchase in purchases) {
                        if (purchase.sku == "sku_unlock_yearly") {
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                purchasePending = false
                                // A purchased subscription counts as unlocked only while it
                                // auto-renews; a purchased one that no longer renews sets
                                // isUnlocked to false.
                                isUnlocked = purchase.isAutoRenewing
                                // Play Billing refunds purchases that stay unacknowledged, so any
                                // purchased but unacknowledged entry is acknowledged here; the
                                // result goes to EmptyAcknowledgeListener.INSTANCE.
                                if (!purchase.isAcknowledged) {
                                    val client = billingClient!!
                                    // A null token throws IllegalArgumentException, which ends the
                                    // task on this worker thread with an exception.
                                    val purchaseToken = purchase.purchaseToken
                                        ?: throw IllegalArgumentException("Purchase token must be set")
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchaseToken).build()

                                    client.acknowledgePurchase(
                                        acknowledgePurchaseParams,
                                        EmptyAcknowledgeListener.INSTANCE
                                    )
                                }
                            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                                isUnlocked = false
                                purchasePending = true
                            } else {
                                isUnlocked = false
                            }
                        }
                    }
                }
            }

            // The returned string carries no data; onPostExecute decides only from isUnlocked and
            // purchasePending.
            return ""
        }

        /**
         * Runs on the main thread after doInBackground. Because isUnlocked may still hold the
         * stored flag, a user already marked unlocked gets the restored toast even when the query
         * failed or found nothing.
         */
        override fun onPostExecute(result: String) {
            super.onPostExecute(result)
            if (isUnlocked) {
                onPurchaseComplete(true)
            } else {
                if (purchasePending) {
                    ToastHelper.showToast(this@UpgradeActivity, R.string.txt_purchase_pending_description)
                } else {
                    ToastHelper.showToast(this@UpgradeActivity, R.string.txt_purchase_not_found)
                }
            }
        }
    }

    /**
     * Handle a purchase completed.
     *
     * @param restored a flag indicates that purchase's restored.
     */
    fun onPurchaseComplete(restored: Boolean) {
        // Stores the unlock through AdsUtils.setYearlyUnlock, passing the subscribed label as its
        // third argument, then shows the purchase button with that same label.
        val alarmTime = getString(R.string.txt_subscribed)
        AdsUtils.setYearlyUnlock(this, true, alarmTime)
        binding.purchaseButton.visibility = View.VISIBLE
        binding.purchaseButton.text = getString(R.string.txt_subscribed)
        isUnlocked = true
        // Makes onBackPressed report "is_unlocked" as true whatever isUnlocked later becomes.
        purchased = true
        // true comes from RestorePurchasesTask and false from onPurchasesUpdated, which selects
        // the toast.
        if (restored) {
            ToastHelper.showToast(this, R.string.txt_restored_purchase)
        } else {
            ToastHelper.showToast(this, R.string.txt_item_purchased)
        }
    }

    /**
     * Receives the outcome of a purchase flow. Anything other than an OK code with a non-empty
     * list, such as a user cancel, is ignored without feedback. Only the yearly SKU is handled: a
     * purchased entry is acknowledged if needed, completed and logged, and any other state shows
     * the pending toast.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null && purchases.size > 0) {
            for (purchase in purchases) {
                if (purchase.sku == "sku_unlock_yearly") {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            val client = billingClient!!
                            val purchaseToken = purchase.purchaseToken
                                ?: throw IllegalArgumentException("Purchase token must be set")
                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseToken).build()
                            client.acknowledgePurchase(
                                acknowledgePurchaseParams,
                                EmptyAcknowledgeListener.INSTANCE
                            )
                        }

                        onPurchaseComplete(false)

                        // Logs a "purchase" event whose bundle uses eventPurchase as both key and
                        // value, e.g. "purchase_direct" mapped to "purchase_direct" when no extra
                        // was given. Any failure is printed and swallowed, so logging cannot undo
                        // the completed purchase.
                        try {
                            val eventName = eventPurchase;
                            val bundle = Bundle()
                            bundle.putString(eventName, eventName)
                            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
                            mFirebaseAnalytics.logEvent("purchase", bundle)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // Every state other than PURCHASED reaches this toast, not only PENDING.
                        ToastHelper.showToast(this, R.string.txt_purchase_pending_description)
                    }
                }
            }
        }
    }

    /**
     * Home finishes without setResult, unlike onBackPressed, so the caller gets no extras this
     * way; every item id returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return true
    }

    /**
     * Query for SKU details.
     *
     * @param purchaseAfterLoad indicates that should make a purchase after loading all sku details.
     */
    fun querySkuDetails(purchaseAfterLoad: Boolean) {
        // The single SKU is copied into a fresh list for the request parameters.
        val skuList = ArrayList<String>()
        skuList.add("sku_unlock_yearly")
        val skus: List<String> = ArrayList(skuList)

        // Throws NullPointerException if onCreate has not yet created the client.
        val client = billingClient!!
        // SkuDetailsHandler receives purchaseAfterLoad, so it decides what happens once the
        // details load.
        val listener = SkuDetailsHandler(this, purchaseAfterLoad)
        isQueryDone = true
        client.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.SUBS).build(),
            listener
        )
    }

    /**
     * Launch billing flow.
     */
    fun launchBillingFlow() {
        // Does nothing if the client is missing or not yet connected. With cached details it opens
        // the Play purchase sheet; otherwise it queries the details with purchaseAfterLoad set to
        // true, so the handler knows a purchase was requested.
        if (billingClient != null && billingClient!!.isReady) {
            if (skuDetails != null) {
                val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails!!).build()
                billingClient!!.launchBillingFlow(this, flowParams)
            } else {
                querySkuDetails(true)
            }
        }
    }

    /**
     * Update display of purchase button.
     *
     * @param price     the price text to show, or null.
     * @param subscribe whether the product is already subscribed.
     */
    fun updateButton(price: String?, subscribe: Boolean) {
        // Cases are checked in order: subscribed wins over any price. A non-null price is handed
        // to ScrollRunnable after 310 ms on the main thread, and the button is not touched here.
        // With neither, the button shows the subscribe label. Example: updateButton("x", false)
        // only posts the runnable.
        if (subscribe) {
            binding.purchaseButton.text = getString(R.string.txt_subscribed)
            binding.purchaseButton.visibility = View.VISIBLE
        } else if (price != null) Handler(Looper.getMainLooper()).postDelayed(
            ScrollRunnable(price, this),
            310
        ) else {
            binding.purchaseButton.visibility = View.VISIBLE
            binding.purchaseButton.text = getString(R.string.txt_subscribe)
        }
    }

    override fun onBackPressed() {
        try {
            // restoreTask is lateinit. If it was never assigned, reading it throws and the empty
            // catch absorbs it, so back still returns a result. A running task is cancelled with
            // interruption allowed.
            if (restoreTask.status == LoadState.RUNNING) {
                restoreTask.cancel(true)
            }
        } catch (ex: Exception) {
        }
        // "is_unlocked" comes from isUnlocked and is overwritten with true when purchased is set;
        // for example, purchased true with isUnlocked false gives true. The result is always
        // RESULT_OK, and finish is called directly rather than super.onBackPressed.
        val intent = Intent()
        intent.putExtra("is_unlocked", isUnlocked)
        intent.putExtra("row", row)
        if (purchased) {
            intent.putExtra("is_unlocked", purchased)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        // endConnection is skipped when the client is null or not ready.
        if (billingClient != null && billingClient!!.isReady) {
            // End the connection to the billing service
            billingClient!!.endConnection()
        }

        // Detaches every child view from the root before the activity is torn down.
        binding.rootLayout.removeAllViews()

        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Not assigned in onCreate; onBackPressed guards its read with a catch.
     */
    lateinit var restoreTask: RestorePurchasesTask

    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the activity is started; results go to PurchaseResultListener.INSTANCE.
     */
    @JvmField
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PurchaseResultListener.INSTANCE)
}
