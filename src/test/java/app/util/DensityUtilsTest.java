/*
 * Runs DensityUtils.unzip under Robolectric and waits for its callback by polling. A valid zip
 * must be extracted into a sibling folder named from the zip. A truncated zip must report an error
 * along with the attempt flag given to unzip.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.unzip.UnzipCallback;

/** DensityUtils.unzip of a downloaded template zip. */
@RunWith(RobolectricTestRunner.class)
public class DensityUtilsTest {

    /**
     * Records whatever the callback receives so the test thread can assert after waiting.
     */
    private static final class Result implements UnzipCallback {
        String zipPath;
        String name;
        Throwable error;
        /**
         * A Boolean, so null means onError has not been called yet.
         */
        Boolean firstAttempt;

        @Override
        public void onSuccess(String zipPath, String name) {
            this.zipPath = zipPath;
            this.name = name;
        }

        @Override
        public void onError(Throwable th, boolean firstAttempt) {
            this.error = th;
            this.firstAttempt = firstAttempt;
        }

        /**
         * Polls every 10 ms for up to 10 seconds, idling the main looper each round so callbacks
         * posted there can run. It stops as soon as a name or an error arrives.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (name == null && error == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    @Test
    public void unzipExtractsTheTemplateIntoAFolderNamedAfterTheZip() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        File serverTemplates = new File(activity.getFilesDir(), "server_template");
        serverTemplates.mkdirs();
        // The test expects "12__card.zip" to give the name "card" and a folder card/ next to the
        // zip: the part after the double underscore, without the extension.
        File zip = new File(serverTemplates, "12__card.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("logo.json"));
            out.write("{\"name\":\"card\"}".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("thumb.png"));
            // Three bytes, so the extracted file's length of 3 proves the content was copied.
            out.write(new byte[]{1, 2, 3});
            out.closeEntry();
        }

        Result result = new Result();
        // Passes true as the last argument; the success path does not echo it back.
        DensityUtils.unzip(activity, zip, result, true);
        result.await();

        assertEquals(zip.getAbsolutePath(), result.zipPath);
        assertEquals("card", result.name);
        assertEquals("{\"name\":\"card\"}",
                new String(Files.readAllBytes(new File(serverTemplates, "card/logo.json").toPath()), StandardCharsets.UTF_8));
        assertEquals(3, new File(serverTemplates, "card/thumb.png").length());
    }

    @Test
    public void aBrokenZipReportsTheErrorWithTheAttempt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        File zip = new File(activity.getFilesDir(), "broken.zip");
        // Six bytes that begin like a zip but end before any entry is complete, so extraction must
        // fail.
        Files.write(zip.toPath(), new byte[]{'P', 'K', 3, 4, 0, 0});

        Result result = new Result();
        // Passes false so the test can check that onError returns the same flag as firstAttempt.
        DensityUtils.unzip(activity, zip, result, false);
        result.await();

        assertTrue(result.error != null);
        assertFalse(result.firstAttempt);
    }
}
