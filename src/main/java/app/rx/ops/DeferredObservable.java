/*
 * Defers choosing the source until subscription time: each subscribeActual calls the supplier
 * again and subscribes the observer to what it returns. When the supplier throws or returns null,
 * that observer first receives an empty disposable and then onError, while fatal throwables are
 * rethrown instead.
 */
package app.rx.ops;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class DeferredObservable<T> extends Observable<T> {
    public final Callable<? extends ObservableSource<? extends T>> supplier;

    public DeferredObservable(Callable<? extends ObservableSource<? extends T>> callable) {
        this.supplier = callable;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ObservableSource source;
        try {
            Object supplied = this.supplier.call();
            // A null result throws here and is caught below, so it reaches the observer as onError
            // with this message.
            Objects.requireNonNull(supplied, "null ObservableSource supplied");
            source = (ObservableSource) supplied;
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            observer.onSubscribe(EmptyDisposable.INSTANCE);
            observer.onError(th);
            // Leaving the source null skips the subscribe step after an error.
            source = null;
        }
        if (source != null) {
            source.subscribe(observer);
        }
    }
}
