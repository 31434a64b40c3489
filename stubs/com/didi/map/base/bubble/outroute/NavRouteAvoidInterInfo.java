// Stand-in for the map SDK's avoid-route info (map renderer, not rebuilt): a traffic event the route can avoid, as the navigation engine hands it over.
package com.didi.map.base.bubble.outroute;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class NavRouteAvoidInterInfo {
    public long iconId;
    public int iconType;
    public float angle;
    public LatLng iconPosition;
    public String iconHint;
    public String imgUrl;
    public List<LatLng> geos;
    public String labelTitle;
    public String labelDesc;
    public String locDescription;
    public int explainType;
    /** Whether the event covers an area (AOI) rather than a place on the road. */
    public boolean aoi;

    public boolean isAOI() {
        return aoi;
    }
}
