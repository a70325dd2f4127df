/*
 * Has eight threads call getValue on one SynchronizedLazy at once and checks that the initialiser
 * ran a single time, after first checking the uninitialised state and its toString text.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class SynchronizedLazyTest {

    @Test
    public void initialisesOnceAcrossThreads() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        // Each run of the initialiser puts the bumped counter into the value, so a second run
        // would show as "v2".
        SynchronizedLazy<String> lazy = new SynchronizedLazy<>(() -> "v" + runs.incrementAndGet(), null, 2);
        assertFalse(lazy.isInitialized());
        assertEquals("Lazy value not initialized yet.", lazy.toString());

        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Thread t = new Thread(lazy::getValue);
            threads.add(t);
            t.start();
        }
        for (Thread t : threads) {
            t.join();
        }
        assertEquals("v1", lazy.getValue());
        assertEquals(1, runs.get());
        assertTrue(lazy.isInitialized());
    }
}
