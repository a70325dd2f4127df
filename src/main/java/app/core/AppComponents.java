/*
 * Gathers one instance of each helper the app uses into a single holder, built when the class is
 * first used and reached through INSTANCE. The constructor creates every object into a local first
 * and only then copies them into public final fields, so no field is reassigned afterward. Nothing
 * here links the objects to each other: each is built on its own, and one field takes an existing
 * static value instead of a new object.
 */
package app.core;

import com.google.android.gms.ads.internal.util.o_2;
import com.google.android.gms.internal.ads.bu;
import com.google.android.gms.internal.ads.c7_2;
import com.google.android.gms.internal.ads.ce_2;
import com.google.android.gms.internal.ads.fa_2;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.je_2;
import com.google.android.gms.internal.ads.ke_2;
import com.google.android.gms.internal.ads.l2_2;
import com.google.android.gms.internal.ads.qd_2;
import com.google.android.gms.internal.ads.w9_2;
import com.google.android.gms.internal.ads.y1_2;
import com.google.android.gms.internal.ads.yb_2;

import m4.q_2;
import m4.r_2;

import app.binding.panels.ao;
import app.binding.panels.it;
import app.binding.panels.qj;
import app.binding.panels.rm;

import n4.s0_2;
import n4.t0_2;
import n4.u0_2;
import n4.z_2;

final public class AppComponents {
    /**
     * Built during class initialization, so the first access to AppComponents runs the constructor
     * below; an exception from any nested constructor surfaces as ExceptionInInitializerError and
     * leaves the class unusable.
     */
    public static final app.core.AppComponents INSTANCE = new app.core.AppComponents();

    public final m4.a_2 configStore;
    public final g3.g_2 executorService;
    public final o_2 utilHandler;
    public final ff fileCache;
    public final n4.b_2 deviceInfo;
    public final y1_2 requestQueue;
    public final ce_2 signalCollector;
    public final n4.c_2 appInfoProvider;
    public final l2_2 networkMonitor;
    public final h5.c_2 adIdProvider;
    public final com.google.android.gms.ads.internal.b_2 sessionManager;
    public final c7_2 analyticsTracker;
    public final com.google.android.gms.ads.internal.util.b_2 timeSource;
    public final it scheduler;
    public final je_2 mediaStore;
    public final w9_2 rawDataCache;
    public final z_2 permissionChecker;
    public final q_2 settingsReader;
    public final r_2 uriParser;
    public final fa_2 bitmapLoader;
    public final l2.q_2 jsonCodec;
    public final qj eventDispatcher;
    public final bu featureFlags;
    public final qd_2 scriptRunner;
    public final com.google.android.gms.ads.internal.util.m_2 hashUtil;
    public final ao dataBundle;
    public final rm logWriter;

    /**
     * Each final field must be assigned exactly once on this path, so adding a field means adding
     * both its local and its assignment here, or the class does not compile.
     */
    public AppComponents() {
        m4.a_2 configStore = new m4.a_2(0);
        g3.g_2 executorService = new g3.g_2(1);
        o_2 utilHandler = new o_2();
        ff fileCache = new ff(0);
        // Picks the device helper matching the running API level.
        s0_2 deviceInfo = android.os.Build.VERSION.SDK_INT >= 28 ? new com.google.android.gms.ads.internal.util.a_2() :
                android.os.Build.VERSION.SDK_INT >= 26 ? new u0_2() :
                        android.os.Build.VERSION.SDK_INT >= 24 ? new t0_2() :
                                new s0_2();
        y1_2 networkQueue = new y1_2();
        ce_2 signalCollector = new ce_2();
        n4.c_2 appInfoProvider = new n4.c_2();
        l2_2 networkMonitor = new l2_2();
        // Reads the current value of a static field instead of constructing, so this field refers
        // to the same object as any other code reading h5.f_2.a at that moment.
        h5.c_2 idProvider = h5.f_2.a;
        com.google.android.gms.ads.internal.b_2 sessionManager = new com.google.android.gms.ads.internal.b_2();
        c7_2 analyticsTracker = new c7_2(0);
        com.google.android.gms.ads.internal.util.b_2 timeSource = new com.google.android.gms.ads.internal.util.b_2();
        it scheduler = new it(7, null);
        je_2 mediaStore = new je_2(0);
        w9_2 rawDataCache = new w9_2();
        z_2 permissionChecker = new z_2();
        q_2 settingsReader = new q_2(0);
        r_2 uriParser = new r_2(0);
        fa_2 bitmapLoader = new fa_2(0);
        l2.q_2 jsonCodec = new l2.q_2(3);
        // The local uses the raw type ke_2, and its assignment to the field declared as qj
        // compiles only because ke_2 is assignable to qj.
        ke_2 eventDispatcher = new ke_2<>(new d0.d_2(5), new yb_2());
        bu featureFlags = new bu(2);
        qd_2 scriptRunner = new qd_2();
        com.google.android.gms.ads.internal.util.m_2 hashUtil = new com.google.android.gms.ads.internal.util.m_2();
        ao dataBundle = new ao();
        rm logWriter = new rm();
        this.configStore = configStore;
        this.executorService = executorService;
        this.utilHandler = utilHandler;
        this.fileCache = fileCache;
        // On API 27, for example, the chain above skips the 28 branch and yields a u0_2; all four
        // choices must be assignable to the field's declared type n4.b_2.
        this.deviceInfo = deviceInfo;
        // The local named networkQueue is what ends up in requestQueue.
        this.requestQueue = networkQueue;
        this.signalCollector = signalCollector;
        this.appInfoProvider = appInfoProvider;
        this.networkMonitor = networkMonitor;
        this.adIdProvider = idProvider;
        this.sessionManager = sessionManager;
        this.analyticsTracker = analyticsTracker;
        this.timeSource = timeSource;
        this.scheduler = scheduler;
        this.mediaStore = mediaStore;
        this.rawDataCache = rawDataCache;
        this.permissionChecker = permissionChecker;
        this.settingsReader = settingsReader;
        this.uriParser = uriParser;
        this.bitmapLoader = bitmapLoader;
        this.jsonCodec = jsonCodec;
        this.eventDispatcher = eventDispatcher;
        this.featureFlags = featureFlags;
        this.scriptRunner = scriptRunner;
        this.hashUtil = hashUtil;
        this.dataBundle = dataBundle;
        this.logWriter = logWriter;
    }
}
