/*
 * Holds compile-time constants: an API package name, a debug flag, a build type, and a key prefix
 * and suffix.
 */
package pritetix;

public final class StriveKeys {
    public static final String API_PACKAGE = "com.didi.sdk.business.core.orderselector.api";

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String KEY_PREFIX = "hh";

    public static final String KEY_SUFFIX = "kf";
}
