/*
 * Runs registered Runnables after garbage collections by holding only a weak reference to a
 * Sentinel whose finalizer executes the task list. addTask starts the cycle by creating the first
 * sentinel, each finalizer re-arms it with a new one, and removeTask ends it once the list is
 * empty. The task list and the current reference are only changed while holding the shared lock.
 */
package scheduler;

import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TaskScheduler {

    public static ArrayList<Runnable> tasks = new ArrayList<Runnable>();

    public static Object lock = new Object();

    public static WeakReference<Sentinel> sentinelRef;

    /**
     * Uptime in milliseconds when the latest sentinel finalizer began, recorded even when that
     * finalizer then exits early.
     */
    public static long lastFinalizeTime;

    /**
     * Only weakly reachable: each garbage collection finalizes it, which runs the
     * registered tasks and installs a fresh sentinel for the next collection.
     */
    public static final class Sentinel {

        private WeakReference<Sentinel> ref;

        @Override
        public void finalize() throws Throwable {
            updateLastFinalizeTime(SystemClock.uptimeMillis());
            synchronized (getLock()) {
                // A sentinel whose reference is no longer current belongs to a cancelled or
                // replaced chain, so it exits without running tasks or creating a successor.
                if (sentinelRef != ref) {
                    return;
                }
                ArrayList<Runnable> runnables = getTasks();
                // A throwing task skips the remaining tasks for this round, but the sentinel is
                // still renewed below.
                try {
                    for (int i = 0; i < runnables.size(); i++) {
                        if (runnables.get(i) != null) {
                            runnables.get(i).run();
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                setSentinelRef(newSentinelRef());
            }
        }
    }

    public static void addTask(Runnable runnable) {
        synchronized (lock) {
            tasks.add(runnable);
            // Only the first add after the chain stops creates a sentinel, so repeated adds never
            // start parallel chains.
            if (sentinelRef == null) {
                sentinelRef = newSentinelRef();
            }
        }
    }

    private static WeakReference<Sentinel> newSentinelRef() {
        Sentinel sentinel = new Sentinel();
        sentinel.ref = new WeakReference<Sentinel>(sentinel);
        return sentinel.ref;
    }

    public static void removeTask(Runnable run) {
        synchronized (lock) {
            tasks.remove(run);
            if (tasks.isEmpty()) {
                // Clearing the reference ends the chain, since the pending sentinel fails the
                // identity check when finalized.
                sentinelRef = null;
            }
        }
    }

    public static long updateLastFinalizeTime(long time) {
        lastFinalizeTime = time;
        return lastFinalizeTime;
    }

    public static Object getLock() {
        return lock;
    }

    public static ArrayList getTasks() {
        return tasks;
    }

    public static WeakReference setSentinelRef(WeakReference sentinelRef) {
        TaskScheduler.sentinelRef = sentinelRef;
        return TaskScheduler.sentinelRef;
    }
}
