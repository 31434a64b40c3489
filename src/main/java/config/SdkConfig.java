/*
 * Compile-time build constants for the SDK: version name and code, flavor, build type, package
 * prefix, and switches for logging and push.
 */
package config;

public final class SdkConfig {

  public static final String VERSION_NAME = "3.1.0";
  public static final String FLAVOR = "";
  public static final String BUILD_TYPE = "debug";
  public static final String PACKAGE_PREFIX = "com.pushsdk";
  public static final boolean LOG_ENABLED = true;
  public static final int VERSION_CODE = 3100;
  public static final boolean PUSH_ENABLED = true;
}
