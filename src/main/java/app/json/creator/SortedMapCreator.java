/*
 * Supplies an empty TreeMap for SortedMap types that are not concurrent.
 */
package app.json.creator;

import java.util.TreeMap;

public class SortedMapCreator implements ObjectCreator<Object> {

    public SortedMapCreator(ConstructorConstructor constructorConstructor) {
    }

    public Object create() {
        return new TreeMap();
    }
}
