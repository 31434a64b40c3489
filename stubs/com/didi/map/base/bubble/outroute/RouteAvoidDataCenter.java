// Stand-in for the map renderer's out-route icon tables (map renderer, not rebuilt): the icon types it can draw, with their icon files, and their layer order.
package com.didi.map.base.bubble.outroute;

import java.util.HashMap;

public final class RouteAvoidDataCenter {

    /**
     * Icon type to icon file. The stand-in knows the types the app's overlay names: 3 (the main
     * icon) and 9 to 12 (icons turned by a map angle).
     */
    public static final HashMap<Integer, String> sevengrvhr = new HashMap<>();
    /** Icon type to z-index; no type is raised above the others here. */
    public static final HashMap<Integer, Integer> sevenzuthmfa = new HashMap<>();

    static {
        for (int type : new int[]{3, 9, 10, 11, 12}) {
            sevengrvhr.put(type, "traffic_icon_" + type + ".png");
        }
    }

    private RouteAvoidDataCenter() {
    }
}
