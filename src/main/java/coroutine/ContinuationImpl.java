package coroutine;

import coroutine.a_2;
import coroutine.b_2;

public abstract class ContinuationImpl extends a_2 {
    private final vc.f_2 _context;
    private transient vc.d_2<Object> intercepted;

    public ContinuationImpl(vc.d_2<Object> completion) {
        // A null completion leaves the context null unless one is passed to the other constructor.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public ContinuationImpl(vc.d_2<Object> completion, vc.f_2 context) {
        super(completion);
        this._context = context;
    }

    @Override
    public vc.f_2 getContext() {
        vc.f_2 context = _context;
        g3.f_2.d(context);
        return context;
    }

    /**
     * Caches the result so the interceptor is consulted once per instance until release.
     */
    public final vc.d_2<Object> intercepted() {
        vc.d_2 current = this.intercepted;
        if (current == null) {
            int interceptorKey = vc.e_2.p;
            vc.e_2 interceptor = (vc.e_2) getContext().get(vc.e_2.a_2.q);
            // falls back to this continuation when there is no interceptor or it wraps nothing
            if (interceptor == null || (current = interceptor.B(this)) == null) {
                current = this;
            }
            this.intercepted = current;
        }
        return current;
    }

    @Override
    public void releaseIntercepted() {
        vc.d_2<Object> current = this.intercepted;
        // Only a continuation the interceptor produced is handed back; this instance means nothing
        // was wrapped.
        if (current != null && current != this) {
            int interceptorKey = vc.e_2.p;
            ((vc.e_2) getContext().get(vc.e_2.a_2.q)).g0(current);
        }
        // After release the field holds b_2.q, not null, so intercepted() returns it without
        // another lookup.
        this.intercepted = b_2.q;
    }
}
