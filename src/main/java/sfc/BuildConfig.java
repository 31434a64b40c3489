package sfc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.sdk.business.core.sfc";
  public static final String BUILD_TYPE = "release";
  public static final String APP_CODE = "hh";
  public static final String MODULE_CODE = "kf";
}
