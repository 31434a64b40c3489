// Stand-in for the navigation engine's RouteIntersectionInfo (not rebuilt): route data the engine attaches; this host attaches none.
package com.didi.navi.outer.navigation;

public class RouteIntersectionInfo {
}
