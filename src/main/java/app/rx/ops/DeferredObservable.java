package app.rx.ops;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class DeferredObservable<T> extends dc.b_2<T> {
    public final Callable<? extends dc.c_2<? extends T>> supplier;

    public DeferredObservable(Callable<? extends dc.c_2<? extends T>> callable) {
        this.supplier = callable;
    }

    /**
     * The supplier runs again on each subscription, so each observer gets its own source.
     */
    @Override
    public void b(dc.d_2<? super T> observer) {
        dc.c_2 source;
        try {
            Object supplied = this.supplier.call();
            // A null result becomes a NullPointerException and takes the catch path below.
            Objects.requireNonNull(supplied, "null ObservableSource supplied");
            source = (dc.c_2) supplied;
        } catch (Throwable th) {
            v.a_2.e(th);
            observer.c(gc.c_2.INSTANCE);
            observer.onError(th);
            source = null;
        }
        // Null only after a failure; then the observer has already had onError and nothing
        // subscribes.
        if (source != null) {
            source.a(observer);
        }
    }
}
