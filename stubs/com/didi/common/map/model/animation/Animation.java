// Stand-in for the map adapter's element animation (map renderer, not rebuilt): nothing is animated here.
package com.didi.common.map.model.animation;

public class Animation {
}
