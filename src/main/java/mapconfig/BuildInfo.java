/*
 * Compile-time constants for a release build: debug and logging flags off, no flavor, version code
 * 1 named 1.0, and a package name string.
 */
package mapconfig;

public final class BuildInfo {
    public static final boolean isDebug = false;
    public static final String flavor = "";
    public static final String buildType = "release";
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
    public static final String mapPackage = "com.didi.sdk.map.synonix";
    public static final boolean enableLog = false;
}
