// Stand-in for the trace (performance) SDK (not served): it has nothing to start on this host.
package trace;

import android.app.Application;

public final class TraceInitializer {

    private TraceInitializer() {
    }

    public static void init(Application app) {
    }
}
