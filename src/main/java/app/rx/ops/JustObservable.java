package app.rx.ops;

import java.util.concurrent.Callable;

/**
 * As a Callable, the value can be read directly without subscribing.
 */
public final class JustObservable<T> extends dc.b_2<T> implements Callable<T> {
    public final T value;

    public JustObservable(T t) {
        this.value = t;
    }

    @Override
    public void b(dc.d_2<? super T> observer) {
        ScalarDisposable scalarDisposable = new ScalarDisposable(observer, this.value);
        // The observer gets the disposable before run, so it can request fusion or dispose first
        // and run then emits nothing.
        observer.c(scalarDisposable);
        scalarDisposable.run();
    }

    @Override
    public T call() {
        return this.value;
    }
}
