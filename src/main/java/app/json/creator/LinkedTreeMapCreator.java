/*
 * Supplies an empty Gson LinkedTreeMap for raw or String-keyed map types.
 */
package app.json.creator;

public class LinkedTreeMapCreator implements ObjectCreator<Object> {

    public LinkedTreeMapCreator(ConstructorConstructor constructorConstructor) {
    }

    public Object create() {
        return new com.google.gson.internal.LinkedTreeMap<>();
    }
}
