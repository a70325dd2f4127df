package app.callback;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.SearchView;

import app.binding.LayoutSizeBinding;
import app.download.DownloadCallback;
import app.layoutsize.LayoutSizeAdapter;
import app.licence.ShareActivity;

import com.android.volley.VolleyError;
import com.google.firebase.encoders.EncodingException;
import com.privevel.artlab.editing.background.BackgroundDetailsActivity;
import com.privevel.artlab.editing.background.pixabay.Pixabay2Activity;
import com.privevel.artlab.editing.background.unsplash.UnsplashActivity;
import com.privevel.artlab.editing.home.LayoutSizeActivity;
import com.privevel.artlab.editing.network.NetworkCallManager;
import com.privevel.artlab.editing.network.controller.TemplateListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Shared callback implementation; {@code kind} tells which type of object {@code target} holds
 * and how each callback is handled.
 */
public final class DispatchingCallback implements t.a_2, c4.n_2.d_2, v7.a_2, com.google.android.gms.tasks.a_2, h.b_2,
        SearchView.k_2, com.android.volley.e_2.a_2 {

    /**
     * Every method casts target to one fixed type without checking kind, so calling a method that
     * does not match the constructor used throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    /**
     * The kind numbers set here are the ones the switch statements test, so renumbering a
     * constructor changes which branch it reaches.
     */
    public DispatchingCallback(v3.b_2 backend){ this.target = backend; this.kind = 1; }
    public DispatchingCallback(c4.s_2 databaseHelper){ this.target = databaseHelper; this.kind = 2; }
    public DispatchingCallback(t7.b_2 logger){ this.target = logger; this.kind = 3; }
    public DispatchingCallback(CountDownLatch countDownLatch){ this.target = countDownLatch; this.kind = 4; }
    public DispatchingCallback(ShareActivity shareActivity){ this.target = shareActivity; this.kind = 5; }
    public DispatchingCallback(BackgroundDetailsActivity backgroundDetailsActivity){ this.target = backgroundDetailsActivity; this.kind = 6; }
    public DispatchingCallback(Pixabay2Activity pixabay2Activity){ this.target = pixabay2Activity; this.kind = 7; }
    public DispatchingCallback(UnsplashActivity unsplashActivity){ this.target = unsplashActivity; this.kind = 8; }
    public DispatchingCallback(LayoutSizeActivity layoutSizeActivity){ this.target = layoutSizeActivity; this.kind = 9; }
    public DispatchingCallback(DownloadCallback downloadCallback){ this.target = downloadCallback; this.kind = 10; }
    public DispatchingCallback(TemplateListener templateListener){ this.target = templateListener; this.kind = 11; }

    /**
     * Kinds 5 and 6 delegate to their activities; every other kind is cast to LayoutSizeActivity,
     * so only kinds 5, 6 and 9 may call this.
     */
    @Override
    public void b(Object resultObj) {
        switch (kind) {
            case 5:
                ShareActivity.onMailEditResult((ShareActivity) target, (h.a_2) resultObj);
                return;
            case 6:
                BackgroundDetailsActivity.onBackgroundResult((BackgroundDetailsActivity) target, (h.a_2) resultObj);
                return;
            default:
                {
                    LayoutSizeActivity activity = (LayoutSizeActivity) target;
                    h.a_2 result = (h.a_2) resultObj;
                    // Only a q of -1 with both size extras present goes further; anything else
                    // leaves the list unchanged.
                    if (result.q == -1) {
                        Intent data = result.r;
                        if (data != null && data.hasExtra("param_width") && data.hasExtra("param_height")) {
                            // Width and height are swapped when the activity is in its rotated state.
                            String width;
                            if (!activity.isRotated) {
                                width = data.getStringExtra("param_width");
                            } else {
                                width = data.getStringExtra("param_height");
                            }
                            String height;
                            if (!activity.isRotated) {
                                height = data.getStringExtra("param_height");
                            } else {
                                height = data.getStringExtra("param_width");
                            }
                            // This try also catches whatever the null checks below throw, so those
                            // failures are printed rather than propagated.
                            try {
                                // A size is kept when either side exceeds 80, so 50 x 100 is added
                                // and 80 x 80 is not; a non-numeric value makes parseInt throw and
                                // nothing is added.
                                if (width != null && height != null
                                        && (Integer.parseInt(width) > 80 || Integer.parseInt(height) > 80)) {
                                    LayoutSizeAdapter layoutSizeAdapter = activity.layoutSizeAdapter;
                                    if (layoutSizeAdapter == null) {
                                        g3.f_2.m("layoutSizeAdapter");
                                        throw null;
                                    }
                                    layoutSizeAdapter.addSize(width, height);
                                    // The stored pair keeps the possibly swapped order chosen
                                    // above.
                                    activity.addCustomSize(new ArrayList<>(Arrays.asList(width, height)));
                                    LayoutSizeBinding binding = activity.binding;
                                    if (binding == null) {
                                        g3.f_2.m("binding");
                                        throw null;
                                    }
                                    binding.recyclerView.v0(1);
                                    LayoutSizeBinding currentBinding = activity.binding;
                                    if (currentBinding == null) {
                                        g3.f_2.m("binding");
                                        throw null;
                                    }
                                    // Posted to the view's queue, so the runnable runs after this
                                    // callback returns rather than inside it.
                                    currentBinding.recyclerView.post(new LayoutSizeRunnable(activity));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Only valid for kind 1; returns a status code, an optional redirect URL and a wait time in
     * milliseconds.
     */
    @Override
    public Object a(Object requestObj) throws IOException {
        v3.b_2 backend = (v3.b_2) target;
        v3.b_2.a_2 request = (v3.b_2.a_2) requestObj;
        j.l_2.d("CctTransportBackend", "Making request to: %s", request.a);
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here, so a 3xx reaches the caller along with its Location.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
        // Must match the GZIPOutputStream that wraps the body below.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.c;
        // The key header is sent only when a key is present.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing these streams at the end of the try writes the gzip trailer, and that has to
        // happen before the response code is read.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            j8.a_2 encoder = backend.a;
            w3.o_2 body = request.b;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            ((l8.d_2) encoder).a(body, writer);
        } catch (ConnectException | UnknownHostException e) {
            j.l_2.f("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new v3.b_2.b_3(500, null, 0L);
        } catch (EncodingException | IOException e) {
            j.l_2.f("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new v3.b_2.b_3(400, null, 0L);
        }
        // Failures from here on are not caught and leave the method as IOException.
        int responseCode = httpURLConnection.getResponseCode();
        j.l_2.j("CctTransportBackend", "Status Code: " + responseCode);
        j.l_2.j("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
        j.l_2.j("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
        // A missing or malformed Location makes new URL throw out of this method.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            return new v3.b_2.b_3(responseCode, new URL(headerField), 0L);
        }
        // Any other status that is not 200 returns with no URL and a wait of 0.
        if (responseCode != 200) {
            return new v3.b_2.b_3(responseCode, null, 0L);
        }
        // The body is unzipped only when the server labels it gzip; otherwise it is read as is.
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream inputStream2 = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            long waitMillis = ((w3.m_2) w3.s_2.a(new BufferedReader(new InputStreamReader(inputStream2)))).a;
            return new v3.b_2.b_3(responseCode, null, waitMillis);
        }
    }

    /**
     * Kind 10 goes to the download path; every other kind is treated as a TemplateListener, which
     * means kind 11.
     */
    @Override
    public void c(VolleyError volleyError) {
        switch (kind) {
            case 10:
                NetworkCallManager.deliverDownloadError((DownloadCallback) target, volleyError);
                return;
            default:
                NetworkCallManager.deliverTemplateError((TemplateListener) target, volleyError);
                return;
        }
    }

    @Override
    public void d(String name, Bundle params) {
        ((t7.b_2) target).b.d(name, params);
    }

    @Override
    public Object e() {
        return ((c4.s_2) target).getWritableDatabase();
    }

    /**
     * Counts down whatever the task's outcome, so a waiting thread is released on failure as well.
     */
    @Override
    public Object h(com.google.android.gms.tasks.c_2 task) {
        ((CountDownLatch) target).countDown();
        return null;
    }
}
