/*
 * Creates an empty EnumSet for the element class named by the first argument of the stored
 * parameterized type, e.g. EnumSet<Color> gives EnumSet.noneOf(Color.class). A raw EnumSet, or a
 * type argument that is not a class, such as a wildcard, fails with a JsonIOException.
 */
package app.json.creator;

import com.google.gson.JsonIOException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

public class EnumSetCreator implements ObjectCreator<Object> {
    public final Type elementType;

    public EnumSetCreator(ConstructorConstructor constructorConstructor, Type type) {
        this.elementType = type;
    }

    public Object create() {
        if (this.elementType instanceof ParameterizedType) {
            Type type = ((ParameterizedType) this.elementType).getActualTypeArguments()[0];
            if (type instanceof Class) {
                return EnumSet.noneOf((Class) type);
            }
            throw new JsonIOException("Invalid EnumSet type: " + this.elementType.toString());
        }
        throw new JsonIOException("Invalid EnumSet type: " + this.elementType.toString());
    }
}
