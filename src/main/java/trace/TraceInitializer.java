/*
 * Static-only; init ignores its Application, so calling it at any time, or more than once, changes
 * nothing.
 */
package trace;

import android.app.Application;

/**
 * The start of the trace (performance) module. Launch timing belongs to LaunchMonitor, not to this
 * module, and no other file of the tree shows trace work to start here, so there is nothing to do.
 */
public final class TraceInitializer {

    private TraceInitializer() {
    }

    public static void init(Application app) {
    }
}
