/*
 * Shows a loading screen, settles licence and subscription state, then forwards to
 * TemplateActivity, optionally through an image shared into the app. onCreate picks one of three
 * paths: open the template at once if the yearly unlock is stored, query subscriptions if the
 * licence flag is stored, or run a licence check. The licence check's callback leads either to the
 * subscription query or to an InstallationJob. The subscription query stores its result through
 * AdsUtils and calls openTemplate. For an image shared with ACTION_SEND, openTemplate copies it to
 * a cache file in ShareImageTask, launches a crop screen through cropLauncher, and opens the
 * template with the cropped file's path.
 */
package com.privevel.artlab.editing.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;
import com.privevel.artlab.editing.home.TemplateActivity;
import com.yalantis.ucrop.UCrop;

import util.ads.AdsUtils;

import ui.Context2;

import bindings.BackgroundColorBinding;

import app.licence.LicenceCallback;

import app.share.AppFileUtils;
import util.ImageCropHelper;

import android.os.AsyncTask;
import app.util.ConstantBytes;
import app.util.DensityUtils;
import app.util.FileUtils;

import app.fid.InstallationJob;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.registry.MinSdkResolver;

import java.io.File;
import java.io.InputStream;

public final class LicenceActivity extends Context2 {
    /**
     * Created only on the licence-check path of onCreate. dontAllow posts through it and skips
     * posting while it is null.
     */
    public Handler mainHandler;
    /**
     * Set only on the licence-check path. startLicenceCheck and onDestroy both do nothing while it
     * is null.
     */
    public LicenseChecker licenceChecker;
    public LicenseCheckerCallback licenceCallback;
    public BillingClient billingClient;
    /**
     * Holds the latest subscription query result. If several yearly purchases are returned, the
     * last one read decides the value.
     */
    public boolean isPurchased = false;
    public BackgroundColorBinding binding;
    public static final int NO_RESULT = 0;
    /**
     * Set by openTemplate and openTemplateWithImage. The catch in checkSubscription reads it so a
     * failure after navigation has started does not navigate a second time.
     */
    public boolean handled = false;
    /**
     * The latest share-copy task, kept so openTemplate can cancel it before starting another one.
     */
    public ShareImageTask loadTask;

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = this.getLayoutInflater().inflate(com.privevel.artlab.R.layout.activity_licence, null, false);
        ConstraintLayout _root = (ConstraintLayout) rootView;
        // missingId tracks the lookup in progress, so the exception at the end names the first
        // required view not found, e.g. progress_bar when the progress bar is absent.
        int missingId = com.privevel.artlab.R.id.progress_bar;
        CircularProgressIndicator progressBar = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView,
                com.privevel.artlab.R.id.progress_bar);
        if (progressBar != null) {
            missingId = com.privevel.artlab.R.id.textViewLoading;
            AppCompatTextView textViewLoading = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                    com.privevel.artlab.R.id.textViewLoading);
            if (textViewLoading != null) {
                binding = new BackgroundColorBinding(_root, _root, progressBar, textViewLoading);
                setContentView(_root);
                // A stored yearly unlock skips both the licence check and the billing query.
                if (AdsUtils.isYearlyUnlocked(this)) {
                    openTemplate();
                } else {
                    // When is_licence_checked in my_pref is true, the licence server is skipped
                    // and the subscription query decides.
                    if(getSharedPreferences("my_pref", MODE_PRIVATE).getBoolean("is_licence_checked", false)){
                        if(AdsUtils.isYearlyUnlocked(this)){
                            openTemplate();
                        }else{
                            checkSubscription();
                        }
                    }else{
                        mainHandler = new Handler(Looper.getMainLooper());

                        licenceCallback = new LicenceCallbackImpl();
                        String deviceId = Settings.Secure.getString(getContentResolver(),
                                Settings.Secure.ANDROID_ID);

                        ServerManagedPolicy policy = new ServerManagedPolicy(this,
                                new AESObfuscator(
                                        ConstantBytes.payload, getPackageName(), deviceId));

                        // The checker takes its key from the KEY_BASE string resource, and its
                        // answer arrives in LicenceCallbackImpl.
                        licenceChecker = new LicenseChecker(this, policy, getString(com.privevel.artlab.R.string.KEY_BASE));

                        startLicenceCheck();
                    }

                }
                // Returning here skips the throw below, which is reached only when a required view
                // is missing.
                return;
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void startLicenceCheck() {
        LicenseChecker licenceChecker = this.licenceChecker;
        // Does nothing unless onCreate took the licence-check path and created the checker.
        if (licenceChecker != null) {
            LicenseCheckerCallback licenceCallback = this.licenceCallback;
            licenceChecker.checkAccess(licenceCallback);
        }
    }

    public final void checkSubscription() {

        try {
            // LicenceCallback.INSTANCE receives purchase updates. The connection listener below
            // does the actual subscription read once setup finishes.
            billingClient = BillingClient.newBuilder(this).setListener(LicenceCallback.INSTANCE)
                    .enablePendingPurchases().build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(final BillingResult billingResult) {
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");

                    // Only this subscription query's response code is checked. Code 0, OK in the
                    // billing library, lets the purchase list be read.
                    final Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("subs");

                    Intrinsics.checkNotNullExpressionValue(purchasesResult,
                            "mBillingClient!!.queryPurchases(BillingClient.SkuType.SUBS)"
                    );

                    Integer responseCode = purchasesResult.getBillingResult().getResponseCode();

                    if (responseCode == 0) {
                        final Iterable<Purchase> purchases = purchasesResult.getPurchasesList();
                        if (purchases != null) {
                            for (Purchase purchase : purchases) {

                                // Only the sku_unlock_yearly product counts. State 1 is the
                                // library's PURCHASED value, so a pending purchase leaves
                                // isPurchased false.
                                if (Intrinsics.areEqual(purchase.getSku(), "sku_unlock_yearly")) {
                                    isPurchased = purchase.getPurchaseState() == 1;

                                    // Any unacknowledged purchase is acknowledged with its token.
                                    // A missing token throws before the request is sent, and
                                    // MinSdkResolver.SDK_LISTENER receives the response.
                                    if (!purchase.isAcknowledged()) {
                                        BillingClient client = billingClient;
                                        Intrinsics.checkNotNull(client);
                                        String purchaseToken = purchase.getPurchaseToken();
                                        if (purchaseToken == null) {
                                            throw new IllegalArgumentException("Purchase token must be set");
                                        }

                                        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchaseToken).build();

                                        client.acknowledgePurchase(params, MinSdkResolver.SDK_LISTENER);
                                    }

                                }
                            }
                        }
                    }
                    // The label stored with the unlock flag follows the result: txt_subscribed
                    // when purchased, otherwise txt_subscribe.
                    String subscription;
                    if (isPurchased) {
                        subscription = getString(com.privevel.artlab.R.string.txt_subscribed);
                    } else {
                        subscription = getString(com.privevel.artlab.R.string.txt_subscribe);
                    }

                    Intrinsics.checkNotNullExpressionValue(subscription,
                            "if (isPurchased) getString(R.string.txt_subscribed) else getString(\n" +
                                    "                            R.string.txt_subscribe\n" +
                                    "                        )"
                    );

                    AdsUtils.setYearlyUnlock(LicenceActivity.this, isPurchased, subscription);
                    openTemplate();
                }

                // A disconnect does nothing, so this path navigates only when
                // onBillingSetupFinished runs.
                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        } catch (Exception exception) {
            // An error while building the client or starting the connection still opens the
            // template, unless navigation has already begun.
            if (!handled) {
                openTemplate();
            }
        }
    }

    public final void openTemplate() {
        handled = true;
        // Only an ACTION_SEND intent whose MIME type starts with image/ supplies a URI from
        // EXTRA_STREAM. For example, image/png with a stream goes through ShareImageTask, while a
        // plain launch or a text/plain share opens TemplateActivity directly.
        String action = this.getIntent()
                .getAction();
        String type = this.getIntent().getType();
        Uri uri;
        if (Intrinsics.areEqual("android.intent.action.SEND", action) && type != null &&
                type.startsWith("image/")) {
            uri = (Uri) this.getIntent().getParcelableExtra("android.intent.extra.STREAM");
        } else {
            uri = null;
        }

        // unit stays null when no shared image URI was found, which selects the direct launch
        // below.
        Unit unit = null;
        if (uri != null) {

            AsyncTask _task = loadTask;
            if (_task != null) {
                _task.cancel(true);
            }

            loadTask = new ShareImageTask();
            loadTask.execute(new Uri[]{uri});
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            Intent intent = new Intent(this, TemplateActivity.class);
            startActivity(intent);
            // overridePendingTransition(0, 0) removes the transition animation, and finish takes
            // this screen off the back stack.
            this.overridePendingTransition(0, 0);
            this.finish();
        }
    }

    @Override
    public void onDestroy() {

        LicenseChecker checker = this.licenceChecker;
        if (checker != null) {
            // Releases the licence checker's resources before the activity is torn down.
            checker.onDestroy();
        }

        super.onDestroy();
    }

    public final void openTemplateWithImage(String imagePath) {
        handled = true;
        Intent intent = new Intent(this, TemplateActivity.class);
        // With a path, TemplateActivity gets FLAG_ACTIVITY_NEW_TASK and the image_path extra. A
        // null path starts it just like openTemplate's plain launch.
        if (imagePath != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("image_path", imagePath);
        }
        startActivity(intent);
        this.overridePendingTransition(0, 0);
        this.finish();
    }

    /**
     * Registered in a field initialiser so registration happens before the activity starts, as the
     * activity-result API requires. A missing result intent, output URI or resolvable file path
     * finishes this activity without opening the template.
     */
    public final ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri uri = UCrop.getOutput(data);
                        if (uri != null) {
                            String filePath = FileUtils.getPath(getApplicationContext(), uri);
                            if (filePath != null) {
                                openTemplateWithImage(filePath);
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    // A crop that did not return RESULT_OK goes to
                    // ImageCropHelper.handleUcropError, and then this activity finishes.
                    ImageCropHelper.handleUcropError(result);
                    finish();
                }
            });

    public final class ShareImageTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background copy and shows progress text on the
            // loading screen.
            AppCompatTextView appCompatTextView = (AppCompatTextView) binding.labelView;
            appCompatTextView.setText(getString(com.privevel.artlab.R.string.txt_getting_shared_image));
        }

        @Override
        public Object doInBackground(Object[] values) {
            Uri[] params = (Uri[]) values;
            Intrinsics.checkNotNullParameter(params, "params");
            File file = null;
            try {
                // Image URI received from the sharing Intent
                Uri imageUri = params[0];
                // The stream is decoded to a bitmap and re-encoded as JPEG at quality 100 into the
                // app cache directory, named File_ plus the current milliseconds. A stream that
                // does not decode leaves file null.
                if (imageUri != null) {
                    InputStream inputStream = LicenceActivity.this.getContentResolver().openInputStream(imageUri);
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (bitmap != null) {
                        file = DensityUtils.saveBitmap(new File(AppFileUtils.getMyCacheDir(LicenceActivity.this), "File_" + System.currentTimeMillis() + ".jpeg"), bitmap, Bitmap.CompressFormat.JPEG, 100);
                    }
                }
            } catch (Exception e) {
                // Any failure is logged, and the task returns null, which onPostExecute handles by
                // opening the template without an image.
                e.printStackTrace();
            }
            return file;
        }

        @Override
        public void onPostExecute(Object value) {
            File result = (File) value;
            super.onPostExecute(result);
            // A cancelled task does nothing here, so only the task openTemplate started last
            // navigates.
            if (!isCancelled()) {
                Unit unitValue;
                File it = result;
                if (it == null) {
                    unitValue = null;
                } else {

                    AppCompatTextView appCompatTextView = (AppCompatTextView) binding.labelView;
                    appCompatTextView.setText(getString(com.privevel.artlab.R.string.txt_starting_crop));
                    Uri uri = Uri.fromFile(it);
                    Intrinsics.checkNotNullExpressionValue(uri, "fromFile(it)");

                    // The cropped result comes back through cropLauncher's callback.
                    Intent intent = ImageCropHelper.createCropIntent(LicenceActivity.this, uri, null, false, 0, "unsplash_", 10);
                    cropLauncher.launch(intent, null);
                    unitValue = Unit.INSTANCE;
                }
                if (unitValue == null) {

                    AppCompatTextView appCompatTextView = (AppCompatTextView) binding.labelView;
                    appCompatTextView.setText("");
                    openTemplateWithImage(null);
                }
            }
        }
    }

    public final class LicenceCallbackImpl implements LicenseCheckerCallback {
        @Override
        public void allow(int reason) {
            // An answer that arrives while the activity is finishing is ignored.
            if (isFinishing()) {
                return;
            }
            // Records the licence flag, then lets the subscription query decide when to open the
            // template.
            AdsUtils.setLicenceChecked(LicenceActivity.this);

            checkSubscription();
        }

        @Override
        public void applicationError(int i) {
            // An application error is handled like allow: the flag is stored and the subscription
            // query runs, though without the isFinishing guard.
            AdsUtils.setLicenceChecked(LicenceActivity.this);

            int result = LicenceActivity.NO_RESULT;

            checkSubscription();
        }

        @Override
        public void dontAllow(int i) {
            if (isFinishing()) {
                return;
            }

            // z is true only for reason code 291. It is handed to InstallationJob, which runs on
            // the main looper; nothing runs if mainHandler is null.
            boolean z = i == 291;
            Handler mainHandler2 = mainHandler;
            if (mainHandler2 != null) {
                mainHandler2.post(new InstallationJob(LicenceActivity.this, z));
            }
        }
    }

}
