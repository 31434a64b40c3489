package cache;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  /** Whether the build type is debuggable */
  public static final boolean DEBUG = false;
  /** The application ID the module is built against. */
  public static final String APPLICATION_ID = "com.didi.vdrcache";
  /** The build type the module is built against. */
  public static final String BUILD_TYPE = "release";
}
