/*
 * Creates instances by reflectively invoking a stored no-argument constructor. When that
 * constructor throws, its own exception is rethrown as the cause of a RuntimeException, and an
 * abstract class fails as a RuntimeException too. An access failure becomes an AssertionError,
 * since ConstructorConstructor makes the constructor accessible beforehand.
 */
package app.json.creator;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ReflectiveConstructorCreator implements ObjectCreator<Object> {
    public final Constructor constructor;

    public ReflectiveConstructorCreator(ConstructorConstructor constructorConstructor, Constructor constructor2) {
        this.constructor = constructor2;
    }

    public Object create() {
        try {
            return this.constructor.newInstance((Object[]) null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + this.constructor + " with no args", e);
        } catch (InvocationTargetException e2) {
            throw new RuntimeException("Failed to invoke " + this.constructor + " with no args", e2.getTargetException());
        } catch (IllegalAccessException e3) {
            throw new AssertionError(e3);
        }
    }
}
