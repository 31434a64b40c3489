// Stand-in for the navigation adapter's map view types (navigation engine, not rebuilt).
package com.didi.common.navigation.data;

public enum NaviMapTypeEnum {
    NAV, FULL_BROWSER
}
