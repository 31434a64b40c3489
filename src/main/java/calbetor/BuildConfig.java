package calbetor;

public final class BuildConfig {
    public static final boolean DEBUG_ENABLED = false;
    public static final String VERSION = "1.9.3";
    public static final String PACKAGE_NAME = "com.didichuxing.security.ocr";
    public static final String CHANNEL = "acme";
    public static final String BUILD_TYPE = "release";
}
