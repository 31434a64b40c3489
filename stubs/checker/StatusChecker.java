// Stand-in for the start-off status-check SDK (not served): runs no device checks on this host, so the state is valid until a check reports a failure.
package checker;

/** The outcome of the checks made before going online. */
public final class StatusChecker {
    private static final StatusChecker INSTANCE = new StatusChecker();

    private String failure;

    public static StatusChecker getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isValid() {
        return failure == null;
    }

    /** The failure to show the driver, or null. */
    public synchronized String getMessage() {
        return failure;
    }

    public synchronized void reset() {
        failure = null;
    }
}
