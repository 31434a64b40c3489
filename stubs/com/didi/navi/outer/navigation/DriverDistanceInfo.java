// Stand-in for the navigation engine's driver distance record (navigation engine, not rebuilt).
package com.didi.navi.outer.navigation;

public class DriverDistanceInfo {
}
