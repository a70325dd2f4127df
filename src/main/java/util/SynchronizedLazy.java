package util;

import java.io.Serializable;

import g3.f_2;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

    /**
     * Holds UninitializedValue.INSTANCE until computed. Being volatile lets the unlocked read see
     * a fully published value.
     */
    public volatile Object       _value;
    public cd.a_2<? extends T> initializer;
    public final Object lock;

    public SynchronizedLazy(cd.a_2 initializer, Object lock, int mask) {
        this.initializer = initializer;
        this._value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    /**
     * Serializes as an InitializedLazy, which forces computation first.
     */
    private Object writeReplace() {
        return new InitializedLazy<>(getValue());
    }

    @Override
    public T getValue() {
        T t;
        T t2 = (T)this._value;
        UninitializedValue uninitializedValue = UninitializedValue.INSTANCE;
        // Once set, the value is returned without locking.
        if (t2 != uninitializedValue) {
            return t2;
        }
        synchronized (this.lock) {
            // Rechecks under the lock so only one thread runs the initializer.
            t = (T)this._value;
            if (t == uninitializedValue) {
                cd.a_2<? extends T> aVar = this.initializer;
                f_2.d(aVar);
                t = aVar.invoke();
                this._value   = t;
                // The initializer is never invoked again, so dropping it lets whatever it captures
                // be collected.
                this.initializer = null;
            }
        }
        return t;
    }

    public String toString() {
        // Reports the state without forcing initialization.
        return this._value != UninitializedValue.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
