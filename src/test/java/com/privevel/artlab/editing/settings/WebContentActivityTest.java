/*
 * Tests WebContentActivity, which loads param_url into a WebView under the title param_title. The
 * first test drives the WebView client by hand: the view stays hidden until onPageFinished plus a
 * delay, and a mailto link becomes a mail intent. The second starts the app's server through
 * StartApp and opens the home screen. It then clicks the toolbar image buttons and the list row at
 * position 9, follows the started intent into WebContentActivity and fetches the loaded URL over
 * HTTP. It clears the shared database afterwards.
 */
package com.privevel.artlab.editing.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.StartApp;
import com.privevel.artlab.editing.home.TemplateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executors;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebContentActivityTest {
    @Test
    public void showsThePageOnceLoadedAndTurnsMailtoIntoAMail() {
        Intent start = new Intent().putExtra("param_title", "Terms").putExtra("param_url", "http://127.0.0.1:8089/web/terms.html");
        WebContentActivity activity = Robolectric.buildActivity(WebContentActivity.class, start).setup().get();
        // setup already asked the WebView to load the URL, but the view stays GONE while loading.
        assertEquals("http://127.0.0.1:8089/web/terms.html", shadowOf(activity.binding.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.binding.webView.getVisibility());

        WebViewClient client = shadowOf(activity.binding.webView).getWebViewClient();
        // Robolectric's WebView does not load pages itself, so the test calls the finish callback
        // directly.
        client.onPageFinished(activity.binding.webView, "http://127.0.0.1:8089/web/terms.html");
        // Idling 1100 ms lets a reveal that is delayed after the page finishes run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, activity.binding.webView.getVisibility());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        // The return value is ignored; the test only checks the mail intent that the link starts.
        client.shouldOverrideUrlLoading(activity.binding.webView, request("mailto:help@example.com"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals("message/rfc822", mail.getType());
        assertEquals("help@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Request from Terms", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body holds device details, as the presence of "MODEL" shows.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("MODEL"));
    }

    @Test
    public void theStartRunServesTheTermsPageTheSettingsOpen() throws Exception {
        // The server must be stopped in the finally block, or the next test could not bind it.
        StubServer server = StartApp.startServer();
        TemplateActivity home = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        try {
            // Clicks every image button in the toolbar, after which the list used below must show
            // the row at position 9.
            for (int i = 0; i < home.binding.toolbar.getChildCount(); i++) {
                if (home.binding.toolbar.getChildAt(i) instanceof ImageButton) {
                    home.binding.toolbar.getChildAt(i).performClick();
                }
            }
            RecyclerView list = home.binding.recyclerViewTemplate;
            // A RecyclerView binds no holders until it is measured and laid out. At 1080 by 1920,
            // position 9 has to fall on the first screen, or the lookup returns null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(9).itemView.performClick();
            Intent terms = shadowOf(home).getNextStartedActivityForResult().intent;
            WebContentActivity activity = Robolectric.buildActivity(WebContentActivity.class, terms).setup().get();
            assertEquals("Terms of usage", activity.binding.toolbar.getTitle().toString());
            // The WebView never fetches the page, so the test opens the same URL itself and reads
            // the HTML the server sends.
            URLConnection page = new URL(shadowOf(activity.binding.webView).getLastLoadedUrl()).openConnection();
            try (InputStream in = page.getInputStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Terms of use</h1>"));
            }
        } finally {
            server.stop();
            // The database is a process-wide singleton: leave it empty for the next test.
            Executors.newSingleThreadExecutor().submit(() -> home.templateDatabase.clearAllTables()).get();
        }
    }

    /**
     * Builds a GET request for a main frame with a user gesture and no headers, the form that
     * shouldOverrideUrlLoading receives.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
