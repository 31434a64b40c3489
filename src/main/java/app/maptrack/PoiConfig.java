/*
 * Compile-time constants for the library build: package name, logging and debug switches, build
 * type, version numbers and two server base addresses.
 */
package app.maptrack;

public final class PoiConfig {
  /**
   * Static final String and primitive constants are inlined into referencing classes, so changing
   * one requires recompiling those callers.
   */
  public static final String LIBRARY_PACKAGE = "com.sdk.poibase";
  public static final boolean LOG_ENABLED = false;
  public static final String FLAVOR = "";
  public static final boolean IS_DEBUG = false;

  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.0.0";
  public static final int PROTOCOL_VERSION = 1;

  public static final String BASE_URL = "https://poi.example";
  public static final String TEST_BASE_URL = "http://203.0.113.40:8095";
}
