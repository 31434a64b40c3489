// Stand-in for the POI SDK's models (not served): the city list reply.
package com.sdk.poibase.model.city;

import com.sdk.poibase.model.HttpResultBase;

import java.util.ArrayList;

public class RpcCities extends HttpResultBase {
    public int version;
    public ArrayList<RpcCity> cities;
}
