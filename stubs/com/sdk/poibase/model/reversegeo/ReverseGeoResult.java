// Stand-in for the POI SDK's reverse-geocoding result (not served): the address found for a
// position.
package com.sdk.poibase.model.reversegeo;

import java.io.Serializable;

public class ReverseGeoResult implements Serializable {
    public int errno;
    public String errmsg;
    public String city;
    public int cityId;
    public String address;
    public double lat;
    public double lng;
}
