/*
 * Holds fixed constants for this module's package name, build type, debug flag, business id and
 * product code.
 */
package com.didi.sdk.business.core.home.api;

public final class HomeApiConstants {


    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.home.api";


    public static final String BUILD_TYPE = "release";


    public static final boolean DEBUG = false;


    public static final String BUSINESS_ID = "hh";


    public static final String PRODUCT_CODE = "kf";
}
