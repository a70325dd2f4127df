/*
 * A continuation base class that keeps a coroutine context and caches the result of intercepting
 * itself. intercepted() asks the context's ContinuationInterceptor for a wrapper once and reuses
 * it afterwards. releaseIntercepted() hands that wrapper back and marks the continuation as
 * completed.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    private final CoroutineContext _context;
    /**
     * Transient, so it is not serialized; null means the continuation has not been intercepted
     * yet.
     */
    private transient Continuation<Object> intercepted;

    public ContinuationImpl(Continuation<Object> completion) {
        // The context comes from the completion. A null completion leaves the context null, and
        // getContext() then throws.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public ContinuationImpl(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this._context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = _context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    public final Continuation<Object> intercepted() {
        Continuation current = this.intercepted;
        if (current == null) {
            ContinuationInterceptor interceptor = getContext().get(ContinuationInterceptor.Key);
            // falls back to this continuation when there is no interceptor or it wraps nothing
            if (interceptor == null || (current = interceptor.interceptContinuation(this)) == null) {
                current = this;
            }
            this.intercepted = current;
        }
        return current;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> current = this.intercepted;
        // Only a wrapper made by an interceptor is released. If intercepted() fell back to this
        // object, or never ran, there is nothing to hand back.
        if (current != null && current != this) {
            getContext().get(ContinuationInterceptor.Key).releaseInterceptedContinuation(current);
        }
        // After release the field holds CompletedContinuation.INSTANCE, not null, so intercepted() returns it without
        // another lookup.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
