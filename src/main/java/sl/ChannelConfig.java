/*
 * Compile-time release constants: debug off, two channel code strings, and a package-style
 * identifier.
 */
package sl;

final public class ChannelConfig {
    public static final boolean DEBUG = false;
    public static final String CHANNEL_HH = "hh";
    public static final String CHANNEL_KF = "kf";
    public static final String OMEGA_API = "com.didi.sdk.business.omega.api";
    public static final String BUILD_TYPE = "release";
}
