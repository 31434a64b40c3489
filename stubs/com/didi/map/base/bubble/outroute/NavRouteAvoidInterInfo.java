// Stand-in for the map SDK's avoid-route info (map renderer, not rebuilt): a traffic event the route can avoid; nothing in this build reads its content.
package com.didi.map.base.bubble.outroute;

public class NavRouteAvoidInterInfo {
}
