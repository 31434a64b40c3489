// Stand-in for the map engine's geo point (map renderer, not rebuilt): a point of a route event; nothing in this build reads its content.
package com.didi.map.core.point;

public class GeoPoint {
}
