/*
 * Supplies an empty ArrayDeque when a Queue-typed collection needs an instance.
 */
package app.json.creator;

import java.util.ArrayDeque;

public class ArrayDequeCreator implements ObjectCreator<Object> {

    public ArrayDequeCreator(ConstructorConstructor constructorConstructor) {
    }

    public Object create() {
        return new ArrayDeque();
    }
}
