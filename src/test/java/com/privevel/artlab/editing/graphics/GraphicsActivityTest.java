/*
 * Runs GraphicsActivity against a StubServer (through the static ApiSettings.backend) and its Room
 * TemplateDatabase. The database singleton is dropped before and after each test so that no cached
 * rows carry over. One RecyclerView shows the package rows first and then, after a package row is
 * clicked, that package's item rows; row() lays it out so the view holders exist to be clicked.
 * The tests cover picking an item, writing to the Room cache, showing the cache when the server
 * has stopped, the favourite toggle, and a paid package before and after an unlock result.
 */
package com.privevel.artlab.editing.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.privevel.artlab.Awaits.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.network.ApiSettings;
import com.privevel.artlab.editing.room.TemplateDatabase;
import com.privevel.artlab.editing.settings.UpgradeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.graphics.GraphicsPackageData;
import app.graphics.GraphicsPackageItemsData;
import server.StubServer;

/**
 * The graphics picker against the stub server and Room: packages, a package's items, a pick, a paid package.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsActivityTest {
    private StubServer server;
    private GraphicsActivity activity;

    @Before
    public void setUp() throws Exception {
        // The database is reset before the server starts, so the activity's first load cannot find
        // cached packages.
        resetDatabase();
        server = new StubServer(new File("stubs/data")).start(0);
        ApiSettings.backend = server.getBaseUrl() + "api/";
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        ApiSettings.backend = null;
        resetDatabase();
    }

    /** TemplateDatabase is a process-wide singleton; each test gets its own file. */
    private static void resetDatabase() throws Exception {
        Field field = TemplateDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        TemplateDatabase db = (TemplateDatabase) field.get(null);
        // Closing before nulling releases the old connection. The next getter call then builds a
        // fresh instance.
        if (db != null) db.close();
        field.set(null, null);
    }

    private View row(int position) {
        RecyclerView list = activity.binding.recyclerView;
        // In a unit test nothing lays the list out, so it is measured and laid out by hand.
        // Without this findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private List<String> packageTitles() {
        List<String> titles = new ArrayList<>();
        for (GraphicsPackageData item : activity.graphicsPackageAdapter.items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    private List<Integer> itemIds() {
        List<Integer> ids = new ArrayList<>();
        for (GraphicsPackageItemsData item : activity.graphicsItemAdapter.items) {
            ids.add(item.getId());
        }
        return ids;
    }

    private void openPackage(int position) throws Exception {
        // Builds a new activity each time and replaces the field, so helpers that read activity
        // see the latest screen.
        activity = Robolectric.buildActivity(GraphicsActivity.class).setup().get();
        await("packages", () -> activity.graphicsPackageAdapter.items.size() == 2);
        // The server returns exactly two packages, Stars first and Frames second, so position 0 is
        // Stars and position 1 is Frames.
        assertEquals(List.of("Stars", "Frames"), packageTitles());
        row(position).performClick();
        await("items", () -> !activity.graphicsItemAdapter.items.isEmpty());
    }

    @Test
    public void aPickedItemIsDownloadedAndReturned() throws Exception {
        openPackage(0);
        // Stars holds items 101, 102 and 103.
        assertEquals(List.of(101, 102, 103), itemIds());

        // The second item row is 102. A free item is downloaded, and the activity finishes with
        // it.
        row(1).performClick();
        await("result", () -> activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        File image = new File(result.getStringExtra("image_path"));
        assertEquals("102.png", image.getName());
        // The saved file has the same length as the served 102.png.
        assertEquals(new File("stubs/data/files/graphics/102.png").length(), image.length());
        assertEquals(0, result.getIntExtra("row", -1));
        // row is the package's list position (0), while graphics_package_id is its server id (1).
        assertEquals(1, result.getIntExtra("graphics_package_id", -1));
        assertFalse(result.getBooleanExtra("is_changed", true));
        assertTrue(result.hasExtra("list_parcelable_state"));
    }

    /** Room refuses queries on the main thread. */
    private static <T> T onIo(Callable<T> work) throws Exception {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            // The 5-second limit makes a stuck query fail the test instead of hanging it.
            // shutdownNow in finally ends the thread on both success and failure.
            return io.submit(work).get(5, TimeUnit.SECONDS);
        } finally {
            io.shutdownNow();
        }
    }

    @Test
    public void packagesAndItemsReplaceTheRoomCache() throws Exception {
        openPackage(0);
        TemplateDatabase db = activity.templateDatabase;
        // Each poll runs the query on the helper thread, so await can check Room from the test
        // thread.
        await("cached packages", () -> onIo(() -> db.getGraphicsPackageDataDao().getAll().size()) == 2);
        await("cached items", () -> onIo(() -> db.getGraphicsPackageItemsDataDao().getItemsByParentId(1).size()) == 3);
        List<Integer> ids = new ArrayList<>();
        for (GraphicsPackageItemsData item : onIo(() -> db.getGraphicsPackageItemsDataDao().getItemsByParentId(1))) {
            ids.add(item.getId());
        }
        assertEquals(List.of(101, 102, 103), ids);
    }

    @Test
    public void theCachedPackagesShowWhenTheServerIsGone() throws Exception {
        openPackage(0);
        TemplateDatabase db = activity.templateDatabase;
        await("cached packages", () -> onIo(() -> db.getGraphicsPackageDataDao().getAll().size()) == 2);
        // With the server stopped, the next activity can only get its packages from the Room rows
        // written above.
        server.stop();

        activity = Robolectric.buildActivity(GraphicsActivity.class).setup().get();
        await("packages from Room", () -> activity.graphicsPackageAdapter.items.size() == 2);
        assertEquals(List.of("Stars", "Frames"), packageTitles());
    }

    @Test
    public void theFavouriteToggleFlipsTheOpenPackage() throws Exception {
        activity = Robolectric.buildActivity(GraphicsActivity.class).setup().get();
        await("packages", () -> activity.graphicsPackageAdapter.items.size() == 2);
        Menu menu = activity.binding.toolbar.getMenu();
        // Lets pending main-looper work, such as updating the toolbar menu, run before visibility
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(menu.findItem(R.id.action_single_item).isVisible());
        row(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The favourite action is shown only while a package is open.
        assertTrue(menu.findItem(R.id.action_single_item).isVisible());
        GraphicsPackageData stars = activity.graphicsPackageAdapter.items.get(0);
        assertFalse(stars.isFavorite());
        // performIdentifierAction returns true only if the item's action ran.
        assertTrue(menu.performIdentifierAction(R.id.action_single_item, 0));
        await("favourite", stars::isFavorite);
        // The first row from the DAO is checked as Stars, matching the first package in the list.
        assertTrue(onIo(() -> activity.templateDatabase.getGraphicsPackageDataDao().getAll().get(0).isFavorite()));
        // a second toggle takes it back (the row used to be set to "not favourite" every time)
        assertTrue(menu.performIdentifierAction(R.id.action_single_item, 0));
        await("not favourite", () -> !stars.isFavorite());
        assertFalse(onIo(() -> activity.templateDatabase.getGraphicsPackageDataDao().getAll().get(0).isFavorite()));
    }

    @Test
    public void aPaidPackageWithoutTheUnlockOpensTheUpgradeScreen() throws Exception {
        openPackage(1);
        assertEquals(List.of(201, 202), itemIds());
        // The purchase button is visible for the paid package.
        assertEquals(View.VISIBLE, activity.binding.buttonPurchase.getVisibility());

        row(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking an item of a locked package must not finish the activity with a result.
        assertFalse(activity.isFinishing());

        activity.binding.buttonPurchase.performClick();
        Intent upgrade = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        // The upgrade screen is started for result and tagged with the "purchase_graphics" event.
        assertEquals("purchase_graphics", upgrade.getStringExtra("event_purchase"));
    }

    @Test
    public void anUnlockFromTheUpgradeScreenFreesThePaidPackage() throws Exception {
        openPackage(1);
        activity.binding.buttonPurchase.performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent upgrade = shadow.getNextStartedActivityForResult().intent;
        // The answer reports the unlock together with row 1, the Frames package.
        shadow.receiveResult(upgrade, Activity.RESULT_OK, new Intent().putExtra("is_unlocked", true).putExtra("row", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.buttonPurchase.getVisibility());
        for (GraphicsPackageData item : activity.graphicsPackageAdapter.items) {
            // After the unlock every package reads as free, not only the one in the answer, and
            // the purchase button is hidden.
            assertEquals(0, item.isPaid());
        }

        row(0).performClick();
        await("result", () -> activity.isFinishing());
        Intent result = shadow.getResultIntent();
        assertEquals("201.png", new File(result.getStringExtra("image_path")).getName());
        assertEquals(1, result.getIntExtra("row", -1));
        // The result carries Frames' list row 1 and its server id 2.
        assertEquals(2, result.getIntExtra("graphics_package_id", -1));
    }
}
