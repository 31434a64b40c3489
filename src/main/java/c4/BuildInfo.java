/*
 * Compile-time build constants: version name, package name, and a release build type with
 * debugging off, plus an empty suffix and a -1 invalid-id sentinel.
 */
package c4;

public final class BuildInfo {

    /**
     * Version name.
     */
    public static final String VERSION_NAME = "0.01.037.3";
    public static final String EMPTY_SUFFIX = "";

    public static final int INVALID_ID = -1;

    /**
     * Package name.
     */
    public static final String PACKAGE_NAME = "com.didi.loc.business";
    /**
     * Build type.
     */
    public static final String BUILD_TYPE = "release";

    public static final boolean IS_DEBUG = false;
}
