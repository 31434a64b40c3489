package recordsource;

public final class BuildConfig {
  public static final boolean debug = false;

  public static final String applicationId = "com.didi.map.sdk.recordsource";

  public static final String buildType = "release";

  public static final int versionCode = 1;

  public static final String versionName = "1.0";

  public static final String versionSuffix = "";
}
