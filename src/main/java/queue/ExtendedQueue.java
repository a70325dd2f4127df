package queue;

import handles.Handle;

/**
 * A {@link SimpleQueue} that is also a {@link Handle}.
 */
public interface ExtendedQueue<T> extends Handle, SimpleQueue {
    /**
     * This extends the raw SimpleQueue, so the inherited offer and poll take and return Object,
     * not T.
     */
    int nextIndex(int mode);
}
