/*
 * Runs UnsplashActivity against a StubServer by pointing the static ApiSettings.unsplash at the
 * server's base URL for each test. Photos are identified by the id segment of their
 * download-location URLs, taken from the activity's recentPhotos and searchResults fields. The
 * tests cover the automatic request for page 2, search and leaving it with back, and a pick that
 * is downloaded, cropped and returned through CropAnswer.
 */
package com.privevel.artlab.editing.background.unsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.privevel.artlab.Awaits.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.privevel.artlab.editing.background.CropAnswer;
import com.privevel.artlab.editing.network.ApiSettings;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import search.Photo;
import server.StubServer;
import unsplash.ui.PhotoItem;

/**
 * The Unsplash picker against the stub server: recent pages, search, pick -> download-location -> download -> crop -> result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnsplashActivityTest {
    private StubServer server;
    private UnsplashActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(new File("stubs/data")).start(0);
        // The base URL is used with no path suffix, unlike the Pixabay and backend settings.
        ApiSettings.unsplash = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        ApiSettings.unsplash = null;
    }

    /** ".../photos/p1/download" -> "p1" */
    private static String idOf(String downloadLocation) {
        String[] parts = downloadLocation.split("/");
        // The id is the second-to-last segment. With "/download" last, "…/photos/p1/download"
        // gives "p1".
        return parts[parts.length - 2];
    }

    private List<String> recentIds() {
        List<String> ids = new ArrayList<>();
        for (PhotoItem item : activity.recentPhotos) {
            // Rows of viewType 1 carry no photo id and are skipped.
            if (item.viewType != 1) {
                ids.add(idOf(item.getItem().getUrl()));
            }
        }
        return ids;
    }

    private List<String> searchIds() {
        List<String> ids = new ArrayList<>();
        for (Photo photo : activity.searchResults) {
            // Results without links have no download location and are skipped.
            if (photo.getLinks() != null) {
                ids.add(idOf(photo.getLinks().getUrl()));
            }
        }
        return ids;
    }

    private UnsplashActivity start() {
        activity = Robolectric.buildActivity(UnsplashActivity.class, new Intent().putExtra("param_title", "Unsplash")).setup().get();
        return activity;
    }

    @Test
    public void recentPhotosLoadPageOneAndTheListEndAsksForPageTwo() throws Exception {
        start();
        // the whole first page is in view, so the scroll listener asks for page 2 at once; it is empty
        await("page 2", () -> activity.recentPage == 3);
        assertEquals(List.of("p1", "p2", "p3", "p4", "p5"), recentIds());
        // The list is exactly the five page-1 photos: the empty page added nothing and left no
        // extra row.
        assertEquals(5, activity.recentPhotos.size());
    }

    @Test
    public void searchShowsTheMatchingPhotos() throws Exception {
        start();
        await("page 1", () -> !recentIds().isEmpty());
        // the toolbar's search icon, then a submitted query
        activity.searchView.findViewById(androidx.appcompat.R.id.search_button).performClick();
        activity.searchView.setQuery("sunset", true);
        // Submitting the query keeps the activity in search mode.
        assertTrue(activity.searchMode);
        await("search", () -> !searchIds().isEmpty());
        assertEquals(List.of("p1", "p4"), searchIds());
        assertEquals(2, activity.searchPage);
        // searchPage has moved on to 2, while lastSearchPage records the single page that exists
        // for "sunset".
        assertEquals(1, activity.lastSearchPage);

        // back leaves search mode before it leaves the screen
        activity.onBackPressed();
        assertFalse(activity.searchMode);
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.binding.recyclerRecent.getVisibility());
    }

    @Test
    public void aPickedPhotoIsDownloadedCroppedAndReturned() throws Exception {
        start();
        await("page 1", () -> !recentIds().isEmpty());
        ShadowActivity shadow = shadowOf(activity);

        // The second row is p2. Clicking it goes through the download location before the file
        // download.
        activity.onPhotoClick(activity.recentPhotos.get(1).getItem().getUrl());
        await("crop screen", () -> shadow.peekNextStartedActivityForResult() != null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri source = crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        File downloaded = new File(source.getPath());
        assertTrue(downloaded.getName().startsWith("Unsplash_Downloaded_"));
        // The saved file is named ".jpeg" even though the server serves p2.png.
        assertTrue(downloaded.getName().endsWith(".jpeg"));
        // An equal byte count shows that the file was stored without any change to its size.
        assertEquals(Files.size(new File("stubs/data/files/unsplash/p2.png").toPath()), downloaded.length());

        CropAnswer.returnCropped(activity, crop, "unsplash_cropped.jpeg");
    }
}
