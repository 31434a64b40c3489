/*
 * Compile-time constants for the face module: a debug flag fixed to false, a release phase name,
 * two business code strings and the module's package name string.
 */
package app.face;

public final class FaceConfig {

    /**
     * Local switch debug
     */
    public static final boolean DEBUG = false;

    /**
     * Phase code
     */
    public static final String ENV = "release";


    /**
     * Business codes
     */
    public static final String BUSINESS_CODE_HH = "hh";

    public static final String BUSINESS_CODE_KF = "kf";

    /**
     * PackageName
     */
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.face";

}
