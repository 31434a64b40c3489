// Stand-in for the POI SDK's models (not served): a recommendation or suggestion reply.
package com.sdk.poibase.model.recsug;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class RpcRecSug extends HttpResultBase {
    public ArrayList<RpcPoi> rec_poi_list;
    public ArrayList<RpcPoi> result;
    public RpcPoi home_poi;
    public RpcPoi company_poi;
    public int city_id;
    public int countryId;
    public String countryCode;
    public int isSupportHistory;
    public int homeCompanySwitch;
    public int updateTime;
    public String search_id;
    public String search_name;

    /** Tracking data the server attaches to a suggestion list, handed on to its rows. */
    public static class Track implements java.io.Serializable {
    }

    /** The search a suggestion came from. */
    public static class SearchInfo implements java.io.Serializable {
        public String searchId;
        public String searchName;
    }

    @Override
    public String toString() {
        return "RpcRecSug{errno=" + errno + ", home_poi=" + home_poi + ", company_poi=" + company_poi
                + ", updateTime=" + updateTime + "}";
    }
}
