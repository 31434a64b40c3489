// Stand-in for the navigation engine's dynamic route listener (not rebuilt): the route summaries and texts a better-route offer carries.
package com.didi.navi.outer.navigation;

public interface DynamicRouteListener {

    /** Summary of one route: ETA in seconds and distance in metres. */
    class RouteSimpleInfo {
        public long eta;
        public long eda;
    }

    /** Text of an offer. */
    class TextParam {
        public boolean isInconsistentScence;
        /** ETA of the offered route in seconds. */
        public long eta;
        /** Distance difference to the current route, as the text shows it. */
        public String diffEda;
        /** Jam length avoided, in metres. */
        public int diffJamLen;
    }
}
