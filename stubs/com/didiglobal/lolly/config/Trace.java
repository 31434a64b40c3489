// Stand-in for the lolly HttpDNS SDK (not served): the app's event tracker.
package com.didiglobal.lolly.config;

import java.util.Map;

public final class Trace {
    private Trace() {
    }

    public interface TraceApi {
        void trackEvent(String name, String label, Map attributes);
    }
}
