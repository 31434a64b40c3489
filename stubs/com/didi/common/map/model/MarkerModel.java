// Stand-in for the map adapter's MarkerModel (map renderer, not rebuilt): the model of a marker; nothing in this build reads its content.
package com.didi.common.map.model;

public class MarkerModel {
}
