// Stand-in for the map adapter's InfoWindow (map renderer, not rebuilt): the info window of a marker; nothing in this build reads its content.
package com.didi.common.map.model;

public class InfoWindow {
}
