package app.core;

import java.security.MessageDigest;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Kind 2 of TemplateViewBinding as the first commit held it: an instance-token request of
 * firebase-iid 21.1.0 (GmsRpc internals) that R8 had merged into the binding class. Nothing calls
 * it, and its library is not on Maven Central, so this file stays out of the build.
 */
final class InstanceTokenRequest {
    public final Object rootView;
    public final Object firstView;
    public Object secondView;
    public Object thirdView;
    public final Object extraData;

    public InstanceTokenRequest(com.google.firebase.iid.FirebaseInstanceId rootView, java.lang.String firstView, java.lang.String secondView, java.lang.String thirdView, com.google.firebase.iid.c_2.a_2 extraData) {
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.extraData = extraData;
    }

    // Builds the token request bundle, sends it and chains the result handlers.
    public com.google.android.gms.tasks.c_2 fetchInstanceToken() {
        // These casts assume the kind 2 constructor; any other kind fails here before a request is
        // built.
        com.google.firebase.iid.FirebaseInstanceId fiid = (com.google.firebase.iid.FirebaseInstanceId) this.rootView;
        java.lang.String name = (java.lang.String) this.firstView;
        java.lang.String sender = (java.lang.String) this.secondView;
        java.lang.String scope = (java.lang.String) this.thirdView;
        com.google.firebase.iid.c_2.a_2 callback = (com.google.firebase.iid.c_2.a_2) this.extraData;
        o8.e_2 rpc = fiid.d;
        Objects.requireNonNull(rpc);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("scope", scope);
        bundle.putString("sender", sender);
        // subtype is sent with the same value as sender.
        bundle.putString("subtype", sender);
        bundle.putString("appid", name);
        com.google.firebase.a_2 firebaseApp = rpc.a;
        firebaseApp.a();
        bundle.putString("gmp_app_id", firebaseApp.c.b);
        com.google.firebase.iid.a_2 packageMetadata = rpc.b;
        int gmsVersion;
        // The lock makes the read and the caching one step, so concurrent callers do not both
        // query the package manager and overwrite each other.
        synchronized (packageMetadata) {
            // A value of 0 means not yet read. If the package is not found it stays 0, so the
            // lookup is retried on every call and 0 is sent.
            if (packageMetadata.d == 0) {
                android.content.pm.PackageInfo packageInfo = packageMetadata.c("com.google.android.gms");
                if (packageInfo != null) {
                    packageMetadata.d = packageInfo.versionCode;
                }
            }
            gmsVersion = packageMetadata.d;
        }
        bundle.putString("gmsv", Integer.toString(gmsVersion));
        bundle.putString("osv", Integer.toString(android.os.Build.VERSION.SDK_INT));
        bundle.putString("app_ver", rpc.b.a());
        com.google.firebase.iid.a_2 packageMetadata2 = rpc.b;
        java.lang.String appVersionName;
        synchronized (packageMetadata2) {
            // Filled lazily on first use under the same lock, then reused.
            if (packageMetadata2.c == null) {
                packageMetadata2.d();
            }
            appVersionName = packageMetadata2.c;
        }
        bundle.putString("app_ver_name", appVersionName);
        com.google.firebase.a_2 firebaseApp2 = rpc.a;
        firebaseApp2.a();
        java.lang.String appName = firebaseApp2.b;
        java.lang.String appNameHash;
        try {
            // getBytes() with no charset uses the platform default encoding, so names outside
            // ASCII hash according to that default.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(appName.getBytes());
            // Flags 11 are NO_PADDING (1) | NO_WRAP (2) | URL_SAFE (8). A 20-byte SHA-1 digest
            // gives 160 bits, which is 27 Base64 characters with no padding and no newline.
            appNameHash = android.util.Base64.encodeToString(digest, 11);
        } catch (java.security.NoSuchAlgorithmException unused) {
            appNameHash = "[HASH-ERROR]";
        }
        bundle.putString("firebase-app-name-hash", appNameHash);
        // A failed or empty auth token does not abort the request; it is logged and the header is
        // left out.
        try {
            java.lang.String authToken = com.google.android.gms.tasks.d_2.a(rpc.f.a(false)).a();
            if (!android.text.TextUtils.isEmpty(authToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken);
            } else {
                android.util.Log.w("FirebaseInstanceId", "FIS auth token is empty");
            }
        } catch (java.util.concurrent.ExecutionException | java.lang.InterruptedException e) {
            android.util.Log.e("FirebaseInstanceId", "Failed to get FIS auth token", e);
        }

        bundle.putString("cliv", "fiid-21.1.0");
        n8.e_2 heartbeatInfo = rpc.e.get();
        y8.h_2 userAgent = rpc.d.get();
        // The client log headers are added only when both providers return non-null and the
        // heartbeat value is not 1; otherwise the request goes out without them.
        if (heartbeatInfo != null) {
            if (userAgent != null) {
                int logType = heartbeatInfo.a("fire-iid");
                if (logType != 1) {
                    bundle.putString("Firebase-Client-Log-Type", Integer.toString(a0.g_2.b(logType)));
                    bundle.putString("Firebase-Client", userAgent.a());
                }
            }
        }
        com.google.android.gms.tasks.c_2 rpcTask = rpc.c.a(bundle);
        Executor executor = o8.b_2.a;
        // Runnable::run serves as an executor, so the first and last continuations run inline on
        // whichever thread completes the task before them.
        return rpcTask.f(Runnable::run, new y8.d_2(rpc)).n(fiid.a, new d2.g_2(fiid, sender, scope, name))
                .d(Runnable::run, new k1.j_2(fiid, callback));
    }
}
