package dorvonix;

public final class BuildConfig {
    public static final String PACKAGE_NAME = "com.acme.security.dorvonix";
    public static final String VENDOR_NAME = "acme";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "1.6.2";
}
