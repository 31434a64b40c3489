// Stand-in for the map renderer's enlarge-view style (native renderer, not rebuilt).
package com.didi.hawaii.mapsdkv2.jni;

public enum DELStyle {
    DELStyle_Day,
    DELStyle_Night
}
