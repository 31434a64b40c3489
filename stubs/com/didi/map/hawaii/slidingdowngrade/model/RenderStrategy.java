// Stand-in for the map SDK's track render strategy (map renderer, not rebuilt): draw all points or skip to the last.
package com.didi.map.hawaii.slidingdowngrade.model;

public enum RenderStrategy {
    ALL,
    SKIP
}
