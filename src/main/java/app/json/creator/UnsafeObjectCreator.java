/*
 * Creates instances of rawType through Gson's UnsafeAllocator, without running any constructor.
 * Each call to create allocates a fresh object whose fields hold their default values. type is
 * used only to name the type in the failure message.
 */
package app.json.creator;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Type;

public class UnsafeObjectCreator<T> implements ObjectCreator<T> {
    public final UnsafeAllocator allocator = UnsafeAllocator.create();
    public final Class<T> rawType;
    public final Type type;

    public UnsafeObjectCreator(ConstructorConstructor constructorConstructor, Class<T> rawType, Type type) {
        this.rawType = rawType;
        this.type = type;
    }

    /**
     * Allocates without running any constructor; a failure names the requested type.
     */
    public T create() {
        try {
            return this.allocator.newInstance(this.rawType);
        } catch (Exception e) {
            // The original exception is kept as the cause.
            throw new RuntimeException("Unable to invoke no-args constructor for " + this.type + ". Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }
}
