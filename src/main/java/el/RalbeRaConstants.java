/*
 * Compile-time build settings: API package name, release build type, debug off, and two codes.
 */
package el;

public final class RalbeRaConstants {
    public static final String apiPackage = "com.didi.sdk.business.core.ralbera.api";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String channelCode = "kf";
    public static final String moduleCode = "hh";
}
