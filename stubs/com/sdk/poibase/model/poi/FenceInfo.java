// Stand-in for the POI SDK's fence (not served): a pick-up fence as the POI service sends it.
package com.sdk.poibase.model.poi;

import java.io.Serializable;
import java.util.List;

public class FenceInfo implements Serializable {
    public String fenceId;
    /** 0: do not draw. */
    public int drawFence;
    /** 2: points inside are absorbed onto the fence. */
    public int infenceAbsorb;
    public List<FenceLatLng> polygon;
    public FenceStyle fenceStyle;

    /** Colours ("#AARRGGBB") and stroke width the server asks for; empty means the default. */
    public static class FenceStyle implements Serializable {
        public String fenceFillColor;
        public String fenceStrokeColor;
        public String fenceStrokeWidth;
    }
}
