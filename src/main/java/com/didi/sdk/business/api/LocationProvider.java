/*
 * Gives the driver's coordinates and city id by asking CityInfoProvider on every call, so each
 * value is as current as that provider's and nothing is cached here.
 */
package com.didi.sdk.business.api;

/**
 * The driver's place for requests: coordinates and city (see {@link CityInfoProvider}).
 */
public class LocationProvider {
    private static final LocationProvider INSTANCE = new LocationProvider();

    public static LocationProvider getInstance() {
        return INSTANCE;
    }

    public double getLat() {
        return CityInfoProvider.getInstance().getLat();
    }

    public double getLng() {
        return CityInfoProvider.getInstance().getLng();
    }

    public String getCityId() {
        return CityInfoProvider.getInstance().getCityId();
    }
}
