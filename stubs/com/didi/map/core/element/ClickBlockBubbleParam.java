// Stand-in for the map SDK's blocked-road bubble (map renderer, not rebuilt): a bubble shown where a route is blocked.
package com.didi.map.core.element;

public class ClickBlockBubbleParam {
}
