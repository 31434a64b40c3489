// Stand-in for the map renderer's destination street view record (map renderer, not rebuilt): passed to the callbacks as a value.
package com.didi.map.core.element;

public class StreetViewOfDest {
}
