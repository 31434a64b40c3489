package collect;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  /** Whether the build type is debuggable */
  public static final boolean DEBUG = false;
  /** The application ID the module is built against. */
  public static final String APPLICATION_ID = "com.didichuxing.mas.sdk.quality.collect";
  /** The build type the module is built against. */
  public static final String BUILD_TYPE = "release";
  /** The version name of the module the module is built against. */
  public static final String VERSION_NAME = "1.0";
  /** The version code of the module the module is built against. */
  public static final int VERSION_CODE = 1;
}
