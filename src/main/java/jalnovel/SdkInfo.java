/*
 * Compile-time constants for a release build: package name, brand, build type, debug flag off and
 * version string.
 */
package jalnovel;

public final class SdkInfo {

    //app的包名
    public static final String packageName = "com.didi.security.jalnovel";

    public static final String brand = "acme";

    // Debug  or Release
    public static final String buildType = "release";

    public static final boolean isDebug = false;

    public static final String sdkVersion = "12.8.2";
}
