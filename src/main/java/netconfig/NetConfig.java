/*
 * Compile-time release-build constants: debug off, build type and a package name.
 */
package netconfig;

public final class NetConfig {

    public static final boolean isDebug = false;
    public static final String netPackage = "com.didi.sdk.netintegration";
    public static final String buildType = "release";
}
