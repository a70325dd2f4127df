/*
 * Thread factory giving every thread the same fixed name and daemon flag; daemon threads don't
 * keep the JVM alive.
 */
package app.network;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String name;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.name);
        // Must be set before start; the caller starts the thread.
        thread.setDaemon(this.daemon);
        return thread;
    }
}
