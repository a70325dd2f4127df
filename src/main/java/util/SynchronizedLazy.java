/*
 * Computes a value on the first getValue call by running the initializer once under a lock, then
 * caches the value and drops the initializer. Later reads skip the lock through the volatile
 * field. The lock is the given object or, when that is null, the instance itself, so lazies given
 * the same lock object run their initializers one at a time. Serializing writes an InitializedLazy
 * holding the value, which forces computation first.
 */
package util;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

    /**
     * Holds UNINITIALIZED_VALUE.INSTANCE until computed. Being volatile lets the unlocked read see
     * a fully published value.
     */
    public volatile Object       _value;
    public Function0<? extends T> initializer;
    public final Object lock;

    public SynchronizedLazy(Function0 initializer, Object lock, int mask) {
        this.initializer = initializer;
        this._value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = lock != null ? lock : this;
    }

    private Object writeReplace() {
        return new InitializedLazy<>(getValue());
    }

    @Override
    public T getValue() {
        T t;
        T t2 = (T)this._value;
        UNINITIALIZED_VALUE uninitializedValue = UNINITIALIZED_VALUE.INSTANCE;
        if (t2 != uninitializedValue) {
            return t2;
        }
        synchronized (this.lock) {
            // Read again under the lock, because another thread may have stored the value between
            // the unlocked check and acquiring the lock; without this the initializer could run
            // twice.
            t = (T)this._value;
            if (t == uninitializedValue) {
                Function0<? extends T> aVar = this.initializer;
                Intrinsics.checkNotNull(aVar);
                t = aVar.invoke();
                this._value   = t;
                // Clearing the initializer releases whatever it captured once the value is cached.
                this.initializer = null;
            }
        }
        return t;
    }

    @Override
    public boolean isInitialized() {
        return this._value != UNINITIALIZED_VALUE.INSTANCE;
    }

    public String toString() {
        return this._value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
