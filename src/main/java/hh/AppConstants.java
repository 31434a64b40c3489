/*
 * Holds fixed settings for this module: its id, a release build type, an API package, a product
 * code and debug switched off.
 */
package hh;

public final class AppConstants {

    public static final String moduleId = "hh";

    public static final String buildType = "release";

    public static final String apiPackage = "com.didi.sdk.business.core.dispatch.api";

    public static final String productCode = "kf";

    public static final boolean debug = false;
}
