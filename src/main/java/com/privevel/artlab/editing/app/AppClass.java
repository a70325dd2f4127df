package com.privevel.artlab.editing.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.hj;
import com.google.android.gms.internal.ads.t6_2;
import com.google.android.gms.internal.ads.u6_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import util.ads.AdsUtils;

import app.licence.EmptyCallback;

import app.imageloader.e_2;
import app.imageloader.g_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import l2.r_2;

import lb.a_2;

import app.binding.panels.em;
import app.binding.panels.jc_2;
import app.binding.panels.kd_2;
import app.binding.panels.pd_2;

import ob.c_2;
import ob.d_2;

public final class AppClass extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics.getInstance(this);

        // Mobile Ads SDK initialisation
        EmptyCallback listener = EmptyCallback.INSTANCE;
        u6_2 settings = u6_2.a();
        synchronized (settings.b) {
            if (settings.d) {
                u6_2.a().a.add(listener);
            } else if (settings.e) {
                settings.c();
            } else {
                settings.d = true;
                u6_2.a().a.add(listener);
                try {
                    if (hj.s == null) {
                        hj.s = new hj(14);
                    }
                    hj.s.u(this, null);
                    settings.d(this);
                    settings.c.Q2(new t6_2(settings));
                    settings.c.s2(new ga_2());
                    settings.c.b();
                    settings.c.P3(null, new k5.b_2<>(null));
                    Objects.requireNonNull(settings.f);
                    Objects.requireNonNull(settings.f);
                    pd_2.a(this);
                    kd_2<Boolean> flag = pd_2.c3;
                    if (!jc_2.d.c.a(flag).booleanValue() && !settings.b().endsWith("0")) {
                        AdsUtils.logInfo("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settings.g = new hj(settings);
                        em.b.post(new r_2(settings, listener));
                    }
                } catch (RemoteException e) {
                    AdsUtils.logError("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        ArrayList<String> testDeviceIds = new ArrayList<String>();
        testDeviceIds.clear();
        testDeviceIds.addAll(CollectionsKt.listOf("40C62F4F783285973E790D1C1E649045"));

        // Image loader configuration
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        File cacheDir = new ContextWrapper(applicationContext).getDir("image_loader", 0);
        e_2.b_2 builder = new e_2.b_2(applicationContext);
        if (builder.b != null || builder.c != null) {
            c_2.e("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.g = 5;
        if (builder.b != null || builder.c != null) {
            c_2.e("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.f = 10;
        builder.h = true;
        if (builder.b != null || builder.c != null) {
            c_2.e("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.i = 2;
        builder.j = new fb.b_2(104857600);
        db.b_2 diskCache = new db.b_2(cacheDir);
        if (builder.l != null) {
            c_2.e("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        builder.k = diskCache;
        builder.m = new a_2(applicationContext);
        builder.n = new jb.a_2(false);
        if (builder.b == null) {
            builder.b = gb.a_2.a(builder.f, builder.g, builder.i);
        } else {
            builder.d = true;
        }
        if (builder.c == null) {
            builder.c = gb.a_2.a(builder.f, builder.g, builder.i);
        } else {
            builder.e = true;
        }
        if (builder.k == null) {
            if (builder.l == null) {
                builder.l = new m4.r_2(2);
            }
            Context context = builder.a;
            m4.r_2 nameGenerator = builder.l;
            File cacheRoot = g0.a_2.d(context, false);
            File imagesDir = new File(cacheRoot, "uil-images");
            File reserveDir = imagesDir.exists() || imagesDir.mkdir() ? imagesDir : cacheRoot;
            File mainDir = g0.a_2.d(context, true);
            builder.k = new db.b_2(mainDir, reserveDir, nameGenerator);
        }
        if (builder.j == null) {
            Context context = builder.a;
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            int memoryClass = activityManager.getMemoryClass();
            // 0x100000 is the large heap application flag
            boolean largeHeap = (context.getApplicationInfo().flags & 0x100000) != 0;
            int cacheSize = (largeHeap ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            builder.j = new fb.b_2(cacheSize);
        }
        if (builder.h) {
            builder.j = new fb.a_2(builder.j, new d_2());
        }
        if (builder.m == null) {
            Context context = builder.a;
            builder.m = new a_2(context);
        }
        if (builder.n == null) {
            builder.n = new jb.a_2(false);
        }
        if (builder.o == null) {
            builder.o = new gb.c_2.b_2().a();
        }
        e_2 configuration = new e_2(builder, null);
        gb.d_2 loader = gb.d_2.c();
        synchronized (loader) {
            if (loader.a == null) {
                c_2.a("Initialize ImageLoader with configuration");
                loader.b = new g_2(configuration);
                loader.a = configuration;
            } else {
                c_2.e("Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }
        c_2.a = false;
        c_2.b = false;
    }

    public static final int DEFAULT_FLAGS = 0;
}
