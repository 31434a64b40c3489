// Stand-in for the security track SDK (not served): what the host tells the tracker about the app, driver and place.
package com.didichuxing.tracklib;

public interface ITrackerContext {

    String getAppKey();

    String getAppSecret();

    AppSource getAppSource();

    String getToken();

    String getDriverId();

    int getBizType();

    int getDataSourceType();

    Country getCountry();

    GPSCoordinate getGPSCoordinate();
}
