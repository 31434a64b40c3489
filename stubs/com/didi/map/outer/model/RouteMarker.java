// Stand-in for the map SDK's route marker (map renderer, not rebuilt).
package com.didi.map.outer.model;

public class RouteMarker {
}
