// Stand-in for the map SDK's element type (map renderer, not rebuilt): anything drawn on the map.
package com.didi.map.outer.model;

/**
 * An element shown on the map (marker, line, circle...).
 */
public interface MapElement {
}
