// Stand-in for the fused-location engine's controller (native, not served): tracks whether the
// engine was started.
package com.didi.flp.v3.control;

public final class FlpController {
    public static volatile boolean running;

    private FlpController() {
    }

    public static void start() {
        running = true;
    }

    public static void stop() {
        running = false;
    }
}
