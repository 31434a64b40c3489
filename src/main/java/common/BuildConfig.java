package common;

public final class BuildConfig {
  public static final String applicationId = "com.didi.aoe.biz.common";

  public static final String buildType = "release";

  public static final int buildNumber = 8;

  public static final String version = "1.0.16";

  public static final String suffix = "";

  public static final boolean snapshot = false;
}
