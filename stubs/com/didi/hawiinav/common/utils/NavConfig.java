// Stand-in for the navigation engine's switches (navigation engine, not rebuilt): flags the engine reads.
package com.didi.hawiinav.common.utils;

public final class NavConfig {
    /** When set, a route no longer releases its native handle when it is collected. */
    public static boolean disableFinalizeRelease;

    private NavConfig() {
    }
}
