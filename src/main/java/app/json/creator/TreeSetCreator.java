/*
 * Supplies an empty TreeSet for any SortedSet collection type.
 */
package app.json.creator;

import java.util.TreeSet;

public class TreeSetCreator implements ObjectCreator<Object> {

    public TreeSetCreator(ConstructorConstructor constructorConstructor) {
    }

    public Object create() {
        return new TreeSet();
    }
}
