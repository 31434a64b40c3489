package com.sdk.address.util;

/**
 * Limits of the POI store: how many cities it keeps, and after how many failed searches in a row
 * the cached points are served.
 */
public class StoreConfigUtil {

    private static final int MAX_CITY_COUNT = 5;
    private static final int SUG_FAIL_LIMIT = 3;

    public static int getMaxCityCount() {
        return MAX_CITY_COUNT;
    }

    public static int getSugFailLimit() {
        return SUG_FAIL_LIMIT;
    }
}
