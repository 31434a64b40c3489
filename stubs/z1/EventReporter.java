// Stand-in for the identity-flow SDK's event reporter (not served): each event, with its attributes, is written to the log.
package z1;

import android.util.Log;

import java.util.Map;

public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(String eventId, Map<String, ?> params) {
        Log.i("EventReporter", eventId + " " + params);
    }
}
