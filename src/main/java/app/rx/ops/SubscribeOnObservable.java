package app.rx.ops;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable<T> extends UpstreamOperator<T, T> {
    public final dc.e_2 scheduler;

    public SubscribeOnObservable(dc.c_2<T> observableSource, dc.e_2 scheduler) {
        super(observableSource);
        this.scheduler = scheduler;
    }

    /**
     * The observer gets the wrapper before the source is subscribed, so it can dispose while the
     * task is still pending.
     */
    @Override
    public void b(dc.d_2<? super T> observer) {
        SubscribeObserver subscribeObserver = new SubscribeObserver(observer);
        observer.c(subscribeObserver);
        // The result of scheduling is stored in the wrapper's own reference, so b() on the wrapper
        // also reaches the pending task.
        gc.b_2.f(subscribeObserver, this.scheduler.b(new SubscribeTask(subscribeObserver)));
    }

    /**
     * Holds two references: itself for the scheduled task and upstream for the source's
     * disposable; b() disposes both.
     */
    public static final class SubscribeObserver<T> extends AtomicReference<fc.b_2> implements dc.d_2<T>, fc.b_2 {
        public final dc.d_2<? super T> downstream;
        public final AtomicReference<fc.b_2> upstream;

        public SubscribeObserver(dc.d_2<? super T> observer) {
            this.downstream = observer;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public void a() {
            this.downstream.a();
        }

        @Override
        public void b() {
            gc.b_2.d(this.upstream);
            gc.b_2.d(this);
        }

        @Override
        public void c(fc.b_2 disposable) {
            // The source's disposable is set only through gc.b_2.f, never assigned directly.
            gc.b_2.f(this.upstream, disposable);
        }

        @Override
        public void d(T t) {
            this.downstream.d(t);
        }

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }
    }

    public final class SubscribeTask implements Runnable {
        public final SubscribeObserver<T> observer;

        public SubscribeTask(SubscribeObserver<T> subscribeObserver) {
            this.observer = subscribeObserver;
        }

        @Override
        public void run() {
            // Subscribing to source happens only here, inside the task handed to the scheduler.
            SubscribeOnObservable.this.source.a(this.observer);
        }
    }
}
