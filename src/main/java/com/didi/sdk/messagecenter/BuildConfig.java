package com.didi.sdk.messagecenter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final int UNSET_VALUE = -1;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.messagecenter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String GIT_REVISION = "";
}
