package com.didi.sdk.foundation.net;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.didi.sdk.foundation.net";
  public static final String buildType = "release";
  public static final String buildFlavorCode = "hh";
  public static final String flavorTag = "kf";
}
