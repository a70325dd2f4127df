package queue;

import io.reactivex.disposables.Disposable;

/**
 * A {@link SimpleQueue} that is also a {@link Disposable}.
 */
public interface ExtendedQueue<T> extends Disposable, SimpleQueue {
    /**
     * This extends the raw SimpleQueue, so the inherited offer and poll take and return Object,
     * not T.
     */
    int nextIndex(int mode);
}
