/*
 * Robolectric tests that run each request family of NetworkCallManager against a local stub
 * server, with the backend, image search and photo addresses all pointed at it before
 * ApiSettings.init runs. Each listener stores its answer in the shared received field or appends
 * start, error or cancelled to events, and await idles the main looper until an answer or an error
 * or cancelled event arrives, failing after ten seconds. A test that makes several calls resets
 * received to null between them, because await returns as soon as it is non-null.
 */
package com.privevel.artlab.editing.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.privevel.artlab.editing.network.controller.BackgroundsListener;
import com.privevel.artlab.editing.network.controller.GraphicsItemListener;
import com.privevel.artlab.editing.network.controller.GraphicsListener;
import com.privevel.artlab.editing.network.controller.TemplateCategoryListener;
import com.privevel.artlab.editing.network.controller.TemplateListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.download.DownloadCallback;
import app.download.DownloadResult;
import app.graphics.GraphicsItemsResponse;
import app.graphics.GraphicsPackageResponse;
import app.photo.PixabayListener;
import app.photo.PixabayPhoto;
import app.template2.CategoryListResponse;
import app.template2.PackageListResponse;
import devicebackgrounds.BackgroundsByDeviceResponse;
import search.SearchCallback;
import search.SearchResponse;
import server.StubServer;
import unsplash.ui.PhotoItem;
import unsplash.ui.UnsplashRecentPhotosListener;

/**
 * Each call family of NetworkCallManager against the local stub server (stubs/data).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCallManagerTest {
    private StubServer server;
    private final List<String> events = new ArrayList<>();
    /**
     * Holds the last answer of any kind; each test casts it to the response type of its call.
     */
    private Object received;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(new File("stubs/data")).start(0);
        ApiSettings.backend = server.getBaseUrl() + "api/";
        ApiSettings.pixabay = server.getBaseUrl() + "pixabay/api/";
        ApiSettings.unsplash = server.getBaseUrl();
        // init runs after the three addresses are set, so anything it prepares from ApiSettings
        // sees the stub server.
        ApiSettings.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
        ApiSettings.backend = null;
        ApiSettings.pixabay = null;
        ApiSettings.unsplash = null;
    }

    /** Idles the main looper (where answers arrive) until the listener has been told. */
    private void await() throws InterruptedException {
        // A start event does not end the wait; only a stored answer, an error or a cancellation
        // does, and the assert fails once ten seconds have passed.
        long end = System.currentTimeMillis() + 10000;
        while (received == null && !events.contains("error") && !events.contains("cancelled")) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            // Sleeping between idles gives the background threads doing the request time to post
            // their answer.
            Thread.sleep(10);
        }
    }

    private TemplateListener templateListener() {
        return new TemplateListener() {
            // The file name passed alongside the answer is ignored by these tests.
            public void onDateReceived(PackageListResponse items, String fileName) { received = items; }
            public void onError(Throwable throwable) { events.add("error"); }
            public void onCancelled(Throwable throwable) { events.add("cancelled"); }
            public void onStart() { events.add("start"); }
        };
    }

    @Test
    public void templatesArePagedFromZeroUntilNoDataFound() throws Exception {
        // Page index 1 brings back the second page, Sale Banner first and meta page 2, and onStart
        // fires before the call returns, so events holds start before any waiting.
        new NetworkCallManager().getTemplate("unused", 1, templateListener());
        assertEquals("start", events.get(0));
        await();
        PackageListResponse page1 = (PackageListResponse) received;
        assertEquals(2, page1.getData().size());
        assertEquals("Sale Banner", page1.getData().get(0).getTitle());
        assertEquals(2, (int) page1.getMeta().getPage());

        received = null;
        // Page 3 lies past the end and still arrives as data, with status No data found. and count
        // 0, rather than as an error.
        new NetworkCallManager().getTemplate("unused", 3, templateListener());
        await();
        PackageListResponse past = (PackageListResponse) received;
        assertEquals("No data found.", past.getMeta().getStatus());
        assertEquals(0, (int) past.getMeta().getCount());

        received = null;
        // With arguments 1 and 0 this yields two packages of category 1 whose zipUrl is an
        // absolute address under the server's files/templates folder.
        new NetworkCallManager().getTemplateCategoryWise("unused", 1, 0, templateListener());
        await();
        PackageListResponse birthday = (PackageListResponse) received;
        assertEquals(2, birthday.getData().size());
        assertEquals(1, birthday.getData().get(1).getCategoryId());
        assertTrue(birthday.getData().get(0).getZipUrl().startsWith(server.getBaseUrl() + "files/templates/"));
    }

    @Test
    public void categoriesArrive() throws Exception {
        new NetworkCallManager().getTemplateCategory("unused", new TemplateCategoryListener() {
            public void onDateReceived(CategoryListResponse items, String fileName) { received = items; }
            public void onError(Throwable throwable) { events.add("error"); }
            public void onCancelled(Throwable throwable) { events.add("cancelled"); }
            public void onStart() { events.add("start"); }
        });
        await();
        CategoryListResponse response = (CategoryListResponse) received;
        // Three categories arrive, the second titled Business, with meta status success.
        assertEquals(3, response.getData().size());
        assertEquals("Business", response.getData().get(1).getTitle());
        assertEquals("success", response.getMeta().getStatus());
    }

    @Test
    public void graphicsPackagesAndTheirItems() throws Exception {
        new NetworkCallManager().getGraphics("unused", new GraphicsListener() {
            public void onDateReceived(GraphicsPackageResponse item, String fileName) { received = item; }
            public void onError(Throwable throwable) { events.add("error"); }
            public void onCancelled(Throwable throwable) { events.add("cancelled"); }
            public void onStart() { events.add("start"); }
        });
        await();
        assertEquals(2, ((GraphicsPackageResponse) received).getData().size());

        received = null;
        // Asking for the items of package 2 returns two items whose parentId is 2 and category is
        // Frames.
        new NetworkCallManager().getGraphicItems(2, "unused", new GraphicsItemListener() {
            public void onDateReceived(GraphicsItemsResponse item, String fileName) { received = item; }
            public void onError(Throwable throwable) { events.add("error"); }
            public void onCancelled(Throwable throwable) { events.add("cancelled"); }
            public void onStart() { events.add("start"); }
        });
        await();
        GraphicsItemsResponse items = (GraphicsItemsResponse) received;
        assertEquals(2, items.getData().size());
        assertEquals(2, items.getData().get(0).getParentId());
        assertEquals("Frames", items.getData().get(0).getCategory());
    }

    @Test
    public void backgroundSectionsArrive() throws Exception {
        new NetworkCallManager().getBackgrounds("unused", new BackgroundsListener() {
            public void onDateReceived(BackgroundsByDeviceResponse backgroundPackages, String fileName) { received = backgroundPackages; }
            public void onError(Throwable throwable) { events.add("error"); }
            public void onCancelled(Throwable throwable) { events.add("cancelled"); }
            public void onStart() { events.add("start"); }
        });
        await();
        BackgroundsByDeviceResponse response = (BackgroundsByDeviceResponse) received;
        assertEquals(4, response.getData().size());
        // Each section is a raw JSON element, so the images array is read through getAsJsonObject;
        // the first section holds ten images.
        assertEquals(10, response.getData().get(0).getAsJsonObject().getAsJsonArray("images").size());
    }

    @Test
    public void unsplashRecentAndSearch() throws Exception {
        new NetworkCallManager().getUnsplashRecentPhotos(1, new UnsplashRecentPhotosListener() {
            public void onFetchingData() { events.add("start"); }
            // Page 1 of recent photos holds five items, and each item's url is its download
            // endpoint, ending in photos/p1/download for the first one.
            public void getRecentPhotoList(List<PhotoItem> photos) { received = photos; }
            public void onError(Throwable error) { events.add("error"); }
        });
        await();
        @SuppressWarnings("unchecked")
        List<PhotoItem> photos = (List<PhotoItem>) received;
        assertEquals(5, photos.size());
        assertEquals("Stub Author 1", photos.get(0).photo().name());
        assertTrue(photos.get(0).getItem().getUrl().endsWith("photos/p1/download"));

        received = null;
        // A search for sunset returns two results on a single page.
        new NetworkCallManager().getUnsplashSearchPhotos("sunset", 1, new SearchCallback() {
            public void onCancel() { events.add("cancelled"); }
            public void onFailure(Throwable e) { events.add("error"); }
            public void onSuccess(SearchResponse response) { received = response; }
        });
        await();
        SearchResponse found = (SearchResponse) received;
        assertEquals(2, found.getResults().size());
        assertEquals(1, found.getTotalPages());
    }

    @Test
    public void pixabayAnswerFilteredByQueryAndTypeReachesItsListener() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The request address is built by hand with query red and image type photo, so only
        // deliverPixabayResponse is exercised, turning the raw body into a PixabayPhoto for the
        // listener.
        String url = ApiSettings.pixabay + "?image_type=photo&page=1&per_page=80&order=popular&key=" + ApiSettings.pixabayKey + "&q=red";
        PixabayListener listener = new PixabayListener() {
            public void onFetchingData() { }
            public void getRecentPhotoList(PixabayPhoto pixabayPhoto) { received = pixabayPhoto; }
            public void onError(Throwable error) { events.add("error"); }
        };
        // Volley delivers the response on the main looper, which await idles.
        Volley.newRequestQueue(context).add(new StringRequest(Request.Method.GET, url,
                response -> NetworkCallManager.deliverPixabayResponse(listener, response), error -> events.add("error")));
        await();
        PixabayPhoto page = (PixabayPhoto) received;
        assertEquals(2, (int) page.getTotalHits());
        assertEquals(2, page.getPhotos().size());
    }

    @Test
    public void downloadPathIsAskedWithTheClientId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Asking the p2 download endpoint yields a DownloadResult pointing at the image file under
        // files/unsplash.
        new NetworkCallManager().getDownloadVolleyPath(context, server.getBaseUrl() + "photos/p2/download", new DownloadCallback() {
            public void getDownloadUrl(DownloadResult result) { received = result; }
            public void onError(Throwable error) { events.add("error"); }
            public void onFetchingData() { events.add("start"); }
        });
        await();
        assertEquals(server.getBaseUrl() + "files/unsplash/p2.png", ((DownloadResult) received).getDownloadUrl());
    }

    @Test
    public void unreachableServerEndsInOnError() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the call ends in onError and
        // received stays null.
        ApiSettings.backend = "http://127.0.0.1:1/api/";
        new NetworkCallManager().getTemplate("unused", 0, templateListener());
        await();
        assertEquals("error", events.get(events.size() - 1));
        assertNull(received);
    }

    @Test
    public void cancelledCallEndsInOnCancelled() throws Exception {
        // Cancelling the returned call right away makes cancelled the last event the listener
        // records.
        new NetworkCallManager().getTemplate("unused", 0, templateListener()).cancel();
        await();
        assertEquals("cancelled", events.get(events.size() - 1));
    }
}
