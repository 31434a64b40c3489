package push;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  /** Whether the build type is debuggable */
  public static final boolean DEBUG = false;
  /** The application ID the module is built against. */
  public static final String APPLICATION_ID = "com.didi.sdk.push_hws";
  /** The build type the module is built against. */
  public static final String BUILD_TYPE = "release";
}
