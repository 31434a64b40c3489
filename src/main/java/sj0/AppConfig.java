/*
 * Compile-time release constants: debug off plus a package-style identifier string.
 */
package sj0;

final public class AppConfig {
    public static final boolean DEBUG = false;
    public static final String SHARE_WX_SDK = "sdk.didi.com.sharewx";
    public static final String BUILD_TYPE = "release";
}
