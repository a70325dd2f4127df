/*
 * Adds a fixed function arity, reported through FunctionBase, to a ContinuationImpl, so the
 * continuation can also be rendered and treated as a lambda taking that many parameters.
 */
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class ArityContinuation extends ContinuationImpl implements FunctionBase<Object> {
    public final int arity;

    /**
     * The completion is passed on to ContinuationImpl, which takes its context from it.
     */
    public ArityContinuation(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // Without a completion, the text comes from Reflection.renderLambdaToString rather than the superclass.
        return getCompletion() == null ? Reflection.renderLambdaToString(this) : super.toString();
    }
}
