/*
 * Compile-time constants that name the download package and give its version and build type, plus
 * a debug switch that is off.
 */
package download;

public final class DownloadConfig {
    public static final String PACKAGE_NAME = "com.didichuxing.pkg.download";
    public static final String VERSION_NAME = "1.9.4";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
}
