// Stand-in for the map adapter's navigation overlay (map renderer, not rebuilt), under the name the navigation wrapper names it; no member is read.
package com.didi.common.map.model;

public class sevenzdswbyxta_2 {
}
