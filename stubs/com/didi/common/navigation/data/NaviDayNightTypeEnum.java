// Stand-in for the navigation adapter's day/night modes (navigation engine, not rebuilt).
package com.didi.common.navigation.data;

public enum NaviDayNightTypeEnum {
    AUTO, DAY, NIGHT
}
