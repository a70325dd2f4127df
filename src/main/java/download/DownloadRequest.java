package download;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * What a DownloadTask fetches: the URL, the folder and file name it writes (the URL's last path
 * segment when fileName is null, ".extension" added when given), the timeout and the listener.
 */
public final class DownloadRequest {
    public final String url;
    public final WeakReference<Context> context;
    public final String dirPath;
    public final int timeoutMs;
    public final FileDownloadListener listener;
    public final Map<String, String> headers;
    public final String fileName;
    public final String extension;

    public DownloadRequest(String url, WeakReference<Context> context, String dirPath, int timeoutMs,
                           FileDownloadListener listener, Map<String, String> headers, String fileName,
                           String extension) {
        this.url = url;
        this.context = context;
        this.dirPath = dirPath;
        this.timeoutMs = timeoutMs;
        this.listener = listener;
        this.headers = headers;
        this.fileName = fileName;
        this.extension = extension;
    }
}
