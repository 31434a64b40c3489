// Stand-in for the hybrid engine's trace (not served): an id that ties together the events of one thread.
package ab;

import java.util.UUID;

/** The trace that the current thread's engine events belong to. */
public final class FusionTrace {
    private static final ThreadLocal<String> CURRENT = ThreadLocal.withInitial(() -> UUID.randomUUID().toString());

    private FusionTrace() {
    }

    public static String currentTrace() {
        return CURRENT.get();
    }
}
