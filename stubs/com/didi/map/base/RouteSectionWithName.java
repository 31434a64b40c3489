// Stand-in for the map SDK's named route section (map renderer, not rebuilt): a stretch of route points with its road name.
package com.didi.map.base;

public class RouteSectionWithName {

    public int startNum;
    public int endNum;
    public String roadName;
}
