/*
 * Supplies an empty ArrayList, the fallback for collection types that have no constructor.
 */
package app.json.creator;

import java.util.ArrayList;

public class ArrayListCreator implements ObjectCreator<Object> {

    public ArrayListCreator(ConstructorConstructor constructorConstructor) {
    }

    public Object create() {
        return new ArrayList();
    }
}
