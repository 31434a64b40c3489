// Stand-in for the map SDK's remote switches (map renderer, not rebuilt): switches the host sets; off until set.
package com.didi.map.common;

public final class ApolloHawaii {
    /** Avoid-traffic-light icons on the route. */
    public static boolean isAvoidLightOpen = false;

    private ApolloHawaii() {
    }

    /** The test server switch; this stand-in has no test environment, so it is off. */
    public static boolean isUseTestUrl() {
        return false;
    }

    /** The test server address; none here. */
    public static String getTestUrlIP() {
        return "";
    }

    public static boolean isUseTestUrlEnlargeV4() {
        return false;
    }
}
