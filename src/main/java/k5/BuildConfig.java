package k5;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.didi.map.navbase";
    public static final String BUILD_TYPE = "release";
}
