// Stand-in for the navigation engine's mission listener (navigation engine, not rebuilt).
package com.didi.navi.outer.navigation;

public interface NaviMissionListener {

    /** Told about missions along the route. */
    interface MissionCallback {
    }
}
