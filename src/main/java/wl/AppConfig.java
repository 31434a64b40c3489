/*
 * Fixed release build constants for the security report API package, with DEBUG off, app code hh
 * and product kf.
 */
package wl;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String API_PACKAGE = "com.didi.sdk.business.securityreport.api";
    public static final String APP_CODE = "hh";
    public static final String PRODUCT = "kf";
    public static final String BUILD_TYPE = "release";
}
