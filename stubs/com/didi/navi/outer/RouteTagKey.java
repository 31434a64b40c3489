// Stand-in for the navigation engine's route tag key (navigation engine, not rebuilt).
package com.didi.navi.outer;

public class RouteTagKey {
}
