/*
 * Supplies an empty LinkedHashSet for Set types, so elements keep their insertion order.
 */
package app.json.creator;

import java.util.LinkedHashSet;

public class LinkedHashSetCreator implements ObjectCreator<Object> {

    public LinkedHashSetCreator(ConstructorConstructor constructorConstructor) {
    }

    public Object create() {
        return new LinkedHashSet();
    }
}
