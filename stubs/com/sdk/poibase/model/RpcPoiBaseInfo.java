// Stand-in for the POI SDK's models (not served): the base data of a point of interest.
package com.sdk.poibase.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RpcPoiBaseInfo implements Serializable, Cloneable {
    public String poi_id;
    public String displayname;
    public String address;
    public String addressAll;
    public double lat;
    public double lng;
    public int city_id;
    public String city_name;
    public String srctag;
    public String coordinate_type;
    public int countryId;
    public String countryCode;
    public ArrayList<PoiTag> poi_tag;
    public String specialPoiTag;

    /** A tag shown with the POI. */
    public static class PoiTag implements Serializable {
        public String name;
    }

    @Override
    public RpcPoiBaseInfo clone() {
        try {
            RpcPoiBaseInfo copy = (RpcPoiBaseInfo) super.clone();
            copy.poi_tag = poi_tag == null ? null : new ArrayList<>(poi_tag);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "RpcPoiBaseInfo{poi_id='" + poi_id + "', displayname='" + displayname + "', lat=" + lat + ", lng=" + lng
                + ", city_id=" + city_id + "}";
    }
}
