// Stand-in for the map adapter's GeoPoint (map renderer, not rebuilt): a point in map units; nothing in this build reads its content.
package com.didi.common.map.model;

public class GeoPoint {
}
