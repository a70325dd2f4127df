/*
 * Moves upstream signals onto a Scheduler.Worker. onNext queues items, or only signals in async
 * fusion. onError and onComplete record termination, and drain schedules run only for the caller
 * that raises the AtomicInteger counter from 0. run emits queued items to downstream until the
 * queue is empty, then subtracts the count it handled and loops again if more drain calls came in.
 * The queue is set in onSubscribe, either upstream's fused queue or a new SpscLinkedArrayQueue, so
 * every other method assumes onSubscribe came first. When downstream requests output fusion, run
 * sends onNext(null) as a wake-up signal and downstream polls the queue itself.
 */
package app.rx.ops;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.observers.BasicIntQueueDisposable;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.plugins.RxJavaPlugins;

public final class QueueDrainObserver<T> extends BasicIntQueueDisposable<T> implements Observer<T>, Runnable {
    /**
     * True delivers an error only after all queued items are emitted; false delivers it at once
     * and discards the queue.
     */
    public final boolean delayError;
    public final Observer<? super T> downstream;
    /**
     * Written before done is set, and run reads done before error, so a done value seen as true
     * comes with its error.
     */
    public Throwable error;
    public boolean outputFused;
    public volatile boolean done;
    public final int bufferSize;
    public volatile boolean cancelled;
    public SimpleQueue<T> queue;
    /**
     * Stays 0 unless upstream fusion returned 1 or 2; in mode 2 onNext does not offer because
     * upstream already holds the item.
     */
    public int sourceMode;
    public Disposable upstream;
    public final Scheduler.Worker worker;

    public QueueDrainObserver(Observer<? super T> observer, Scheduler.Worker worker, boolean delayError, int bufferSize) {
        this.downstream = observer;
        this.worker = worker;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        drain();
    }

    @Override
    public void dispose() {
        if (!cancelled) {
            cancelled = true;
            upstream.dispose();
            worker.dispose();
            // Clearing happens here only if no drain was running, meaning the counter was 0; a
            // running loop sees cancelled and clears the queue itself. The increment also stops
            // later drain calls from scheduling. Under output fusion the queue is left to
            // downstream.
            if (outputFused || getAndIncrement() != 0) {
                return;
            }
            queue.clear();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        boolean accepted = false;
        if (upstream != null) {
            disposable.dispose();
            RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
        } else {
            accepted = true;
        }
        if (accepted) {
            upstream = disposable;
            if (disposable instanceof QueueDisposable) {
                QueueDisposable fusedQueue = (QueueDisposable) disposable;
                // 7 offers every mode. Mode 1 means the queue already holds all items, so done is
                // set and drained at once. Mode 2 means upstream fills the queue and onNext only
                // signals.
                int mode = fusedQueue.requestFusion(7);
                if (mode == 1) {
                    sourceMode = mode;
                    queue = fusedQueue;
                    done = true;
                    downstream.onSubscribe(this);
                    drain();
                    return;
                } else if (mode == 2) {
                    sourceMode = mode;
                    queue = fusedQueue;
                    downstream.onSubscribe(this);
                    return;
                }
            }
            // No fusion, so a private queue is used; bufferSize is the linked-array queue's
            // capacity hint, and the queue itself has no bound.
            queue = new SpscLinkedArrayQueue<>(bufferSize);
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public void onNext(T t) {
        // Items that arrive after a terminal signal are dropped.
        if (done) {
            return;
        }
        if (sourceMode != 2) {
            queue.offer(t);
        }
        drain();
    }

    // only output fusion (mode 2) is supported
    @Override
    public int requestFusion(int i) {
        // Async mode is granted whenever downstream offers it; run then sends signals instead of
        // items.
        if ((i & 2) != 0) {
            outputFused = true;
            return 2;
        }
        return 0;
    }

    /**
     * Returns true when run must stop. That is after a cancel, which clears the queue, or once
     * done and the terminal signal has been sent. Example: done with an error and 3 queued items.
     * With delayError false, onError is sent now and the items are dropped. With delayError true,
     * this returns false until the 3 items have been emitted. Plain completion always waits for an
     * empty queue.
     */
    public boolean checkTerminated(boolean isDone, boolean empty, Observer<? super T> observer) {
        if (cancelled) {
            queue.clear();
            return true;
        } else if (isDone) {
            Throwable th = error;
            if (delayError) {
                if (!empty) {
                    return false;
                }
                cancelled = true;
                if (th != null) {
                    observer.onError(th);
                } else {
                    observer.onComplete();
                }
                worker.dispose();
                return true;
            } else if (th != null) {
                cancelled = true;
                queue.clear();
                observer.onError(th);
                worker.dispose();
                return true;
            } else if (!empty) {
                return false;
            } else {
                cancelled = true;
                observer.onComplete();
                worker.dispose();
                return true;
            }
        } else {
            return false;
        }
    }

    public void drain() {
        // The counter tracks pending work: the 0-to-1 caller schedules run, and later callers only
        // raise the count so the running loop makes another pass.
        if (getAndIncrement() != 0) {
            return;
        }
        worker.schedule(this);
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void onError(Throwable th) {
        // After termination, a late error goes to RxJavaPlugins.onError, not the observer.
        if (done) {
            RxJavaPlugins.onError(th);
            return;
        }
        error = th;
        done = true;
        drain();
    }

    @Override
    public T poll() throws Exception {
        return queue.poll();
    }

    @Override
    public void run() {
        // Counts the drain requests this pass answers, starting with the one that scheduled it.
        int i = 1;
        if (outputFused) {
            while (!cancelled) {
                boolean isDone = done;
                Throwable th = error;
                // Without delayError a recorded error is sent before any further wake-up signal.
                if (!delayError && isDone && th != null) {
                    cancelled = true;
                    downstream.onError(error);
                    worker.dispose();
                    return;
                }
                downstream.onNext(null);
                if (isDone) {
                    cancelled = true;
                    Throwable failure = error;
                    if (failure != null) {
                        downstream.onError(failure);
                    } else {
                        downstream.onComplete();
                    }
                    worker.dispose();
                    return;
                }
                // A result of 0 means no drain came in during this pass; otherwise the loop
                // signals downstream again.
                i = addAndGet(-i);
                if (i == 0) {
                    return;
                }
            }
            return;
        }
        SimpleQueue<T> simpleQueue = queue;
        Observer<? super T> observer = downstream;
        int missed = 1;
        while (true) {
            // Checked before polling so a cancel or an already empty, finished stream ends at
            // once.
            if (checkTerminated(done, simpleQueue.isEmpty(), observer)) {
                return;
            }
            while (true) {
                // done is read before polling, so an empty poll with isDone true means no item can
                // still arrive.
                boolean isDone = done;
                Object polled;
                boolean empty;
                try {
                    polled = simpleQueue.poll();
                    empty = polled == null;
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    cancelled = true;
                    upstream.dispose();
                    simpleQueue.clear();
                    observer.onError(th);
                    worker.dispose();
                    return;
                }
                if (checkTerminated(isDone, empty, observer)) {
                    return;
                }
                if (empty) {
                    // Example: two drain calls during a pass raise the counter to 3; subtracting 1
                    // leaves 2, so the outer loop runs again, and subtracting 2 afterwards reaches
                    // 0 and returns.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                    break;
                }
                observer.onNext((T) polled);
            }
        }
    }
}
