package coroutine;

import dd.i_2;

public abstract class ArityContinuation extends ContinuationImpl implements dd.d_2<Object> {
    public final int arity;

    public ArityContinuation(int arity, vc.d_2<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // Without a completion, the text comes from i_2.a.a rather than the superclass.
        return getCompletion() == null ? i_2.a.a(this) : super.toString();
    }
}
