/*
 * Subscribes to the source on a Scheduler's thread. subscribeActual hands downstream a wrapper
 * first and then schedules a task that subscribes that wrapper to the source. The wrapper passes
 * every signal through unchanged and holds both the scheduled task's disposable and the source's,
 * so disposing it before or after the task runs cancels whichever exists.
 */
package app.rx.ops;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable<T> extends UpstreamOperator<T, T> {
    public final Scheduler scheduler;

    public SubscribeOnObservable(ObservableSource<T> observableSource, Scheduler scheduler) {
        super(observableSource);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        SubscribeObserver subscribeObserver = new SubscribeObserver(observer);
        // onSubscribe comes before scheduling, so downstream can dispose before the source is ever
        // reached.
        observer.onSubscribe(subscribeObserver);
        // The result of scheduling is stored in the wrapper's own reference, so dispose() on the wrapper
        // also reaches the pending task.
        DisposableHelper.setOnce(subscribeObserver, this.scheduler.scheduleDirect(new SubscribeTask(subscribeObserver)));
    }

    /**
     * Holds two references: itself for the scheduled task and upstream for the source's
     * disposable; dispose() disposes both.
     */
    public static final class SubscribeObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final AtomicReference<Disposable> upstream;

        public SubscribeObserver(Observer<? super T> observer) {
            this.downstream = observer;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this.upstream);
            DisposableHelper.dispose(this);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // The source's disposable is set only through DisposableHelper.setOnce, never assigned directly.
            DisposableHelper.setOnce(this.upstream, disposable);
        }

        @Override
        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public boolean isDisposed() {
            // Reads only the scheduled-task reference, which dispose sets to the disposed marker.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }
    }

    /**
     * Inner class, so run can reach the enclosing operator's source.
     */
    public final class SubscribeTask implements Runnable {
        public final SubscribeObserver<T> observer;

        public SubscribeTask(SubscribeObserver<T> subscribeObserver) {
            this.observer = subscribeObserver;
        }

        @Override
        public void run() {
            // Runs on the scheduler's thread; the source's onSubscribe goes to the wrapper, which
            // stores it in upstream.
            SubscribeOnObservable.this.source.subscribe(this.observer);
        }
    }
}
