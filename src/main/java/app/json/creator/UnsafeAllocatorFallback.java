package app.json.creator;

public class UnsafeAllocatorFallback extends com.google.gson.internal.g_2 {
    @Override
    public <T> T b(Class<T> cls) {
        throw new UnsupportedOperationException("Cannot allocate " + cls);
    }
}
