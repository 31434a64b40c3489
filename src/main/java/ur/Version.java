/*
 * Build constants for this map module: version name and code, package name, build type and a debug
 * flag.
 */
package ur;

/**
 * @hide
 */
public final class Version {
    public static final String VERSION = "1.0";
    public static final String SUFFIX = "";
    public static final int VERSION_CODE = 1;
    public static final String PACKAGE_NAME = "com.didi.sdk.map.common_map";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
