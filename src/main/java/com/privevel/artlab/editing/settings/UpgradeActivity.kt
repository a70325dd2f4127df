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
import app.base.Context2
import app.billing.AcknowledgeParams
import app.billing.BillingFlowParams
import app.billing.BillingResult
import app.billing.BillingResults
import app.billing.BuyIntentTask
import app.billing.PurchaseListenerHolder
import app.billing.PurchasesUpdateListener
import app.billing.SkuParams
import app.billing.TimeoutTask
import app.binding.ExportBinding
import app.callback.DeferredUiTask
import app.converters.AcknowledgeListener
import app.logging.BillingLogger
import app.scroll.ScrollRunnable
import app.settings.BillingConnectionListener
import app.settings.EmptyAcknowledgeListener
import app.settings.PurchaseResultListener
import app.settings.SkuDetailsHandler
import app.settings.UpgradeClickListener
import app.settings.UpgradeNavClickListener
import app.share.ToastHelper
import app.util.BaseLoadTask
import app.util.DensityUtils
import app.util.LoadState
import app.views.ViewFinder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.d_2
import com.android.billingclient.api.f_2
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.privevel.artlab.R
import com.privevel.artlab.editing.room.TemplateDatabase
import org.json.JSONException
import org.json.JSONObject
import permission.contract.StartActivityForResultContract
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class UpgradeActivity : Context2(), PurchasesUpdateListener {
    lateinit var binding: ExportBinding

    var billingClient: BillingClient? = null
    var skuDetails: SkuDetails? = null
    var isUnlocked = false
    var purchased = false
    var row = -1
    var eventPurchase = "event_purchase"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            statusBarColor = Color.TRANSPARENT

        }

        val viewRoot = layoutInflater.inflate(R.layout.activity_upgrade, null, false)

        // Id of the view being looked up, reported when it is missing from the layout
        var missingId = R.id.appCompatImageView
        val foundBinding = run bind@{
            val appCompatImageView =
                ViewFinder.findChildViewById<AppCompatImageView>(viewRoot, R.id.appCompatImageView)
                    ?: return@bind null
            missingId = R.id.appCompatTextView
            val appCompatTextView =
                ViewFinder.findChildViewById<AppCompatImageView>(viewRoot, R.id.appCompatTextView)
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
        if (foundBinding == null) {
            throw NullPointerException(
                "Missing required view with ID: " + viewRoot.resources.getResourceName(missingId)
            )
        }
        binding = foundBinding

        setContentView(viewRoot)

        val appContext = applicationContext

        TemplateDatabase.getDatabase(appContext)
        row = intent.getIntExtra("row", -1);
        eventPurchase = if (intent.hasExtra("event_purchase")) {
            intent.getStringExtra("event_purchase").toString()
        } else {
            "purchase_direct"
        }

        isUnlocked = AdsUtils.isYearlyUnlocked(this)

        binding.rootLayout.alpha = 0f
        binding.purchaseButton.visibility = View.GONE

        binding.closeButton.setOnClickListener(UpgradeNavClickListener(this, 0))
        updateButton(null, AdsUtils.isYearlyUnlocked(this))
        binding.purchaseButton.setOnClickListener(UpgradeClickListener(this, 0))
        binding.restorePurchaseButton.visibility = View.GONE
        binding.restorePurchaseButton.setOnClickListener(UpgradeNavClickListener(this, 1))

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
        val billingClientImpl = BillingClientImpl(null, this, this)
        billingClient = billingClientImpl

        // Start a connection with the Google Play Billing Library API
        billingClientImpl.startConnection(BillingConnectionListener(this))
    }

    /**
     * Restore purchases of the yearly subscription.
     */
    @SuppressLint("StaticFieldLeak")
    inner class RestorePurchasesTask : BaseLoadTask<Void, Void, String>() {
        var purchasePending = false

        override fun doInBackground(vararg params: Void?): String {
            val result = billingClient!!.queryPurchases(BillingClient.SkuType.SUBS)

            if (result.b.a == BillingClient.BillingResponseCode.OK) {
                val purchases = result.a

                if (purchases != null) {
                    for (purchase in purchases) {
                        if (purchase.sku == "sku_unlock_yearly") {
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                purchasePending = false
                                isUnlocked = purchase.c.optBoolean("autoRenewing")
                                if (!purchase.isAcknowledged) {
                                    val client = billingClient!!
                                    val purchaseToken = purchase.purchaseToken
                                        ?: throw IllegalArgumentException("Purchase token must be set")
                                    val acknowledgePurchaseParams = AcknowledgeParams()
                                    acknowledgePurchaseParams.purchaseToken = purchaseToken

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

            return ""
        }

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
        val alarmTime = getString(R.string.txt_subscribed)
        AdsUtils.setYearlyUnlock(this, true, alarmTime)
        binding.purchaseButton.visibility = View.VISIBLE
        binding.purchaseButton.text = getString(R.string.txt_subscribed)
        isUnlocked = true
        purchased = true
        if (restored) {
            ToastHelper.showToast(this, R.string.txt_restored_purchase)
        } else {
            ToastHelper.showToast(this, R.string.txt_item_purchased)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.a == BillingClient.BillingResponseCode.OK && purchases != null && purchases.size > 0) {
            for (purchase in purchases) {
                if (purchase.sku == "sku_unlock_yearly") {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        if (!purchase.isAcknowledged) {
                            val client = billingClient!!
                            val purchaseToken = purchase.purchaseToken
                                ?: throw IllegalArgumentException("Purchase token must be set")
                            val acknowledgePurchaseParams = AcknowledgeParams()
                            acknowledgePurchaseParams.purchaseToken = purchaseToken
                            client.acknowledgePurchase(
                                acknowledgePurchaseParams,
                                AcknowledgeListener.INSTANCE
                            )
                        }

                        onPurchaseComplete(false)

                        try {
                            val eventName = eventPurchase;
                            val bundle = Bundle()
                            bundle.putString(eventName, eventName)
                            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
                            mFirebaseAnalytics.a.f(
                                null,
                                "purchase",
                                bundle,
                                false,
                                true,
                                null
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        ToastHelper.showToast(this, R.string.txt_purchase_pending_description)
                    }
                }
            }
        }
    }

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
        val skuList = ArrayList<String>()
        skuList.add("sku_unlock_yearly")
        val skus: List<String> = ArrayList(skuList)

        val client = billingClient!!
        val listener = SkuDetailsHandler(this, purchaseAfterLoad)
        val billingClientImpl = client as BillingClientImpl
        if (!billingClientImpl.isReady) {
            listener.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null)
        } else if (TextUtils.isEmpty(BillingClient.SkuType.SUBS)) {
            BillingLogger.warn("BillingClient", "Please fix the input params. SKU type can't be empty.")
            listener.onSkuDetailsResponse(BillingResults.EMPTY_SKU_TYPE, null)
        } else {
            val skuParams = ArrayList<SkuParams>()
            for (sku in skus) {
                if (TextUtils.isEmpty(sku)) {
                    throw IllegalArgumentException("SKU must be set.")
                }
                skuParams.add(SkuParams(sku))
            }
            if (billingClientImpl.h(
                    d_2(billingClientImpl, BillingClient.SkuType.SUBS, skuParams, listener),
                    30000L,
                    TimeoutTask(listener)
                ) == null
            ) {
                listener.onSkuDetailsResponse(billingClientImpl.e(), null)
            }
        }
    }

    /**
     * Launch billing flow.
     */
    fun launchBillingFlow() {
        if (billingClient != null && billingClient!!.isReady) {
            if (skuDetails != null) {
                val client = billingClient!!
                val details = skuDetails!!
                val skuDetailsList = ArrayList<SkuDetails>()
                skuDetailsList.add(details)
                if (skuDetailsList.isEmpty()) {
                    throw IllegalArgumentException("SkuDetails must be provided.")
                }
                for (i in 0 until skuDetailsList.size) {
                    if (skuDetailsList[i] == null) {
                        throw IllegalArgumentException("SKU cannot be null.")
                    }
                }
                if (skuDetailsList.size > 1) {
                    val first = skuDetailsList[0]
                    val firstType = first.type
                    for (i in 0 until skuDetailsList.size) {
                        val other = skuDetailsList[i]
                        if (firstType != "play_pass_subs" && other.type != "play_pass_subs"
                            && firstType != other.type
                        ) {
                            throw IllegalArgumentException("SKUs should have the same type.")
                        }
                    }
                    val firstPackage = first.c()
                    for (i in 0 until skuDetailsList.size) {
                        val other = skuDetailsList[i]
                        if (firstType != "play_pass_subs" && other.type != "play_pass_subs"
                            && firstPackage != other.c()
                        ) {
                            throw IllegalArgumentException("All SKUs must have the same package name.")
                        }
                    }
                }

                val flowParams = BillingFlowParams()
                flowParams.a = !skuDetailsList[0].c().isEmpty()
                flowParams.b = null
                flowParams.e = null
                flowParams.c = null
                flowParams.d = null
                flowParams.f = 0
                flowParams.g = skuDetailsList
                flowParams.h = false

                val billingClientImpl = client as BillingClientImpl
                if (!billingClientImpl.isReady) {
                    (billingClientImpl.d.r as PurchaseListenerHolder).listener
                        .onPurchasesUpdated(BillingResults.SERVICE_DISCONNECTED, null)
                    return
                }

                val flowSkuDetails = ArrayList<SkuDetails>()
                flowSkuDetails.addAll(flowParams.g)
                val firstDetails = flowSkuDetails[0]
                val skuType = firstDetails.type
                val skuToReplace = flowParams.c
                if (skuType == "subs" && !billingClientImpl.h) {
                    BillingLogger.warn("BillingClient", "Current client doesn't support subscriptions.")
                    (billingClientImpl.d.r as PurchaseListenerHolder).listener
                        .onPurchasesUpdated(BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED, null)
                } else if (skuToReplace != null && !billingClientImpl.i) {
                    BillingLogger.warn("BillingClient", "Current client doesn't support subscriptions update.")
                    (billingClientImpl.d.r as PurchaseListenerHolder).listener
                        .onPurchasesUpdated(BillingResults.SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED, null)
                } else if ((flowParams.h || flowParams.b != null || flowParams.e != null || flowParams.f != 0 || flowParams.a)
                    && !billingClientImpl.k
                ) {
                    BillingLogger.warn("BillingClient", "Current client doesn't support extra params for buy intent.")
                    (billingClientImpl.d.r as PurchaseListenerHolder).listener
                        .onPurchasesUpdated(BillingResults.EXTRA_PARAMS_NOT_SUPPORTED, null)
                } else if (flowSkuDetails.size > 1 && !billingClientImpl.p) {
                    BillingLogger.warn("BillingClient", "Current client doesn't support multi-item purchases.")
                    (billingClientImpl.d.r as PurchaseListenerHolder).listener
                        .onPurchasesUpdated(BillingResults.MULTI_ITEM_NOT_SUPPORTED, null)
                } else {
                    var skuNames = ""
                    for (i in 0 until flowSkuDetails.size) {
                        skuNames = skuNames + flowSkuDetails[i].toString()
                        if (i < flowSkuDetails.size - 1) {
                            skuNames = "$skuNames, "
                        }
                    }
                    BillingLogger.debug(
                        "BillingClient",
                        "Constructing buy intent for $skuNames, item type: $skuType"
                    )

                    val future: Future<*>?
                    if (billingClientImpl.k) {
                        val pendingPurchasesSupported = billingClientImpl.l
                        val pendingPurchasesEnabled = billingClientImpl.q
                        val libraryVersion = billingClientImpl.b
                        val bundle = Bundle()
                        bundle.putString("playBillingLibraryVersion", libraryVersion)
                        val prorationMode = flowParams.f
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", prorationMode)
                        }
                        if (!TextUtils.isEmpty(flowParams.b)) {
                            bundle.putString("accountId", flowParams.b)
                        }
                        if (!TextUtils.isEmpty(flowParams.e)) {
                            bundle.putString("obfuscatedProfileId", flowParams.e)
                        }
                        if (flowParams.h) {
                            bundle.putBoolean("vr", true)
                        }
                        if (!TextUtils.isEmpty(flowParams.c)) {
                            bundle.putStringArrayList(
                                "skusToReplace",
                                ArrayList(Arrays.asList(*arrayOf(flowParams.c)))
                            )
                        }
                        if (!TextUtils.isEmpty(flowParams.d)) {
                            bundle.putString("oldSkuPurchaseToken", flowParams.d)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null)
                        }
                        if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                            bundle.putBoolean("enablePendingPurchases", true)
                        }

                        val skuDetailsTokens = ArrayList<String>()
                        val offerIdTokens = ArrayList<String>()
                        val offerIds = ArrayList<String>()
                        val offerTypes = ArrayList<Int>()
                        var hasOfferIdToken = false
                        var hasOfferId = false
                        var hasOfferType = false
                        for (i in 0 until flowSkuDetails.size) {
                            val item = flowSkuDetails[i]
                            if (!item.b.optString("skuDetailsToken").isEmpty()) {
                                skuDetailsTokens.add(item.b.optString("skuDetailsToken"))
                            }
                            val originalJson = item.a
                            var offerIdToken = ""
                            try {
                                offerIdToken = JSONObject(originalJson).optString("offer_id_token")
                            } catch (e: JSONException) {
                            }
                            val offerId = item.b.optString("offer_id")
                            val offerType = item.b.optInt("offer_type")
                            offerIdTokens.add(offerIdToken)
                            hasOfferIdToken = hasOfferIdToken or !TextUtils.isEmpty(offerIdToken)
                            offerIds.add(offerId)
                            hasOfferId = hasOfferId or !TextUtils.isEmpty(offerId)
                            offerTypes.add(offerType)
                            hasOfferType = hasOfferType or (offerType != 0)
                        }
                        if (!skuDetailsTokens.isEmpty()) {
                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                        }
                        if (hasOfferIdToken) {
                            if (!billingClientImpl.n) {
                                (billingClientImpl.d.r as PurchaseListenerHolder).listener
                                    .onPurchasesUpdated(BillingResults.OFFER_ID_TOKEN_NOT_SUPPORTED, null)
                                return
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                        }
                        if (hasOfferId) {
                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds)
                        }
                        if (hasOfferType) {
                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)
                        }
                        val hasSkuPackageName: Boolean
                        if (!TextUtils.isEmpty(firstDetails.c())) {
                            bundle.putString("skuPackageName", firstDetails.c())
                            hasSkuPackageName = true
                        } else {
                            hasSkuPackageName = false
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null)
                        }
                        if (flowSkuDetails.size > 1) {
                            val additionalSkus = ArrayList<String>(flowSkuDetails.size - 1)
                            val additionalSkuTypes = ArrayList<String>(flowSkuDetails.size - 1)
                            for (i in 1 until flowSkuDetails.size) {
                                additionalSkus.add(flowSkuDetails[i].sku)
                                additionalSkuTypes.add(flowSkuDetails[i].type)
                            }
                            bundle.putStringArrayList("additionalSkus", additionalSkus)
                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                        }
                        if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                            val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                            bundle.putString("proxyPackage", proxyPackage)
                            try {
                                bundle.putString(
                                    "proxyPackageVersion",
                                    billingClientImpl.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                )
                            } catch (e: PackageManager.NameNotFoundException) {
                                bundle.putString("proxyPackageVersion", "package not found")
                            }
                        }
                        val apiVersion = if (billingClientImpl.o && hasSkuPackageName) {
                            15
                        } else if (billingClientImpl.l) {
                            9
                        } else if (flowParams.h) {
                            7
                        } else {
                            6
                        }
                        future = billingClientImpl.h(
                            f_2(billingClientImpl, apiVersion, firstDetails, skuType, flowParams, bundle),
                            5000L,
                            null
                        )
                    } else {
                        future = if (skuToReplace != null) {
                            billingClientImpl.h(BuyIntentTask(billingClientImpl, flowParams, firstDetails), 5000L, null)
                        } else {
                            billingClientImpl.h(BuyIntentTask(billingClientImpl, firstDetails, skuType), 5000L, null)
                        }
                    }

                    try {
                        val buyIntentBundle = future!!.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                        val responseCode = BillingLogger.responseCodeFromBundle(buyIntentBundle, "BillingClient")
                        BillingLogger.debugMessageFromBundle(buyIntentBundle, "BillingClient")
                        if (responseCode != 0) {
                            BillingLogger.warn(
                                "BillingClient",
                                "Unable to buy item, Error response code: $responseCode"
                            )
                            val errorResult = BillingResult()
                            errorResult.a = responseCode
                            billingClientImpl.g(errorResult)
                            return
                        }
                        val buyIntent = Intent(this, ProxyBillingActivity::class.java)
                        buyIntent.putExtra(
                            "BUY_INTENT",
                            buyIntentBundle!!.getParcelable<PendingIntent>("BUY_INTENT")
                        )
                        startActivity(buyIntent)
                    } catch (e: TimeoutException) {
                        BillingLogger.warn(
                            "BillingClient",
                            "Time out while launching billing flow: ; for sku: $skuNames; try to reconnect"
                        )
                        (billingClientImpl.d.r as PurchaseListenerHolder).listener
                            .onPurchasesUpdated(BillingResults.SERVICE_TIMEOUT, null)
                        return
                    } catch (e: CancellationException) {
                        BillingLogger.warn(
                            "BillingClient",
                            "Time out while launching billing flow: ; for sku: $skuNames; try to reconnect"
                        )
                        (billingClientImpl.d.r as PurchaseListenerHolder).listener
                            .onPurchasesUpdated(BillingResults.SERVICE_TIMEOUT, null)
                        return
                    } catch (e: Exception) {
                        BillingLogger.warn(
                            "BillingClient",
                            "Exception while launching billing flow: ; for sku: $skuNames; try to reconnect"
                        )
                        (billingClientImpl.d.r as PurchaseListenerHolder).listener
                            .onPurchasesUpdated(BillingResults.SERVICE_DISCONNECTED, null)
                        return
                    }
                }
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
            if (restoreTask.status == LoadState.RUNNING) {
                restoreTask.cancel(true)
            }
        } catch (ex: Exception) {
        }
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
        if (billingClient != null && billingClient!!.isReady) {
            val billingClientImpl = billingClient!! as BillingClientImpl
            // End the connection to the billing service
            try {
                billingClientImpl.d.f()
                val connection = billingClientImpl.g
                if (connection != null) {
                    synchronized(connection.lock) {
                        connection.listener = null
                        connection.disconnected = true
                    }
                }
                if (billingClientImpl.g != null && billingClientImpl.f != null) {
                    BillingLogger.debug("BillingClient", "Unbinding from service.")
                    billingClientImpl.e.unbindService(billingClientImpl.g)
                    billingClientImpl.g = null
                }
                billingClientImpl.f = null
                val executor = billingClientImpl.r
                if (executor != null) {
                    executor.shutdownNow()
                    billingClientImpl.r = null
                }
            } catch (e: Exception) {
                BillingLogger.warn("BillingClient", "There was an exception while ending connection: $e")
            } finally {
                billingClientImpl.a = 3
            }
        }

        binding.rootLayout.removeAllViews()

        super.onDestroy()
    }

    companion object {
        val ZERO = 0
    }

    lateinit var restoreTask: RestorePurchasesTask

    val resultLauncher =
        registerForActivityResult(StartActivityForResultContract(), PurchaseResultListener.INSTANCE)
}
