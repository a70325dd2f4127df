/*
 * A base continuation bound to EmptyCoroutineContext, both for its own context and for the
 * completion it accepts, as the restricted-suspension rule in its exception message requires.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class RestrictedContinuation extends BaseContinuationImpl {

    public RestrictedContinuation(Continuation<Object> completion) {
        super(completion);
        // Only a null completion or one whose context is EmptyCoroutineContext.INSTANCE is accepted; anything else
        // throws.
        if (completion != null && !(completion.getContext() == EmptyCoroutineContext.INSTANCE)) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    /**
     * The empty context is returned whatever the completion is, so no interceptor or other element
     * is ever found through it.
     */
    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
