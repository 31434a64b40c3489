package at;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.sdk.protobuf";
  public static final String BUILD_TYPE = "release";
}
