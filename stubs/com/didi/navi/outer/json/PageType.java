// Stand-in for the navigation engine's requesting page type (not rebuilt): the page a route request comes from.
package com.didi.navi.outer.json;

public enum PageType {
    UNKNOWN
}
