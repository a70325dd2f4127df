/*
 * Chooses how to build an empty instance of a type before JSON fills it. getObjectCreator checks,
 * in order, a registered InstanceCreator for the exact type, then one for the raw class, then the
 * class's no-argument constructor, then a default implementation for Collection and Map types, and
 * finally an UnsafeObjectCreator. Each returned ObjectCreator makes a new object on every create
 * call.
 */
package app.json.creator;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.reflect.ReflectionAccessor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

public final class ConstructorConstructor {
    /**
     * Registered creators, keyed by full or raw type; the map passed in is held directly, not
     * copied.
     */
    public final Map<Type, InstanceCreator<?>> instanceCreators;
    public final ReflectionAccessor excluder = ReflectionAccessor.getInstance();

    public ConstructorConstructor(Map<Type, InstanceCreator<?>> map) {
        this.instanceCreators = map;
    }

    public <T> ObjectCreator<T> getObjectCreator(TypeToken<T> typeToken) {
        final Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        // The exact type is matched first, so a creator registered for List<String> wins over one
        // registered for List.
        final InstanceCreator<?> creator = this.instanceCreators.get(type);
        if (creator != null) {
            return new ObjectCreator<T>() {
                public T create() {
                    return (T) creator.createInstance(type);
                }
            };
        }
        // Falls back to the raw class; the creator still receives the full generic type.
        final InstanceCreator<?> creator2 = this.instanceCreators.get(rawType);
        if (creator2 != null) {
            return new ObjectCreator<T>() {
                public T create() {
                    return (T) creator2.createInstance(type);
                }
            };
        }
        ObjectCreator reflectiveConstructorCreator = null;
        try {
            // Interfaces and classes without a no-argument constructor throw NoSuchMethodException
            // here and drop through to the fallbacks below.
            Constructor declaredConstructor = rawType.getDeclaredConstructor(new Class[0]);
            if (!declaredConstructor.isAccessible()) {
                // Lets private constructors be called through reflection.
                this.excluder.makeAccessible(declaredConstructor);
            }
            reflectiveConstructorCreator = new ReflectiveConstructorCreator(this, declaredConstructor);
        } catch (NoSuchMethodException unused) {
        }
        if (reflectiveConstructorCreator != null) {
            return reflectiveConstructorCreator;
        }
        if (Collection.class.isAssignableFrom(rawType)) {
            // The checks run from most specific to least, e.g. a SortedSet gets a TreeSet, a Set
            // gets a LinkedHashSet, a Queue gets an ArrayDeque and a plain List gets an ArrayList.
            reflectiveConstructorCreator = SortedSet.class.isAssignableFrom(rawType) ? new TreeSetCreator(this) : EnumSet.class.isAssignableFrom(rawType) ? new EnumSetCreator(this, type) : Set.class.isAssignableFrom(rawType) ? new LinkedHashSetCreator(this) : Queue.class.isAssignableFrom(rawType) ? new ArrayDequeCreator(this) : new ArrayListCreator(this);
        } else if (Map.class.isAssignableFrom(rawType)) {
            // Maps whose first type argument is not String-compatible, e.g. Map<Integer, X>, get a
            // LinkedHashMap; raw maps and String-keyed maps, e.g. Map<String, X>, get Gson's
            // LinkedTreeMap.
            reflectiveConstructorCreator = ConcurrentNavigableMap.class.isAssignableFrom(rawType) ? new ConcurrentSkipListMapCreator(this) : ConcurrentMap.class.isAssignableFrom(rawType) ? new ConcurrentHashMapCreator(this) : SortedMap.class.isAssignableFrom(rawType) ? new SortedMapCreator(this) : ((type instanceof ParameterizedType) && !String.class.isAssignableFrom(TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) ? new LinkedHashMapCreator(this) : new LinkedTreeMapCreator(this);
        }
        // Reached for types that are neither collections nor maps and have no usable constructor.
        return reflectiveConstructorCreator != null ? reflectiveConstructorCreator : new UnsafeObjectCreator(this, rawType, type);
    }

    public String toString() {
        return this.instanceCreators.toString();
    }
}
