// Stand-in for the map SDK's remote switches (map renderer, not rebuilt): switches the host sets; off until set.
package com.didi.map.common;

public final class ApolloHawaii {
    /** Avoid-traffic-light icons on the route. */
    public static boolean isAvoidLightOpen = false;

    private ApolloHawaii() {
    }
}
