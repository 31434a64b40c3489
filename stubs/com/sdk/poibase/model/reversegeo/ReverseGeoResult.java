// Stand-in for the POI SDK's models (not served): reverse geocode reply, the address found for a position.
package com.sdk.poibase.model.reversegeo;

import com.sdk.poibase.model.HttpResultBase;

public class ReverseGeoResult extends HttpResultBase {
    public String city;
    public int cityId;
    public String address;
    public double lat;
    public double lng;
}
