// Stand-in for the map SDK's route rectangle (map renderer, not rebuilt).
package com.didi.map.outer.model;

public class RouteRect {
}
