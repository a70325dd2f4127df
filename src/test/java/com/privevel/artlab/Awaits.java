package com.privevel.artlab;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Test helper: runs the main looper until a condition holds, for 10 s at most. */
public final class Awaits {
    private Awaits() {
    }

    public static void await(String what, Callable<Boolean> condition) throws Exception {
        await(what, Duration.ZERO, condition);
    }

    /** As await, also moving the looper's clock on by step each turn, for delayed posts. */
    public static void await(String what, Duration step, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
    }
}
