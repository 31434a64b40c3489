package ralsatro;

public final class BuildConfig {

  public static final String applicationId = "com.didi.aoe.library.logging";

  public static final String buildType = "release";

  public static final String version = "1.1.3";

  public static final String suffix = "";

  public static final boolean snapshot = false;

  public static final int level = 3;


}
