// Stand-in for the navigation engine's route answer in JSON form (navigation engine, not rebuilt).
package com.didi.navi.outer.json;

public class RouteJson {

    public static class TrafficEvent {
    }

    public static class RouteItem {
    }
}
