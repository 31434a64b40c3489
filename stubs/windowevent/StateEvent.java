// Stand-in for the assistant-window SDK event (not served): a state change that the host hands to the window.
package windowevent;

/** Carries the new state number of the host page. */
public class StateEvent {
    private final int state;

    public StateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
