// Stand-in for the map SDK's route label markers (map renderer, not rebuilt).
package com.didi.map.alpha.maps.internal;

public class LableMarkerManager {

    /** Which route bubbles are shown. */
    public static class BubblesSwitch {
    }
}
