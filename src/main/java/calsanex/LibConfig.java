package calsanex;

/**
 * Build-time constants for the crash library.
 */
public final class LibConfig {
    /** Library package name */
    public static final String LIB_NAME = "xcrash.lib";
    /** Build type: debug or release */
    public static final String BUILD_TYPE = "release";
    /** Debug mode */
    public static final boolean DEBUG = false;
}
