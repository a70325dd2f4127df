/*
 * Application subclass whose onCreate runs once per process, before any activity, to set up
 * app-wide services. It starts analytics, the API settings and the Mobile Ads SDK with a
 * test-device list. It then initialises the shared ImageLoader singleton with its thread pool,
 * caches, downloader and decoder, so later code can load images through ImageLoader.getInstance().
 */
package com.privevel.artlab.editing.app;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import com.privevel.artlab.editing.network.ApiSettings;

import app.cache.ComparatorBitmapCache;
import app.cache.LruBitmapCache;
import app.licence.EmptyCallback;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics.getInstance(this);
        ApiSettings.init(this);

        // Mobile Ads SDK initialisation
        EmptyCallback listener = EmptyCallback.INSTANCE;
        // EmptyCallback is the completion listener, so nothing in this method waits for the SDK to
        // finish starting.
        MobileAds.initialize(this, listener);

        // The list is cleared and then filled from a one-element Kotlin list. The built
        // configuration marks that device for test ads on later ad requests.
        ArrayList<String> testDeviceIds = new ArrayList<String>();
        testDeviceIds.clear();
        testDeviceIds.addAll(CollectionsKt.listOf("4082DD11BD9FDB144B9BD18462286D1E"));
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());

        // Image loader configuration
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // getDir with mode 0 (MODE_PRIVATE) creates the private directory app_image_loader if
        // needed and returns it. UnlimitedDiskCache stores files there with no size cap.
        File cacheDir = new ContextWrapper(applicationContext).getDir("image_loader", 0);
        // Ten loader threads at priority 5 take queued tasks newest-first (LIFO), so the most
        // recently requested images load first. The memory cache is an LruBitmapCache built with
        // 104857600 (100 × 1024 × 1024) and wrapped in ComparatorBitmapCache, together with the
        // library's fuzzy key comparator. BaseImageDecoder(false) turns off decoder logging.
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(applicationContext)
                .threadPriority(5)
                .threadPoolSize(10)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new ComparatorBitmapCache(new LruBitmapCache(104857600), MemoryCacheUtils.createFuzzyKeyComparator()))
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .imageDownloader(new BaseImageDownloader(applicationContext))
                .imageDecoder(new BaseImageDecoder(false));
        ImageLoader.getInstance().init(builder.build());
        // Both debug and ordinary log output from the image loader are switched off.
        L.writeDebugLogs(false);
        L.writeLogs(false);
    }

    public static final int DEFAULT_FLAGS = 0;
}
