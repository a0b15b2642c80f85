/*
 * Shared executors: one pool capped at ten threads, one unbounded pool reusing idle threads.
 */
package app.device;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    public static final ExecutorService fixedThreadPool = Executors.newFixedThreadPool(10);
    public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
}
