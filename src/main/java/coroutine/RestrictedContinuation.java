package coroutine;

import coroutine.a_2;

public abstract class RestrictedContinuation extends a_2 {

    public RestrictedContinuation(vc.d_2<Object> completion) {
        super(completion);
        // Only a null completion or one whose context is vc.g_2.q is accepted; anything else
        // throws.
        if (completion != null && !(completion.getContext() == vc.g_2.q)) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public vc.f_2 getContext() {
        return vc.g_2.q;
    }
}
