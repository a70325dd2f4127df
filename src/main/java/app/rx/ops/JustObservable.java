/*
 * Emits one fixed value and then completes for each subscriber. It does this through a
 * ScalarDisposable that is handed to onSubscribe before run, so the observer can fuse or dispose
 * first, and call returns the value directly.
 */
package app.rx.ops;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.Callable;

public final class JustObservable<T> extends Observable<T> implements Callable<T> {
    public final T value;

    public JustObservable(T t) {
        this.value = t;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ScalarDisposable scalarDisposable = new ScalarDisposable(observer, this.value);
        observer.onSubscribe(scalarDisposable);
        scalarDisposable.run();
    }

    @Override
    public T call() {
        return this.value;
    }
}
