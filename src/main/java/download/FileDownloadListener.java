package download;

import java.io.File;

/**
 * Events of a DownloadTask, all delivered on the main thread.
 */
public interface FileDownloadListener {
    void onStart();

    /** progress in percent (-1 while the size is unknown), bytes downloaded, total bytes (-1 unknown). */
    void onProgressUpdate(int progress, int downloaded, int total);

    void onCompleted(File file);

    void onFailure(String message);

    void onCancel();
}
