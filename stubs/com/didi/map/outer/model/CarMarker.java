// Stand-in for the map renderer's car marker (map renderer, not rebuilt): passed through as a value.
package com.didi.map.outer.model;

public class CarMarker {
}
