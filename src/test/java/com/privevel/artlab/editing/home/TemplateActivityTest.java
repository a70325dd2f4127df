/*
 * Robolectric tests that drive the home screen activity against a local stub server serving
 * stubs/data, with the backend address pointed at it before each test and cleared after. Each test
 * builds the activity and idles the main looper until asynchronous work reaches an adapter or the
 * database. It then checks what the lists show, which rows Room holds, which files exist under the
 * project folders, or which activity was started next. Database calls go through a one-thread
 * executor because Room rejects the main thread, and teardown empties every table because the
 * database is shared by all tests.
 */
package com.privevel.artlab.editing.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageButton;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.MainActivity;
import com.privevel.artlab.editing.background.Background2Activity;
import com.privevel.artlab.editing.network.ApiSettings;
import com.privevel.artlab.editing.settings.FeedbackActivity;
import com.privevel.artlab.editing.settings.UpgradeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.PopupBinding;
import app.gallery.GalleryAdapter;
import app.gallery.ItemAdapter;
import app.settings.SettingsAdapter;
import app.template.TemplateItem;
import app.template2.TemplatePackageData;
import app.template3.OptionsFragment;
import app.template3.TemplatePreviewDialog;
import homeui.TemplateScrollListener;
import net.lingala.zip4j.ZipFile;
import server.StubServer;
import util.ads.AdsUtils;

/**
 * The home screen's jobs against the stub server (stubs/data) and Room.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {
    /**
     * Started with port 0, so tests never assume a port and read the address back through
     * getBaseUrl.
     */
    private StubServer server;
    /**
     * Set by start() or by the shared-image test; it stays null when a test builds no activity,
     * and teardown then skips clearing tables.
     */
    private TemplateActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(new File("stubs/data")).start(0);
        // Set before any activity is built, so requests made while the activity is being set up go
        // to the stub rather than a real backend.
        ApiSettings.backend = server.getBaseUrl() + "api/";
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Cleared so no later test inherits the address of a stopped server.
        ApiSettings.backend = null;
        if (activity != null) {
            // The database is a process-wide singleton: leave it empty for the next test.
            offMain(() -> {
                activity.templateDatabase.clearAllTables();
                return null;
            });
        }
    }

    /** Room refuses the main thread; DAO calls of the test run on a worker. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // Each call gets a new single-thread executor and blocks on get(), so the test waits for
        // the result and an exception from the callable surfaces as an ExecutionException.
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(call).get();
    }

    /**
     * Category 0 holds the main tab's packages and category 1 the first entry of the category
     * strip, as the tests below show.
     */
    private List<TemplatePackageData> cached(int categoryId) throws Exception {
        return offMain(() -> activity.templateDatabase.getTemplatePackageDataDao().getByCategory(categoryId));
    }

    /** Idles the main looper (AsyncTask results, Retrofit answers, delayed posts) until the condition holds. */
    private void await(String what, Callable<Boolean> condition) throws Exception {
        // The label names the awaited state; the condition is handed to the shared helper together
        // with a 300 ms duration.
        com.privevel.artlab.Awaits.await(what, java.time.Duration.ofMillis(300), condition);
    }

    private TemplateActivity start() {
        // setup() drives the activity through create, start and resume; the instance is kept so
        // teardown can reach its database.
        activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        return activity;
    }

    private static List<String> titles(List<TemplatePackageData> items) {
        List<String> titles = new ArrayList<>();
        for (TemplatePackageData item : items) {
            // Null entries and disabled packages are skipped, so the expected counts below cover
            // only enabled packages.
            if (item != null && item.enabled) {
                titles.add(item.getTitle());
            }
        }
        return titles;
    }

    private File newProject(String folder) throws Exception {
        File dir = new File(activity.templateParent, folder);
        dir.mkdirs();
        // A logo.json with only a project name is enough for the screen to list the folder as a
        // project.
        try (FileWriter writer = new FileWriter(new File(dir, "logo.json"))) {
            writer.write("{\"project_name\":\"Mine\"}");
        }
        // The third argument is stored in the zipUrl column, as projects() reads it back, so each
        // row points at its folder by name.
        TemplateItem item = new TemplateItem("Mine", "thumb.jpg", folder);
        item.setItemOrder(System.currentTimeMillis());
        offMain(() -> activity.templateDatabase.getTemplateItemDao().insert(item));
        return dir;
    }

    private List<TemplateItem> projects() throws Exception {
        return offMain(() -> {
            List<TemplateItem> rows = new ArrayList<>();
            // Ordering by templateItemId puts the oldest row first, so after a copy index 1 is the
            // new project.
            android.database.Cursor c = activity.templateDatabase.query("SELECT title, zipUrl FROM TemplateItem ORDER BY templateItemId", null);
            while (c.moveToNext()) {
                rows.add(new TemplateItem(c.getString(0), null, c.getString(1)));
            }
            c.close();
            return rows;
        });
    }

    private View childOf(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080 by 1920 makes the list bind its visible rows;
        // without a layout pass findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    @Test
    public void templatesTabShowsAndCachesServerPackages() throws Exception {
        // The two enabled packages of page 1 show in the main list and the same two rows are
        // written to Room under category 0.
        start();
        ItemAdapter adapter = activity.templatePackageAdapter;
        await("first page", () -> titles(adapter.items).size() == 2);
        assertEquals(List.of("Party Invite", "Cake Card"), titles(adapter.items));
        assertEquals(1, adapter.getPage());
        await("cache of category 0", () -> cached(0).size() == 2);
        assertEquals(List.of("Party Invite", "Cake Card"), titles(cached(0)));
    }

    @Test
    public void theCachedPackagesShowWhenTheServerIsGone() throws Exception {
        start();
        await("cache of category 0", () -> cached(0).size() == 2);
        // ApiSettings.backend still holds the stopped server's address, so the second activity
        // cannot reach any server; the new server only gives teardown something to stop.
        server.stop();
        server = new StubServer(new File("stubs/data")).start(0);
        // The second activity is not stored in the field, and the two titles it shows can only
        // come from the Room cache.
        TemplateActivity again = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        await("cached rows", () -> titles(again.templatePackageAdapter.items).size() == 2);
        assertEquals(List.of("Party Invite", "Cake Card"), titles(again.templatePackageAdapter.items));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        start();
        ItemAdapter adapter = activity.templatePackageAdapter;
        await("first page", () -> titles(adapter.items).size() == 2);
        RecyclerView list = activity.binding.recyclerViewTemplate;
        // Calling onScrolled directly with a downward delta of 10 stands in for a real scroll, and
        // the next page appends two packages and raises the page counter to 2.
        new TemplateScrollListener(activity).onScrolled(list, 0, 10);
        await("second page", () -> titles(adapter.items).size() == 4);
        assertEquals(List.of("Party Invite", "Cake Card", "Sale Banner", "Morning Quote"), titles(adapter.items));
        assertEquals(2, adapter.getPage());
    }

    @Test
    public void aCategoryShowsItsTemplates() throws Exception {
        start();
        // Clicking the first of the three strip entries swaps the list to a GalleryAdapter titled
        // Birthday, and its packages are cached under category 1.
        await("category strip", () -> activity.categoryAdapter.getItemCount() == 3);
        childOf(activity.binding.recyclerViewTabCategory, 0).performClick();
        assertTrue(activity.binding.recyclerViewTemplate.getAdapter() instanceof GalleryAdapter);
        assertEquals("Birthday", activity.binding.toolbar.getTitle().toString());
        GalleryAdapter adapter = activity.templateCategoryWiseAdapter;
        await("category 1", () -> titles(adapter.items).size() == 2);
        assertEquals(List.of("Party Invite", "Cake Card"), titles(adapter.items));
        await("cache of category 1", () -> cached(1).size() == 2);
    }

    @Test
    public void aProjectIsCopiedAndDeleted() throws Exception {
        start();
        newProject("Template_1");
        activity.binding.tabProjects.performClick();
        await("project row", () -> activity.userTemplateAdapter.getItemCount() == 1 && activity.userTemplateAdapter.getItemViewType(0) == 1);
        RecyclerView list = activity.binding.recyclerViewTemplate;
        // The more button opens the options sheet; idling lets the fragment transaction commit so
        // findFragmentByTag can find it.
        PopupBinding.bind(childOf(list, 0)).moreView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OptionsFragment sheet = (OptionsFragment) activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_MENU_TAG");
        // The positive button on a fresh sheet copies the project, adding a second row and a
        // second folder.
        sheet.binding.buttonPositive.performClick();
        await("copy", () -> projects().size() == 2);
        String copy = projects().get(1).getZipUrl();
        // zipUrl is joined to logo.json directly, so the test expects the stored folder name to
        // end with a path separator.
        assertTrue(new File(activity.templateParent, copy + "logo.json").exists());

        await("two rows", () -> activity.userTemplateAdapter.getItemCount() == 2);
        PopupBinding.bind(childOf(list, 0)).moreView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet = (OptionsFragment) activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_MENU_TAG");
        // For deletion the sheet is driven with delete followed by positive, and the project count
        // drops back to 1.
        sheet.binding.buttonDelete.performClick();
        sheet.binding.buttonPositive.performClick();
        await("delete", () -> projects().size() == 1);
    }

    @Test
    public void aNewDesignFromAColourOpensTheEditor() throws Exception {
        start();
        // The floating button starts the background picker for a result; the test answers it with
        // a colour, a 1080 by 720 size and a title.
        activity.binding.fab.performClick();
        ShadowActivity shadow = shadowOf((Activity) activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Background2Activity.class.getName(), picker.getComponent().getClassName());
        Intent result = new Intent().putExtra("param_type", 18).putExtra("param_color", "#FF336699")
                .putExtra("param_width", "1080").putExtra("param_height", "720").putExtra("param_title", "Blue");
        // Width and height travel as strings in the result, and the editor's item reports width
        // 1080 as an int.
        shadow.receiveResult(picker, Activity.RESULT_OK, result);
        await("editor", () -> shadow.peekNextStartedActivityForResult() != null);
        Intent editor = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        TemplateItem item = editor.getParcelableExtra("template_ITEM");
        assertTrue(item.getZipUrl().startsWith("Template_"));
        File folder = new File(activity.templateParent, item.getZipUrl());
        assertTrue(new File(folder, "logo.json").exists());
        assertEquals(1080, item.getWidth());
        assertEquals(1, projects().size());
        // The thumbnail has a real name, the one logo.json and the project row give.
        String thumb = MainActivity.readTemplate(new File(folder, "logo.json")).getThumb();
        // A file literally named null would mean a missing thumbnail name was turned into text.
        assertFalse(new File(folder, "null").exists());
        assertTrue(thumb, !"null".equals(thumb) && new File(folder, thumb).isFile());
        assertEquals(thumb, item.getThumbimage());
    }

    @Test
    public void aProjectIsExportedAsZip() throws Exception {
        start();
        newProject("Template_7");
        activity.binding.tabProjects.performClick();
        await("project row", () -> activity.userTemplateAdapter.getItemCount() == 1 && activity.userTemplateAdapter.getItemViewType(0) == 1);
        // A long press on the card writes the zip into the public Downloads folder under ArtLab,
        // with entries stored under the project folder name, and leaves a dialog open.
        PopupBinding.bind(childOf(activity.binding.recyclerViewTemplate, 0)).card.performLongClick();
        File zip = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ArtLab"), "Template_7.zip");
        assertTrue(zip.exists());
        assertTrue(new ZipFile(zip).getFileHeader("Template_7/logo.json") != null);

        // Send, with a mail app present: the mail intent carries a content uri that reads back the zip.
        PackageInfo gmail = new PackageInfo();
        // A package with a mail app's name is installed before the dialog's positive button is
        // pressed, so the send path finds one.
        gmail.packageName = "com.google.android.gm";
        shadowOf(activity.getPackageManager()).installPackage(gmail);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        Uri uri = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Reading the content uri back through the resolver must yield exactly the zip's bytes.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(zip.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aFreeServerTemplateIsDownloadedAndOpened() throws Exception {
        start();
        ItemAdapter adapter = activity.templatePackageAdapter;
        await("first page", () -> titles(adapter.items).size() == 2);
        // Row 0 is the free Party Invite package; the click shows a preview dialog, which idling
        // commits before it is looked up by tag.
        childOf(activity.binding.recyclerViewTemplate, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TemplatePreviewDialog preview = (TemplatePreviewDialog) activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_PREVIEW_TAG");
        preview.requireView().findViewById(R.id.buttonUse).performClick();
        ShadowActivity shadow = shadowOf((Activity) activity);
        await("editor", () -> shadow.peekNextStartedActivityForResult() != null);
        Intent editor = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        TemplateItem item = editor.getParcelableExtra("template_ITEM");
        // The downloaded package is unpacked into a folder whose name starts with party_invite_,
        // and the editor receives that folder together with the package title.
        assertTrue(item.getZipUrl(), item.getZipUrl().startsWith("party_invite_"));
        assertTrue(new File(activity.templateParent, item.getZipUrl() + "logo.json").exists());
        assertEquals("Party Invite", item.getTitle());
    }

    @Test
    public void aPaidTemplateWithoutTheUnlockOpensTheUpgrade() throws Exception {
        start();
        ItemAdapter adapter = activity.templatePackageAdapter;
        await("first page", () -> titles(adapter.items).size() == 2);
        // Row 1 is the paid Cake Card; without an unlock, Use starts the upgrade screen at once,
        // tagged with the purchase_template event, and nothing is unpacked under
        // serverTemplateParent.
        childOf(activity.binding.recyclerViewTemplate, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TemplatePreviewDialog preview = (TemplatePreviewDialog) activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_PREVIEW_TAG");
        preview.requireView().findViewById(R.id.buttonUse).performClick();
        Intent upgrade = shadowOf((Activity) activity).getNextStartedActivityForResult().intent;
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("purchase_template", upgrade.getStringExtra("event_purchase"));
        assertFalse(new File(activity.serverTemplateParent, "cake_card").exists());
    }

    @Test
    public void aSharedImageBecomesADraftInTheEditor() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            // A 60 by 40 PNG in the cache directory is the shared image.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class).putExtra("image_path", image.getAbsolutePath());
        // With image_path in the starting intent the activity opens the editor on its own, after
        // creating a project folder holding logo.json and one image named B_ with a png suffix.
        activity = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf((Activity) activity);
        await("editor", () -> shadow.peekNextStartedActivityForResult() != null);
        Intent editor = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        TemplateItem item = editor.getParcelableExtra("template_ITEM");
        File folder = new File(activity.templateParent, item.getZipUrl());
        assertTrue(new File(folder, "logo.json").exists());
        assertEquals(1, folder.listFiles((dir, name) -> name.startsWith("B_") && name.endsWith(".png")).length);
    }

    @Test
    public void backLeavesACategoryBeforeTheScreen() throws Exception {
        start();
        await("category strip", () -> activity.categoryAdapter.getItemCount() == 3);
        // The first back press leaves the category, restoring the main adapter and the ArtLab
        // title; only the second one finishes the activity.
        childOf(activity.binding.recyclerViewTabCategory, 1).performClick();
        assertTrue(activity.binding.recyclerViewTemplate.getAdapter() instanceof GalleryAdapter);
        activity.onBackPressed();
        assertTrue(activity.binding.recyclerViewTemplate.getAdapter() instanceof ItemAdapter);
        assertEquals("ArtLab", activity.binding.toolbar.getTitle().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCrownOpensTheUpgrade() throws Exception {
        start();
        // Idling first lets the options menu be created, so clickMenuItem finds the
        // action_single_item entry, which starts the upgrade screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf((Activity) activity).clickMenuItem(R.id.action_single_item));
        Intent upgrade = shadowOf((Activity) activity).getNextStartedActivityForResult().intent;
        assertEquals(UpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
    }

    @Test
    public void theSettingsListOpensTheFeedbackScreen() throws Exception {
        start();
        // Every ImageButton among the toolbar's children is clicked, which swaps the list to the
        // settings adapter; its row 6 starts the feedback screen.
        for (int i = 0; i < activity.binding.toolbar.getChildCount(); i++) {
            if (activity.binding.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.binding.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.binding.recyclerViewTemplate.getAdapter() instanceof SettingsAdapter);
        childOf(activity.binding.recyclerViewTemplate, 6).performClick();
        Intent feedback = shadowOf((Activity) activity).getNextStartedActivityForResult().intent;
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
    }

    @Test
    public void startSeedsTheDefaultFonts() throws Exception {
        start();
        // Start seeds the Fonts table, counted with a raw query on the worker thread.
        await("fonts", () -> offMain(() -> {
            android.database.Cursor c = activity.templateDatabase.query("SELECT COUNT(*) FROM Fonts", null);
            c.moveToFirst();
            int count = c.getInt(0);
            c.close();
            return count > 0;
        }));
    }

    @Test
    public void anUnlockBoughtFromACategoryClearsItsProBadges() throws Exception {
        start();
        await("category strip", () -> activity.categoryAdapter.getItemCount() == 3);
        childOf(activity.binding.recyclerViewTabCategory, 0).performClick();
        GalleryAdapter gallery = activity.templateCategoryWiseAdapter;
        await("category 1", () -> titles(gallery.items).size() == 2);
        // The second Birthday package starts out marked paid with isPaid 1.
        assertEquals(Integer.valueOf(1), gallery.items.get(1).getIsPaid());
        childOf(activity.binding.recyclerViewTemplate, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TemplatePreviewDialog preview = (TemplatePreviewDialog) activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_PREVIEW_TAG");
        preview.requireView().findViewById(R.id.buttonUse).performClick();
        ShadowActivity shadow = shadowOf((Activity) activity);
        Intent upgrade = shadow.getNextStartedActivityForResult().intent;
        // The yearly unlock is recorded before the upgrade screen returns RESULT_OK, and after
        // idling the same package shows isPaid 0 in the gallery list.
        AdsUtils.setYearlyUnlock(activity, true, "test purchase");
        shadow.receiveResult(upgrade, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(0), gallery.items.get(1).getIsPaid());
    }
}
