/*
 * Allocator that always refuses, throwing an UnsupportedOperationException that names the
 * requested class.
 */
package app.json.creator;

public class UnsafeAllocatorFallback extends com.google.gson.internal.UnsafeAllocator {
    @Override
    public <T> T newInstance(Class<T> cls) {
        throw new UnsupportedOperationException("Cannot allocate " + cls);
    }
}
