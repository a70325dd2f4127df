/*
 * Supplies an empty ConcurrentSkipListMap for ConcurrentNavigableMap types, which keeps sorted key
 * order under concurrency.
 */
package app.json.creator;

import java.util.concurrent.ConcurrentSkipListMap;

public class ConcurrentSkipListMapCreator implements ObjectCreator<Object> {

    public ConcurrentSkipListMapCreator(ConstructorConstructor constructorConstructor) {
    }

    public Object create() {
        return new ConcurrentSkipListMap();
    }
}
