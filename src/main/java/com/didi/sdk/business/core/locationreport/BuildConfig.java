package com.didi.sdk.business.core.locationreport;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.business.core.locationreport";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "kf";
  public static final String APP_CODE = "hh";
}
