// Stand-in for the POI SDK's models (not served): a city of the city list.
package com.sdk.poibase.model.city;

import java.io.Serializable;

public class RpcCity implements Serializable {
    public int cityId;
    public String name;
    public String letter;
    public double lat;
    public double lng;

    public String getCityName() {
        return name;
    }
}
