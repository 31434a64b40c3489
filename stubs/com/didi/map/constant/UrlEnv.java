// Stand-in for the map SDK's server environments (map renderer, not rebuilt): which brand's navigation servers are used.
package com.didi.map.constant;

public enum UrlEnv {
    HUA_XIAO_ZHU,
    HONG_HU,
    KE_QI
}
