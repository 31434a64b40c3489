// Stand-in for the map adapter's view size for zoom fitting (map renderer, not rebuilt): pixels of the view and its top/left insets.
package com.didi.common.map.model;

public class DistanceParams {
    public int width;
    public int height;
    public int top;
    public int left;
}
