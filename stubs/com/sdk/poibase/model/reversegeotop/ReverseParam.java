// Stand-in for the POI SDK's models (not served): the params of a top reverse geocode.
package com.sdk.poibase.model.reversegeotop;

public class ReverseParam {
    public int productid;
    public int isPassenger;
    public String mapType;
    public double reverseLng;
    public double reverseLat;
    public double userLng;
    public double userLat;
    public boolean isHistory;
    public boolean isFilterRecom;
    public boolean isFence;
    public String passengerId;
    public String userId;
    public int strategy;
    public String mapSdkType;
    public float accuracy;
    public String provider;
    public int passengerType;
    public String maplevel;
    public String callerId;
    public String extendParam;
}
