/*
 * Drives the licence screen through the dialog it shows when the licence is refused. The first
 * test points the static ApiSettings.backend at a stub HTTP server serving files from stubs/data.
 * It clicks retry to get a fresh dialog, then "Try App" to reach the template home screen, and
 * waits there for a template from the stub data. The second test shares a PNG into the screen and
 * follows it through the crop screen to home, checking that the cropped path is handed on. Because
 * backend is static state shared across tests, it is cleared once the server stops.
 */
package com.privevel.artlab.editing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.privevel.artlab.R;
import com.privevel.artlab.editing.home.TemplateActivity;
import com.privevel.artlab.editing.network.ApiSettings;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UcropSizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Executors;

import app.template2.TemplatePackageData;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LicenceActivityTest {
    @Test
    public void refusedLicenceShowsTheDialogAndTryAppOpensHome() throws Exception {
        // The base URL is read back from the server rather than fixed; the finally block stops the
        // server and clears backend even when an assertion fails, so later tests in the same JVM
        // never see a dead URL.
        StubServer server = new StubServer(new File("stubs/data")).start(0);
        ApiSettings.backend = server.getBaseUrl() + "api/";
        try {
            tryApp();
        } finally {
            server.stop();
            ApiSettings.backend = null;
        }
    }

    private void tryApp() throws Exception {
        // setup() runs the lifecycle up to resumed; idling the main looper lets work posted to the
        // main thread run so the dialog exists before it is read.
        LicenceActivity activity = Robolectric.buildActivity(LicenceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.retry_button),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Try App", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals(activity.getString(R.string.txt_cancel),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // A refused check must leave the "is_licence_checked" flag in the "my_pref" preferences
        // unset.
        assertFalse(activity.getSharedPreferences("my_pref", 0).getBoolean("is_licence_checked", false));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Retry must build and show a new dialog rather than reshowing the old one, hence the
        // identity check.
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());

        again.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes and returns the intent the activity started, here the
        // home screen.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class, home).setup().get();
        boolean shown = false;
        // The template list fills from the stub server off the main thread, so each round advances
        // the looper clock 300 ms and sleeps a real 20 ms, for at most 100 rounds, until an item
        // titled "Party Invite" appears; null entries are skipped.
        for (int i = 0; i < 100 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(20);
            for (TemplatePackageData item : templates.templatePackageAdapter.items) {
                shown |= item != null && "Party Invite".equals(item.getTitle());
            }
        }
        assertTrue(shown);
        // The tables are cleared on a worker thread and get() waits for that to finish, so the
        // next test starts with empty tables.
        Executors.newSingleThreadExecutor().submit(() -> templates.templateDatabase.clearAllTables()).get();
    }

    @Test
    public void aSharedImageIsSavedCroppedAndOpenedOnHome() throws Exception {
        File shared = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
        try (FileOutputStream out = new FileOutputStream(shared)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A blank 20 by 10 PNG in the cache is offered as an ACTION_SEND share, its file URI in
        // EXTRA_STREAM, as another app would send it.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));
        LicenceActivity activity = Robolectric.buildActivity(LicenceActivity.class, send).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        Intent crop = null;
        // The shared image is saved before the crop starts, and that saving finishes
        // asynchronously, so the loop polls up to 100 times with 20 ms sleeps for the crop intent.
        for (int i = 0; i < 100 && crop == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            crop = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(UcropSizeActivity.class.getName(), crop.getComponent().getClassName());
        File saved = new File(((Uri) crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());
        // The crop input must be a newly saved file whose name starts with "File_", not the shared
        // file itself.
        assertTrue(saved.getName().startsWith("File_") && saved.exists());

        File cropped = new File(activity.getCacheDir(), "cropped.jpg");
        // receiveResult delivers the crop answer as onActivityResult would; cropped.jpg need not
        // exist, because only its path must reach home as "image_path".
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(cropped.getPath(), home.getStringExtra("image_path"));
        assertTrue(activity.isFinishing());
    }
}
