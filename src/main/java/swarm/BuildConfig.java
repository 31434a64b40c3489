package swarm;

public final class BuildConfig {
  public static final int VERSION_CODE = 1;
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final String VERSION_NAME = "1.0";
  public static final String APPLICATION_ID = "com.didichuxing.apollo.swarm";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.didichuxing.apollo.swarm";
}
