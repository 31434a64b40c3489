// Stand-in for the map adapter's IconStyle (map renderer, not rebuilt): the style of a marker icon; nothing in this build reads its content.
package com.didi.common.map.model;

public class IconStyle {
}
