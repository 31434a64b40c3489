// Stand-in for the map renderer's enlarge-view corner flags (native renderer, not rebuilt): one bit per rounded corner.
package com.didi.hawaii.mapsdkv2.jni;

public final class DELCornerType {
    public static final int ELT = 1;
    public static final int ERT = 2;
    public static final int ELB = 4;
    public static final int ERB = 8;

    private DELCornerType() {
    }
}
