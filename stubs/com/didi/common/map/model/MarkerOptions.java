// Stand-in for the map adapter's MarkerOptions (map renderer, not rebuilt): the options of a marker; nothing in this build reads its content.
package com.didi.common.map.model;

public class MarkerOptions {
}
