/*
 * Compile-time constants naming this package's application id, build type, flavor and channel;
 * DEBUG false marks a non-debug build.
 */
package com.didi.sdk.foundation.tools;

public final class FoundationBuildConfig {
  public static final String APPLICATION_ID = "com.didi.sdk.foundation.tools";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hh";
  public static final String CHANNEL = "kf";
  public static final boolean DEBUG = false;
}
