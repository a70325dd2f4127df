package app.tasks;

import android.util.SparseArray;

import logging.LogUtils;
import tasks.Segment;
import tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds everything in memory only. Tasks and segments are each guarded by their own SparseArray's
 * monitor, and no method takes both locks. Most lifecycle callbacks do nothing.
 */
public class MemoryTaskStore implements TaskStore {
    public final SparseArray<Task> tasks = new SparseArray<>();
    public final SparseArray<List<Segment>> segmentsByTask = new SparseArray<>();

    /**
     * Always exhausted. next returns null rather than throwing NoSuchElementException.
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
     * Ignores every write and iterates nothing, so openCursor never exposes the tasks stored here.
     */
    public class EmptyTaskCursor implements TaskStore.TaskCursor {
        @Override
        public void add(Task task) {
        }

        @Override
        public void commit() {
        }

        @Override
        public void insertAt(int i, Task task) {
        }

        @Override
        public Iterator<Task> iterator() {
            return new EmptyIterator();
        }

        @Override
        public void removeItem(Task task) {
        }
    }

    @Override
    public void onTaskPending(int taskId) {
    }

    @Override
    public void saveTask(Task model) {
        // A null model is logged and ignored.
        if (model == null) {
            LogUtils.debug(this, "update but model == null!");
            return;
        }
        // Either branch leaves the model stored under its id, replacing any earlier task with that
        // id.
        if (getTask(model.id) != null) {
            synchronized (this.tasks) {
                this.tasks.remove(model.id);
                this.tasks.put(model.id, model);
            }
        } else {
            synchronized (this.tasks) {
                this.tasks.put(model.id, model);
            }
        }
    }

    @Override
    public void addSegment(Segment segment) {
        int tid = segment.taskId;
        List<Segment> segments;
        synchronized (this.segmentsByTask) {
            segments = this.segmentsByTask.get(tid);
            // The list is created on a task's first segment. Segments keep insertion order and
            // duplicates are kept.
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
            // Only the segments are dropped; the task itself stays stored.
            this.segmentsByTask.remove(taskId);
        }
    }

    @Override
    public void onTaskProgress(int taskId, String status, long downloaded, long total, int percent) {
    }

    @Override
    public void onTaskFinished(int taskId, long totalBytes) {
        // Only the task entry is removed; its segments remain until removeSegments.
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
            List<Segment> list = this.segmentsByTask.get(taskId);
            if (list == null) {
                return;
            }
            // Only the first segment with a matching index is updated. An unknown task or index is
            // ignored.
            for (Segment segment : list) {
                if (segment.index == segmentIndex) {
                    segment.timestamp = timestamp;
                    return;
                }
            }
        }
    }

    @Override
    public void onTaskMessage(int taskId, long code, String message, String detail) {
    }

    @Override
    public List<Segment> getSegments(int taskId) {
        // Returns a new list, so callers iterate without holding the lock, though the Segment
        // objects are shared. An unknown id gives an empty list, never null.
        List<Segment> segments = new ArrayList<>();
        List<Segment> list;
        synchronized (this.segmentsByTask) {
            list = this.segmentsByTask.get(taskId);
        }
        if (list != null) {
            segments.addAll(list);
        }
        return segments;
    }

    @Override
    public Task getTask(int taskId) {
        Task task;
        synchronized (this.tasks) {
            task = this.tasks.get(taskId);
        }
        return task;
    }

    @Override
    public void clear() {
        // Empties tasks only; segment lists are left in place.
        synchronized (this.tasks) {
            this.tasks.clear();
        }
    }

    @Override
    public TaskCursor openCursor() {
        return new EmptyTaskCursor();
    }

    @Override
    public boolean remove(int id) {
        synchronized (this.tasks) {
            this.tasks.remove(id);
        }
        // Returns true even when no task had this id.
        return true;
    }
}
