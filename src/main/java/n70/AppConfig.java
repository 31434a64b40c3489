/*
 * Compile-time build constants for a release build with debugging turned off.
 */
package n70;

public final class AppConfig {

  public final static boolean IS_DEBUG = false;
  public final static String APPLICATION_ID = "com.example.driver";
  public final static String BUILD_TYPE = "release";
}
