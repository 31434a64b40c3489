/*
 * Exposes build settings as static final constants; DEBUG is false and buildType is release.
 */
package tl;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.sdk.business.passport.api";
  public static final String brandCode = "kf";
  public static final String buildType = "release";
  public static final String flavorCode = "hh";
}
