package zenvoro;

public final class BuildConfig {
  public static final boolean debug = false;

  public static final String applicationId = "com.didi.nav.driving.zenvoro.base";

  public static final String buildType = "release";
}
