// Stand-in for the POI SDK's fence point (not served): one vertex of a fence polygon.
package com.sdk.poibase.model.poi;

import java.io.Serializable;

public class FenceLatLng implements Serializable {
    public double lat;
    public double lng;

    public FenceLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
