// Stand-in for the map search SDK's driver details (not served): the values the app hands to the map search.
package com.didi.map.sug.business.data;

public class SugDriverInfo {
    public String token;
    public long driverId;
    public String driverPhoneNum;
    public String ticket;
    public String cityName;
    public int bizType;
    public int roadDestDist;
    public String accKey;
    public int productId;
    public String accessKeyId;
    public String companyId;
    public String appMarketChannel;
    public String caseId;
    public String textCursorColor;
}
