package selvoza;

/**
 * Can be used to identify the build and determine if this is a debug build.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.nav.driving.glide4x.adapter";
  public static final String BUILD_TYPE = "release";
}
