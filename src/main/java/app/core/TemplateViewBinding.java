package app.core;

import com.privevel.artlab.R;

import java.security.MessageDigest;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Holds the views of one inflated layout, or the arguments of one token request, in five untyped
 * slots; the constructor used fixes kind, and readers must cast each slot back to the type that
 * constructor took.
 */
final public class TemplateViewBinding {
    // Selects which layout or task this instance holds.
    public final int kind;
    public final Object rootView;
    public final Object firstView;
    /**
     * secondView and thirdView are not final and stay null for kind 0, which never assigns them.
     */
    public Object secondView;
    public Object thirdView;
    public final Object extraData;

    /**
     * Each constructor sets kind from its parameter types, so a slot's real type is known only
     * together with kind; a cast that does not match it throws ClassCastException.
     */
    public TemplateViewBinding(android.view.View rootView, androidx.appcompat.widget.AppCompatImageView firstView, androidx.appcompat.widget.AppCompatImageView secondView, androidx.constraintlayout.widget.ConstraintLayout thirdView, androidx.appcompat.widget.AppCompatSeekBar extraData) {
        kind = 8;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.extraData = extraData;
    }
    public TemplateViewBinding(android.view.View rootView, androidx.appcompat.widget.AppCompatImageView firstView, androidx.appcompat.widget.AppCompatImageView secondView, androidx.constraintlayout.widget.ConstraintLayout thirdView, com.lanrator.lib.constant.views.recycler.CircleRecyclerView2 extraData) {
        kind = 7;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.extraData = extraData;
    }
    public TemplateViewBinding(android.view.View rootView, androidx.constraintlayout.widget.ConstraintLayout firstView, androidx.recyclerview.widget.RecyclerView secondView, com.evrolix.mycolorpicker.views.HueSeekBar thirdView, com.google.android.material.slider.Slider extraData) {
        kind = 6;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.extraData = extraData;
    }
    public TemplateViewBinding(android.widget.LinearLayout rootView, androidx.appcompat.widget.AppCompatImageView firstView, com.google.android.material.button.MaterialButton secondView, android.widget.ProgressBar thirdView, androidx.appcompat.widget.AppCompatTextView extraData) {
        kind = 11;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.extraData = extraData;
    }
    public TemplateViewBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton firstView, android.widget.LinearLayout secondView, android.widget.ProgressBar thirdView, androidx.appcompat.widget.AppCompatTextView extraData) {
        kind = 12;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.extraData = extraData;
    }
    public TemplateViewBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout firstView, androidx.appcompat.widget.AppCompatEditText secondView, com.google.android.material.button.MaterialButton thirdView, com.google.android.material.button.MaterialButton extraData) {
        kind = 4;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.extraData = extraData;
    }
    public TemplateViewBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.appbar.AppBarLayout firstView, androidx.constraintlayout.widget.ConstraintLayout secondView, androidx.recyclerview.widget.RecyclerView thirdView, androidx.appcompat.widget.Toolbar extraData) {
        kind = 3;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.extraData = extraData;
    }
    public TemplateViewBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.button.MaterialButton firstView, com.google.android.material.button.MaterialButton secondView, com.google.android.material.card.MaterialCardView thirdView, androidx.appcompat.widget.AppCompatImageView extraData) {
        kind = 5;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.extraData = extraData;
    }
    public TemplateViewBinding(com.google.android.material.card.MaterialCardView rootView, com.google.android.material.card.MaterialCardView firstView, androidx.appcompat.widget.AppCompatImageView secondView, androidx.appcompat.widget.AppCompatImageView thirdView, androidx.constraintlayout.widget.ConstraintLayout extraData) {
        kind = 10;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.extraData = extraData;
    }
    /* Kind 2 and fetchInstanceToken below are firebase-iid 21.1.0 internals that R8 merged into this
     * class; nothing calls them and that library is not on Maven Central, so they stay out of the build.
    public TemplateViewBinding(com.google.firebase.iid.FirebaseInstanceId rootView, java.lang.String firstView, java.lang.String secondView, java.lang.String thirdView, com.google.firebase.iid.c_2.a_2 extraData) {
        kind = 2;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.extraData = extraData;
    }

    */
    /**
     * Parameter order differs here: rootView is the fourth argument, not the first, so positional
     * calls must follow this signature.
     */
    public TemplateViewBinding(java.lang.String firstView, java.lang.String secondView, java.lang.String thirdView, java.lang.String rootView, java.lang.String extraData) {
        kind = 1;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.rootView = rootView;
        this.extraData = extraData;
    }

    /**
     * Kind 0 keeps the application context rather than the passed one, so the instance does not
     * hold on to a shorter-lived context.
     */
    public TemplateViewBinding(android.content.Context context, java.lang.String name) {
        kind = 0;
        rootView = context.getApplicationContext();
        firstView = name;
        // A TreeMap keeps its keys sorted, so iteration order follows the key order, not insertion
        // order.
        extraData = new java.util.TreeMap();
    }

    static public app.core.TemplateViewBinding inflateSingleChild(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root; passing true would
        // return parent and break the cast below.
        android.view.View root = inflater.inflate(R.layout.template_single_child_1, parent, false);
        // The root is attached before the child lookups, so if a lookup fails it stays in parent
        // even though the exception is thrown. A null parent with attachToParent true throws here.
        if(attachToParent) parent.addView(root);
        com.google.android.material.card.MaterialCardView maxSpecificCardView = (com.google.android.material.card.MaterialCardView) root;
        int id = R.id.imageViewPro;
        // id always holds the last ID looked up, so the exception below names the first required
        // view that was missing.
        androidx.appcompat.widget.AppCompatImageView imageViewPro = (androidx.appcompat.widget.AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (imageViewPro != null) {
            id = R.id.itemImage;
            androidx.appcompat.widget.AppCompatImageView itemImage = (androidx.appcompat.widget.AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (itemImage != null) {
                id = R.id.itemImageParent;
                androidx.constraintlayout.widget.ConstraintLayout itemImageParent = (androidx.constraintlayout.widget.ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (itemImageParent != null) {
                    // The card is both the root and the first slot, so either field reaches it.
                    return new app.core.TemplateViewBinding(maxSpecificCardView, maxSpecificCardView, imageViewPro, itemImage, itemImageParent);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    static public app.core.TemplateViewBinding inflateFooter(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.template_single_child_footer, parent, false);
        if(attachToParent) parent.addView(root);
        int id = R.id.imageView;
        androidx.appcompat.widget.AppCompatImageView imageView = (androidx.appcompat.widget.AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (imageView != null) {
            id = R.id.materialButton;
            com.google.android.material.button.MaterialButton materialButton = (com.google.android.material.button.MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (materialButton != null) {
                id = R.id.progressBar;
                android.widget.ProgressBar progressBar = (android.widget.ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (progressBar != null) {
                    id = R.id.textView;
                    androidx.appcompat.widget.AppCompatTextView textView = (androidx.appcompat.widget.AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (textView != null) {
                        return new app.core.TemplateViewBinding((android.widget.LinearLayout) root, imageView, materialButton, progressBar, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    static public app.core.TemplateViewBinding inflateLoadingFooter(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.unsplash_photo_child_loading_footer, parent, false);
        if(attachToParent) parent.addView(root);
        int id = R.id.buttonNoData;
        com.google.android.material.button.MaterialButton buttonNoData = (com.google.android.material.button.MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (buttonNoData != null) {
            android.widget.LinearLayout linearLayout = (android.widget.LinearLayout) root;
            id = R.id.progressBarLoading;
            android.widget.ProgressBar progressBar = (android.widget.ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (progressBar != null) {
                id = R.id.textViewNoData;
                androidx.appcompat.widget.AppCompatTextView textViewNoData = (androidx.appcompat.widget.AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (textViewNoData != null) {
                    // The LinearLayout root fills both rootView and secondView.
                    return new app.core.TemplateViewBinding(linearLayout, buttonNoData, linearLayout, progressBar, textViewNoData);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Every kind takes the same cast, so this throws ClassCastException unless rootView is a
     * LinearLayout (kinds 11 and 12).
     */
    public android.widget.LinearLayout getLinearRoot() {
        switch (kind) {
            case 11: return (android.widget.LinearLayout) rootView;
            default: return (android.widget.LinearLayout) rootView;
        }
    }

    /**
     * Valid only for kinds whose root is a ConstraintLayout (3, 4 and 5); other kinds throw
     * ClassCastException.
     */
    public androidx.constraintlayout.widget.ConstraintLayout getConstraintRoot() {
        switch (kind) {
            case 5: return (androidx.constraintlayout.widget.ConstraintLayout) rootView;
            case 4: return (androidx.constraintlayout.widget.ConstraintLayout) rootView;
            case 3: return (androidx.constraintlayout.widget.ConstraintLayout) rootView;
            default: return (androidx.constraintlayout.widget.ConstraintLayout) rootView;
        }
    }

    /* firebase-iid 21.1.0 internals (see kind 2 above), out of the build:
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
    */
}
