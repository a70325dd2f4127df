package app.rx.ops;

/**
 * Base for operators that wrap exactly one upstream, held in source.
 */
public abstract class UpstreamOperator<T, U> extends dc.b_2<U> {
    public final dc.c_2<T> source;

    public UpstreamOperator(dc.c_2<T> observableSource) {
        this.source = observableSource;
    }
}
