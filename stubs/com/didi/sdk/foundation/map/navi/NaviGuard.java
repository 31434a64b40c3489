// Stand-in for the navigation SDK's guard (navigation engine, not rebuilt): holds whether a navigation is running, as the engine reports it.
package com.didi.sdk.foundation.map.navi;

public final class NaviGuard {
    private static final NaviGuard INSTANCE = new NaviGuard();

    private volatile boolean navigating;

    private NaviGuard() {
    }

    public static NaviGuard getInstance() {
        return INSTANCE;
    }

    public boolean isNavigating() {
        return navigating;
    }

    /** Called as a navigation starts and ends. */
    public void setNavigating(boolean navigating) {
        this.navigating = navigating;
    }
}
