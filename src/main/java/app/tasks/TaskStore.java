/*
 * Declares the storage contract for download tasks and their connection segments. It covers lookup
 * and saving of task models, per-task segment lists, a batch cursor, and a set of per-task status
 * callbacks, all keyed by int id.
 */
package app.tasks;

import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.List;

public interface TaskStore {

    /**
     * An iterable batch view over stored tasks with insert, add, remove and commit operations. The
     * in-memory store's version ignores all of them.
     */
    public interface TaskCursor extends Iterable<FileDownloadModel> {
        void insertAt(int i, FileDownloadModel task);

        void add(FileDownloadModel task);

        void commit();

        void removeItem(FileDownloadModel task);
    }

    void addSegment(ConnectionModel segment);

    void clear();

    boolean remove(int i);

    void removeSegments(int i);

    TaskCursor openCursor();

    List<ConnectionModel> getSegments(int i);

    FileDownloadModel getTask(int i);

    void onTaskCancelled(int i);

    void onTaskError(int i, Throwable th);

    void onTaskFailed(int i, Throwable th, long j);

    void onTaskFinished(int i, long j);

    void onTaskMessage(int i, long j, String str, String str2);

    void onTaskPaused(int i, long j);

    void onTaskPending(int i);

    void onTaskProgress(int i, String str, long j, long j2, int i2);

    void onTaskResumed(int i, long j);

    void onTaskRetry(int i, int i2);

    void saveTask(FileDownloadModel task);

    void updateTimestamp(int i, int i2, long j);
}
