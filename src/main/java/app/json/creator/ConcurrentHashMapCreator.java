/*
 * Supplies an empty ConcurrentHashMap for ConcurrentMap types that are not navigable.
 */
package app.json.creator;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentHashMapCreator implements ObjectCreator<Object> {

    public ConcurrentHashMapCreator(ConstructorConstructor constructorConstructor) {
    }

    public Object create() {
        return new ConcurrentHashMap();
    }
}
