// Stand-in for the assistant-window SDK dispatcher (not served): passes each event's state to one listener.
package windowstate;

import windowevent.StateEvent;

/** Hands the state of each dispatched event to the listener it was built with. */
public class StateDispatcher {

    public interface Listener {
        void onState(int state);
    }

    private final Listener listener;

    public StateDispatcher(Listener listener) {
        this.listener = listener;
    }

    public void dispatch(StateEvent event) {
        if (event != null) {
            listener.onState(event.getState());
        }
    }
}
