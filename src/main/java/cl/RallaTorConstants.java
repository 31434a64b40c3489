/*
 * Compile-time constants: an API package name, the build type, two channel codes and a debug flag
 * that is off.
 */
package cl;

public final class RallaTorConstants {
    public static final String API_PACKAGE = "com.didi.sdk.business.core.smartcall.api";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL_HH = "hh";
    public static final String CHANNEL_KF = "kf";
    public static final boolean DEBUG = false;
}
