/*
 * Streams a request's URL over an HTTP GET into the file getFile names, on a new worker thread,
 * and posts every event to the request's listener through a Handler on the main looper. start
 * posts onStart and then launches download. cancel sets a volatile flag that the copy loop checks
 * between reads, and it disconnects the stored connection so a blocked read fails out. Each run
 * ends by posting one of onCompleted, onFailure or onCancel, and the partial file is deleted on
 * failure or cancel.
 */
package download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Downloads a request's URL with an HTTP GET into its file on a worker thread, reporting to the
 * request's listener on the main thread. cancel() stops it and deletes the partial file.
 */
public final class DownloadTask {
    private final DownloadRequest request;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    /**
     * Volatile so that cancel, called from another thread, sees the connection the worker stored;
     * it stays null until download opens it, so an early cancel only sets the flag.
     */
    private volatile HttpURLConnection connection;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    public void start() {
        final FileDownloadListener listener = request.listener;
        // onStart is posted before the thread starts, so it is queued ahead of every event the
        // worker posts.
        handler.post(listener::onStart);
        new Thread(this::download, "DownloadTask").start();
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection open = connection;
        if (open != null) {
            open.disconnect();
        }
    }

    /** The file the request names: dir/fileName[.extension], or dir/last URL segment. */
    public File getFile() {
        String name = request.fileName;
        if (name == null || name.isEmpty()) {
            // Without a file name the last URL path segment is used and extension is ignored; for
            // example, a URL ending in /files/a.zip gives a.zip.
            name = Uri.parse(request.url).getLastPathSegment();
        } else if (request.extension != null && !request.extension.isEmpty()) {
            name = name + "." + request.extension;
        }
        return new File(request.dirPath, name);
    }

    private void download() {
        final FileDownloadListener listener = request.listener;
        final File file = getFile();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
            connection = conn;
            conn.setConnectTimeout(request.timeoutMs);
            conn.setReadTimeout(request.timeoutMs);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = conn.getResponseCode();
            // An error status becomes an exception, so the catch deletes the file and reports
            // onFailure, or onCancel if cancelled meanwhile.
            if (code >= 400) {
                conn.disconnect();
                throw new java.io.IOException("HTTP " + code);
            }
            final int total = conn.getContentLength();
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            int downloaded = 0;
            // -2 matches no percent, so the first chunk always posts progress. After that only a
            // changed percent posts: with a total of 81920, 8192-byte reads post 10, 20 and so on.
            // With an unknown total the percent stays -1, so only the first chunk posts.
            int lastPercent = -2;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    downloaded += read;
                    // The long product keeps downloaded * 100 from overflowing an int once more
                    // than about 21 MB has arrived.
                    final int percent = total > 0 ? (int) (downloaded * 100L / total) : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final int done = downloaded;
                        handler.post(() -> listener.onProgressUpdate(percent, done, total));
                    }
                }
            } finally {
                conn.disconnect();
            }
            // A cancel seen between reads ends the loop normally and lands here rather than in the
            // catch.
            if (cancelled) {
                file.delete();
                handler.post(listener::onCancel);
            } else {
                handler.post(() -> listener.onCompleted(file));
            }
        } catch (final Exception e) {
            file.delete();
            if (cancelled) {
                handler.post(listener::onCancel);
            } else {
                handler.post(() -> listener.onFailure(e.getMessage()));
            }
        }
    }
}
