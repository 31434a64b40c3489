package rabbit;

public final class BuildConfig {
  public static final boolean debug = false;

  public static final String applicationId = "com.didiglobal.rabbit";

  public static final String buildType = "release";

  public static final String version = "0.0.0.1.24";
}
