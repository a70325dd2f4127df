/*
 * Base for operators that wrap a single upstream source and keep it for subclasses to subscribe to
 * in subscribeActual.
 */
package app.rx.ops;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class UpstreamOperator<T, U> extends Observable<U> {
    public final ObservableSource<T> source;

    public UpstreamOperator(ObservableSource<T> observableSource) {
        this.source = observableSource;
    }
}
