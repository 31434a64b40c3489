package sdk.tracking;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.didichuxing.dfbasesdk";
    public static final String VERSION = "0.5.27";
    public static final String BUILD_TYPE = "release";

}
