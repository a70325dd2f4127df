/*
 * Delivers one value to one observer, either by pushing it in run or, after sync fusion, by
 * letting the observer poll it once. The atomic state makes these two paths and disposal
 * exclusive, so the value is delivered at most once.
 */
package app.rx.ops;

import io.reactivex.Observer;
import io.reactivex.internal.fuseable.QueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

// State: 0 = initial, 1 = fused and ready to poll, 2 = emitting, 3 = finished or disposed
public final class ScalarDisposable<T> extends AtomicInteger implements QueueDisposable<T>, Runnable {
    public final Observer<? super T> downstream;
    public final T value;

    public ScalarDisposable(Observer<? super T> observer, T t) {
        this.downstream = observer;
        this.value = t;
    }

    @Override
    public void dispose() {
        set(3);
    }

    @Override
    public boolean isDisposed() {
        return get() == 3;
    }

    @Override
    public void clear() {
        lazySet(3);
    }

    @Override
    public int requestFusion(int i) {
        // Only sync fusion is accepted; state 1 lets exactly one poll return the value.
        if ((i & 1) != 0) {
            lazySet(1);
            return 1;
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return get() != 1;
    }

    @Override
    public boolean offer(T t) {
        // Acts as a read-only queue; its only content is the value it holds.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public T poll() throws Exception {
        // The first poll after fusion returns the value and moves the state to 3; later polls
        // return null, which marks the end for a sync consumer.
        if (get() == 1) {
            lazySet(3);
            return this.value;
        }
        return null;
    }

    @Override
    public void run() {
        // Only the caller that moves the state from 0 to 2 emits, so a fused, disposed or already
        // run instance sends nothing.
        if (get() != 0 || !compareAndSet(0, 2)) {
            return;
        }
        this.downstream.onNext(this.value);
        // If onNext disposed or cleared this, the completion call is skipped.
        if (get() != 2) {
            return;
        }
        lazySet(3);
        this.downstream.onComplete();
    }
}
