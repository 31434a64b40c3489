package app.positioning;

/**
 * VDR SDK配置信息
 */
public final class SdkConfig {

    /**
     * Package name of the VDR SDK.
     */
    public static final String PACKAGE_NAME = "com.didi.vdr";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

}
