// Stand-in for the map adapter's vendor names (map renderer, not rebuilt): which map implementation draws.
package com.didi.common.map;

public enum MapVendor {
    DIDI, DMAP_ONLY, GOOGLE, TENCENT, AMAP, EMPTY_MAP
}
