/*
 * Keeps download tasks and their connection segments in two in-memory SparseArrays keyed by task
 * id. Each array is guarded by locking on the array itself. saveTask, getTask, remove and clear
 * work on the task map, while addSegment, getSegments, updateTimestamp and removeSegments work on
 * the segment lists. Most lifecycle callbacks do nothing, onTaskFinished drops the task model, and
 * openCursor hands back a cursor that holds nothing.
 */
package app.tasks;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.util.FileDownloadLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemoryTaskStore implements TaskStore {
    /**
     * Maps task id to model. Every read and write here locks this array.
     */
    public final SparseArray<FileDownloadModel> tasks = new SparseArray<>();
    /**
     * Maps task id to that task's segment list, which is created by the first addSegment for that
     * id. Here the lists are changed only while this array's lock is held.
     */
    public final SparseArray<List<ConnectionModel>> segmentsByTask = new SparseArray<>();

    /**
     * An iterator over nothing: hasNext is always false, and next returns null instead of
     * throwing.
     */
    public class EmptyIterator implements Iterator {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            return null;
        }

        @Override
        public void remove() {
        }
    }

    /**
     * A cursor that ignores every write and iterates over nothing, so a for-each loop over
     * openCursor() runs zero times.
     */
    public class EmptyTaskCursor implements TaskStore.TaskCursor {
        @Override
        public void add(FileDownloadModel task) {
        }

        @Override
        public void commit() {
        }

        @Override
        public void insertAt(int i, FileDownloadModel task) {
        }

        @Override
        public Iterator<FileDownloadModel> iterator() {
            return new EmptyIterator();
        }

        @Override
        public void removeItem(FileDownloadModel task) {
        }
    }

    @Override
    public void onTaskPending(int taskId) {
    }

    @Override
    public void saveTask(FileDownloadModel model) {
        // A null model is logged and otherwise ignored.
        if (model == null) {
            FileDownloadLog.d(this, "update but model == null!");
            return;
        }
        // Both branches end with this model stored under its id, replacing any earlier model for
        // that id.
        if (getTask(model.getId()) != null) {
            synchronized (this.tasks) {
                this.tasks.remove(model.getId());
                this.tasks.put(model.getId(), model);
            }
        } else {
            synchronized (this.tasks) {
                this.tasks.put(model.getId(), model);
            }
        }
    }

    @Override
    public void addSegment(ConnectionModel segment) {
        // The segment's own id is taken as the owning task's id for grouping.
        int tid = segment.getId();
        List<ConnectionModel> segments;
        // The lookup, creation and add all happen under one lock, so two first segments for the
        // same id end up in one list.
        synchronized (this.segmentsByTask) {
            segments = this.segmentsByTask.get(tid);
            if (segments == null) {
                segments = new ArrayList<>();
                this.segmentsByTask.put(tid, segments);
            }
            segments.add(segment);
        }
    }

    @Override
    public void removeSegments(int taskId) {
        synchronized (this.segmentsByTask) {
            // Drops the task's whole segment list; the task model stays.
            this.segmentsByTask.remove(taskId);
        }
    }

    @Override
    public void onTaskProgress(int taskId, String status, long downloaded, long total, int percent) {
    }

    @Override
    public void onTaskFinished(int taskId, long totalBytes) {
        // Removes only the task model; its segments stay until removeSegments is called.
        remove(taskId);
    }

    @Override
    public void onTaskFailed(int taskId, Throwable throwable, long downloaded) {
    }

    @Override
    public void onTaskPaused(int taskId, long downloaded) {
    }

    @Override
    public void onTaskResumed(int taskId, long downloaded) {
    }

    @Override
    public void onTaskCancelled(int taskId) {
    }

    @Override
    public void onTaskRetry(int taskId, int attempt) {
    }

    @Override
    public void onTaskError(int taskId, Throwable throwable) {
    }

    @Override
    public void updateTimestamp(int taskId, int segmentIndex, long timestamp) {
        synchronized (this.segmentsByTask) {
            List<ConnectionModel> list = this.segmentsByTask.get(taskId);
            if (list == null) {
                return;
            }
            for (ConnectionModel segment : list) {
                if (segment.getIndex() == segmentIndex) {
                    segment.setCurrentOffset(timestamp);
                    return;
                }
            }
        }
    }

    @Override
    public void onTaskMessage(int taskId, long code, String message, String detail) {
    }

    @Override
    public List<ConnectionModel> getSegments(int taskId) {
        // Returns a new list, so callers iterate without holding the lock, though the ConnectionModel
        // objects are shared. An unknown id gives an empty list, never null.
        List<ConnectionModel> segments = new ArrayList<>();
        List<ConnectionModel> list;
        synchronized (this.segmentsByTask) {
            // Only this lookup holds the lock; the copy below runs outside it.
            list = this.segmentsByTask.get(taskId);
        }
        if (list != null) {
            segments.addAll(list);
        }
        return segments;
    }

    @Override
    public FileDownloadModel getTask(int taskId) {
        FileDownloadModel task;
        synchronized (this.tasks) {
            task = this.tasks.get(taskId);
        }
        return task;
    }

    @Override
    public void clear() {
        synchronized (this.tasks) {
            // Only the task map is emptied; segment lists are kept.
            this.tasks.clear();
        }
    }

    @Override
    public TaskCursor openCursor() {
        // Returns a new empty cursor on each call. Nothing added through it reaches the task map.
        return new EmptyTaskCursor();
    }

    @Override
    public boolean remove(int id) {
        // Returns true whether or not the id was present.
        synchronized (this.tasks) {
            this.tasks.remove(id);
        }
        return true;
    }
}
