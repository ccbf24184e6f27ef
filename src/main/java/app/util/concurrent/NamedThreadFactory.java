/*
 * Builds threads that all share one fixed name and daemon flag, so every worker from an executor
 * using this factory carries the same label.
 */
package app.util.concurrent;

import java.util.concurrent.ThreadFactory;

import u2.i;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String str, boolean daemon) {
        this.name = str;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String str = this.name;
        i.e("$name", str);
        Thread thread = new Thread(runnable, str);
        // Daemon threads do not keep the JVM running once all non-daemon threads end.
        thread.setDaemon(this.daemon);
        return thread;
    }
}
