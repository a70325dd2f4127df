/*
 * Checks the default object creators that ConstructorConstructor picks for collection and map
 * types. These creators are used when no instance creator is registered.
 */
package app.json.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.SortedSet;
import java.util.TreeSet;

import org.junit.Test;

public class ConstructorConstructorTest {

    @Test
    public void buildsTheCollectionTypeAskedFor() {
        // The empty map registers no instance creators, so each creator below comes from the
        // built-in choice by type.
        ConstructorConstructor constructor = new ConstructorConstructor(Collections.emptyMap());
        // Each interface maps to a concrete class: List to ArrayList, Queue to ArrayDeque,
        // SortedSet to TreeSet and Map to LinkedTreeMap.
        assertTrue(constructor.getObjectCreator(new TypeToken<List<String>>() {}).create() instanceof ArrayList);
        assertTrue(constructor.getObjectCreator(new TypeToken<Queue<String>>() {}).create() instanceof ArrayDeque);
        assertTrue(constructor.getObjectCreator(new TypeToken<SortedSet<String>>() {}).create() instanceof TreeSet);
        assertTrue(constructor.getObjectCreator(new TypeToken<Map<String, Integer>>() {}).create() instanceof LinkedTreeMap);
        // For an EnumSet type the creator yields a new empty set of the enum, here TimeUnit.
        assertEquals(Collections.emptySet(), constructor.getObjectCreator(new TypeToken<java.util.EnumSet<java.util.concurrent.TimeUnit>>() {}).create());
    }
}
