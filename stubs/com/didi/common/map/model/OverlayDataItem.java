// Stand-in for the map adapter's overlay data item (map renderer, not rebuilt): one point of data shown by an overlay.
package com.didi.common.map.model;

public class OverlayDataItem {

    public LatLng position;
}
