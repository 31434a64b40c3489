/*
 * Compile-time constants for the logging package: its name, its build type, and debug and file-log
 * switches that are both off.
 */
package e2;

public final class LogConfig {
    public static final String LOG_PACKAGE = "com.didi.hawaii.log";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
    public static final boolean FILE_LOG_ENABLED = false;
}
