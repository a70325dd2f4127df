/*
 * Runs DownloadTask against a JDK HttpServer that serves a 50,000-byte body at /files/pic.png on a
 * loopback port. Recorder logs each listener callback as a string and notes whether any arrived
 * off the main looper. Its await pumps that looper until a final callback. On success the file
 * lands in files/graphics with the exact bytes, and progress 100 50000 50000 comes just before
 * completion. A 404 ends in failure and writes no file.
 */
package download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** DownloadTask against a local HTTP server on a free port. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    private HttpServer server;
    /**
     * Filled in setUp with each index cut to a byte, a repeating 0 to 255 pattern that exposes
     * dropped or reordered chunks, which a zero-filled body would hide.
     */
    private final byte[] body = new byte[50_000];
    private File dir;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/pic.png", exchange -> {
            // A fixed content length tells the client the total of 50000 that shows up in the
            // progress events.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        dir = new File(context.getFilesDir(), "graphics");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void downloadsTheUrlIntoItsFileAndReportsOnTheMainThread() throws Exception {
        Recorder recorder = new Recorder();
        new DownloadTask(new DownloadRequest(url("/files/pic.png"), new WeakReference<>(RuntimeEnvironment.getApplication()),
                dir.getPath(), 5000, recorder, null, null, null)).start();
        recorder.await();

        assertEquals("start", recorder.events.get(0));
        // Second to last because "completed" is the final event.
        assertEquals("progress 100 50000 50000", recorder.events.get(recorder.events.size() - 2));
        File file = recorder.file;
        // With the last two arguments null, the file is named after the URL's last path segment.
        assertEquals(new File(dir, "pic.png"), file);
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
        assertTrue(recorder.onMainThread);
    }

    @Test
    public void aMissingFileEndsInFailureAndLeavesNoFile() throws Exception {
        Recorder recorder = new Recorder();
        // The server's one context path does not prefix /files/none.png, so the server answers
        // 404.
        new DownloadTask(new DownloadRequest(url("/files/none.png"), new WeakReference<>(RuntimeEnvironment.getApplication()),
                dir.getPath(), 5000, recorder, null, "none", "png")).start();
        recorder.await();

        assertEquals("failure HTTP 404", recorder.events.get(recorder.events.size() - 1));
        assertNull(recorder.file);
        // The name given in the last two arguments must not exist on disk after the failure.
        assertFalse(new File(dir, "none.png").exists());
    }

    private static final class Recorder implements FileDownloadListener {
        final List<String> events = new ArrayList<>();
        File file;
        boolean done;
        boolean onMainThread = true;

        void await() throws InterruptedException {
            // A real-time limit of ten seconds. Idling the main looper on each pass delivers
            // callbacks the task posted there.
            long end = System.currentTimeMillis() + 10_000;
            while (!done && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("download did not end", done);
        }

        private void record(String event) {
            // &= keeps false once any callback runs off the main looper.
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }

        @Override
        public void onStart() {
            record("start");
        }

        @Override
        public void onProgressUpdate(int progress, int downloaded, int total) {
            record("progress " + progress + " " + downloaded + " " + total);
        }

        @Override
        public void onCompleted(File file) {
            record("completed");
            this.file = file;
            assertNotNull(file);
            done = true;
        }

        @Override
        public void onFailure(String message) {
            record("failure " + message);
            done = true;
        }

        @Override
        public void onCancel() {
            record("cancel");
            done = true;
        }
    }
}
