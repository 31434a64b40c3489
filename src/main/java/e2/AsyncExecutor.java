/*
 * Runs submitted tasks on one shared background thread, so callers return at once and tasks run in
 * the order they were submitted.
 */
package e2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs map SDK background work (resource downloads) off the calling thread, one task at a time.
 */
public final class AsyncExecutor {
    /**
     * With a single worker, tasks never overlap, and a slow task delays every task queued after
     * it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private AsyncExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
