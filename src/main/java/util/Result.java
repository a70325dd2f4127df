package util;

import java.io.Serializable;

import b.JsonBuilder;
import g3.f_2;

public final class Result<T> implements Serializable {

    /**
     * Takes the raw result object. Returns the wrapped exception only for a Failure, otherwise
     * null.
     */
    public static final Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }

    public static final class Failure implements Serializable {

        public final Throwable exception;

        public Failure(Throwable th) {
            this.exception = th;
        }

        public boolean equals(Object obj) {
            return (obj instanceof Failure) && f_2.b(this.exception, ((Failure) obj).exception);
        }

        public int hashCode() {
            // The exception must be non-null, or this throws NullPointerException.
            return this.exception.hashCode();
        }

        public String toString() {
            return JsonBuilder.newBuilder("Failure(").append(this.exception).append(')').toString();
        }
    }
}
