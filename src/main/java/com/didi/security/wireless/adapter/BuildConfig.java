package com.didi.security.wireless.adapter;

public final class BuildConfig {
  public static final boolean IS_DEBUG = false;
  public static final int VERSION_CODE = 1;
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_DEBUG_LOG = false;
  public static final String PROJECT_FLAVOR = "bawanghuaOnenet";
  public static final String VERSION_NAME = "2.12.7.1";
  public static final String FLAVOR_NAME = "onenet";
  public static final String PACKAGE_NAME = "com.didi.security.wireless.adapter";
  public static final String FLAVOR_GROUP = "bawanghua";

  @Deprecated
  public static final String APPLICATION_ID = "com.didi.security.wireless.adapter";
}
