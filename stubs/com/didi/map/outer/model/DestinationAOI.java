// Stand-in for the map renderer's destination area (map renderer, not rebuilt): passed through as a value.
package com.didi.map.outer.model;

public class DestinationAOI {
}
