/*
 * Compile-time build constants: a release build type with debugging off, plus a package name.
 */
package securityconfig;

public final class SecurityBuildConfig {
  public static final String BUILD_TYPE = "release";
  
  public static final boolean DEBUG = false;
  
  public static final String DOORGOD_PACKAGE = "com.didichuxing.security.model.doorgod";
}
