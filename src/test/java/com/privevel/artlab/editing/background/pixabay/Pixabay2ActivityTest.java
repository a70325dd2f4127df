/*
 * Runs Pixabay2Activity against a StubServer by pointing the static ApiSettings.pixabay at it for
 * each test and clearing it afterwards. The tests read the activity's fields directly
 * (recentItems, videoAdapter.items, recentPage, searchPage, dataLoaded) and poll them with await,
 * because loading is asynchronous. They cover paging of the popular list, the PNG/JPEG toggle,
 * search with the PNG filter, back handling in search mode, and download followed by crop, which
 * ends in CropAnswer.
 */
package com.privevel.artlab.editing.background.pixabay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.privevel.artlab.Awaits.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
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
import java.util.ArrayList;
import java.util.List;

import app.photo.PixabayItem;
import server.StubServer;

/**
 * The Pixabay picker against the stub server: popular pages, search, PNG filter, pick -> download -> crop -> result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Pixabay2ActivityTest {
    private StubServer server;
    private Pixabay2Activity activity;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(new File("stubs/data")).start(0);
        // ApiSettings.pixabay is static, so it is set before the activity is built; otherwise the
        // first request would go elsewhere.
        ApiSettings.pixabay = server.getBaseUrl() + "pixabay/api/";
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that a later test cannot reach a server that has already stopped.
        ApiSettings.pixabay = null;
    }

    /** The file names of the photo rows (viewType 0), e.g. "1.png". */
    private static List<String> names(List<PixabayItem> items) {
        List<String> names = new ArrayList<>();
        for (PixabayItem item : items) {
            // Rows of any other viewType, such as the loading row, are skipped, so the counts in
            // the tests refer to photos only.
            if (item.viewType == 0) {
                String url = item.getPrimaryUrl();
                // Keeps the last path segment: a URL ending "/files/1.png" gives "1.png".
                names.add(url.substring(url.lastIndexOf('/') + 1));
            }
        }
        return names;
    }

    private Pixabay2Activity start() {
        activity = Robolectric.buildActivity(Pixabay2Activity.class,
                new Intent().putExtra("param_image_type", 3)).setup().get();
        return activity;
    }

    @Test
    public void popularListLoadsPageOneAndStopsAtTheEnd() throws Exception {
        start();
        await("page 1", () -> !names(activity.recentItems).isEmpty());
        // Page 1 of the popular photos holds exactly these four files, in this order.
        assertEquals(List.of("1.png", "2.png", "4.png", "6.png"), names(activity.recentItems));
        // the whole page is in view, so the list end asks for page 2: past the hits, an error that drops the loading row
        await("end of the list", () -> activity.recentItems.size() == 4 && !activity.dataLoaded);
        // Lets any posted list update finish before the list is checked a second time.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("1.png", "2.png", "4.png", "6.png"), names(activity.recentItems));
        assertEquals(4, activity.recentItems.size());
        // The counter reads 2 once the first page has loaded, even though the request for page 2
        // failed.
        assertEquals(2, activity.recentPage);
    }

    @Test
    public void theFormatToggleReloadsThePopularListFromPageOne() throws Exception {
        start();
        await("photos", () -> names(activity.recentItems).equals(List.of("1.png", "2.png", "4.png", "6.png")));
        // PNG swaps the popular list to the vector results, 3.png and 5.png.
        activity.binding.pngButton.performClick();
        await("vectors", () -> names(activity.recentItems).equals(List.of("3.png", "5.png")));
        // JPEG goes back to photos from page 1 (it reset the page to 0, which asked for nothing)
        activity.binding.searchButton.performClick();
        await("photos again", () -> names(activity.recentItems).equals(List.of("1.png", "2.png", "4.png", "6.png")));
    }

    @Test
    public void searchAndThePngFilterAskForTheMatchingType() throws Exception {
        start();
        await("page 1", () -> !names(activity.recentItems).isEmpty());

        // the toolbar's search icon, then a submitted query
        activity.getSearchView().findViewById(androidx.appcompat.R.id.search_button).performClick();
        // The search icon alone switches isSearchMode on, before any query.
        assertTrue(activity.isSearchMode);
        // Passing true submits the query, which starts the search request.
        activity.getSearchView().setQuery("red", true);
        await("photo search", () -> !names(activity.videoAdapter.items).isEmpty());
        assertEquals(List.of("1.png", "6.png"), names(activity.videoAdapter.items));
        // After the first page of results, searchPage points at the next page, 2.
        assertEquals(2, activity.searchPage);

        // PNG while searching: the same query again, as vectors, from page 1
        activity.binding.pngButton.performClick();
        await("vector search", () -> names(activity.videoAdapter.items).equals(List.of("3.png")));
        // Still 2 because the PNG reload restarted the search at page 1 and loaded that single
        // page.
        assertEquals(2, activity.searchPage);

        // back leaves search mode before it leaves the screen
        activity.onBackPressed();
        assertFalse(activity.isSearchMode);
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.binding.photoRecycler.getVisibility());
        // Leaving search shows the popular list again and hides the search results list.
        assertEquals(View.GONE, activity.binding.videoRecycler.getVisibility());
    }

    @Test
    public void aPickedPhotoIsDownloadedCroppedAndReturned() throws Exception {
        start();
        await("page 1", () -> !names(activity.recentItems).isEmpty());
        ShadowActivity shadow = shadowOf(activity);

        // Calls downloadPhoto with the first row's URL directly instead of clicking the row.
        activity.downloadPhoto(activity.recentItems.get(0).getPrimaryUrl());
        // peek leaves the intent in place, so the get on the next line can still take it.
        await("crop screen", () -> shadow.peekNextStartedActivityForResult() != null);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        Uri source = crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        File downloaded = new File(source.getPath());
        assertTrue(downloaded.getName().startsWith("Pixabay_Downloaded_"));
        // A non-empty file shows that the download wrote bytes before the crop screen opened.
        assertTrue(downloaded.length() > 0);

        CropAnswer.returnCropped(activity, crop, "pixabay_cropped.png");
    }
}
