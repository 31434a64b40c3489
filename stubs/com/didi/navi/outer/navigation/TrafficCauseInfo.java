// Stand-in for the navigation engine's traffic cause record (navigation engine, not rebuilt): passed to the callbacks as a value.
package com.didi.navi.outer.navigation;

public class TrafficCauseInfo {
}
