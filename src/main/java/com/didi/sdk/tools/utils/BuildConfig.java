package com.didi.sdk.tools.utils;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PLATFORM_CODE = "hh";
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.tools.utils";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kf";
}
