// Stand-in for the navigation adapter's navigation kinds (navigation engine, not rebuilt).
package com.didi.common.navigation.data;

public enum NaviTypeEnum {
    NAVI, SIMULATION
}
