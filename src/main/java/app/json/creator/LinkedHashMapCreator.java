/*
 * Supplies an empty LinkedHashMap, which keeps insertion order for maps with non-String keys.
 */
package app.json.creator;

import java.util.LinkedHashMap;

public class LinkedHashMapCreator implements ObjectCreator<Object> {

    public LinkedHashMapCreator(ConstructorConstructor constructorConstructor) {
    }

    public Object create() {
        return new LinkedHashMap();
    }
}
