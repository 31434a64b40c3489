/*
 * Build-time constants: a release build, debug off, and a fixed library package name.
 */
package wellaren;

public final class BuildInfo {

    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.flp";
    public static final String BUILD_TYPE = "release";
}
