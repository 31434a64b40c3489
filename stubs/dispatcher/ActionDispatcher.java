// Stand-in for the red-envelope action SDK (not served): no follow-up action is pending on this host, so dispatching does nothing.
package dispatcher;

/** Runs the follow-up action the red-envelope page asked for. */
public final class ActionDispatcher {
    private static final ActionDispatcher INSTANCE = new ActionDispatcher();

    public static ActionDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch() {
    }
}
