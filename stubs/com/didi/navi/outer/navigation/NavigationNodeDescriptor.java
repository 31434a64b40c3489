// Stand-in for the navigation engine's way point descriptor (not rebuilt): a point on a route and its place in the route.
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

public class NavigationNodeDescriptor {

    public LatLng point;
    public int coordIndex;
    public int index;
    public boolean passed;
    public LatLng location;
    public int roadClass;
    public int roadWidth;
    public int laneCount;
}
