/*
 * Adapts OkHttp's Platform to Android by handing TLS socket work to a list of socket adapters
 * fixed at construction. Each socket method scans that list in order and uses the first adapter
 * that claims the socket or factory, so list order sets priority. Chain cleaning uses the
 * platform's X509TrustManagerExtensions when it accepts the trust manager, and cleartext rules
 * come from the system NetworkSecurityPolicy.
 */
package tls;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class AndroidPlatform extends Platform {
    public static final AndroidPlatform Companion = null;

    /**
     * Computed once at class load: true only on Android at API 29 or later.
     */
    public static final boolean isSupported = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
    public final List<SocketAdapter> socketAdapters;

    public AndroidPlatform() {
        // Candidates in priority order: the Android 10 adapter only on a Dalvik VM at API 29+,
        // then deferred adapters for the Play provider, Conscrypt and BouncyCastle. listOfNotNull
        // drops the first entry when it is null.
        List adapters = CollectionsKt.listOfNotNull(new SocketAdapter[]{(Intrinsics.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29 ? 1 : 0) != 0 ? new Android10SocketAdapter() : null, new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory()), new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory()), new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())});
        ArrayList supportedAdapters = new ArrayList();
        Iterator iterator = ((ArrayList) adapters).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            SocketAdapter adapter = (SocketAdapter) iterator.next();
            // Only adapters reporting support are kept, so the list may be empty and every lookup
            // below then finds nothing.
            if (adapter.isSupported()) {
                supportedAdapters.add(adapter);
            }
        }

        this.socketAdapters = supportedAdapters;
    }

    @Override
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        X509TrustManagerExtensions extensions = null;
        try {
            // The constructor throws IllegalArgumentException for a trust manager it cannot wrap;
            // extensions stays null and OkHttp's default cleaner is used.
            extensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException unused) {
        }

        return extensions == null ? super.buildCertificateChainCleaner(trustManager) : new AndroidCertificateChainCleaner(trustManager, extensions);
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        // The first matching adapter wins. With no match the socket is left unconfigured and no
        // error is raised.
        Iterator<SocketAdapter> iterator = this.socketAdapters.iterator();
        Object match;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            Object candidate = iterator.next();
            if (((SocketAdapter) candidate).matchesSocket(sslSocket)) {
                match = candidate;
                break;
            }
        }

        SocketAdapter adapter = (SocketAdapter) match;
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }

    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        // Same first-match scan; null when no adapter claims the socket.
        Iterator<SocketAdapter> iterator = this.socketAdapters.iterator();
        Object match;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            Object candidate = iterator.next();
            if (((SocketAdapter) candidate).matchesSocket(sslSocket)) {
                match = candidate;
                break;
            }
        }

        SocketAdapter adapter = (SocketAdapter) match;
        return adapter == null ? null : adapter.getSelectedProtocol(sslSocket);
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // Defers to the system policy for this host; a null hostname is rejected by the check
        // above.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    @Override
    public X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        // Matches on the factory instead of a socket; null when no adapter recognizes it.
        Iterator<SocketAdapter> iterator = this.socketAdapters.iterator();
        Object match;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            Object candidate = iterator.next();
            if (((SocketAdapter) candidate).matchesSocketFactory(sslSocketFactory)) {
                match = candidate;
                break;
            }
        }

        SocketAdapter adapter = (SocketAdapter) match;
        return adapter == null ? null : adapter.trustManager(sslSocketFactory);
    }
}
