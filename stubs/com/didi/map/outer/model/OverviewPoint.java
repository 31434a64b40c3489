// Stand-in for the map SDK's overview point (map renderer, not rebuilt).
package com.didi.map.outer.model;

public class OverviewPoint {
}
