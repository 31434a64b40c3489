/*
 * Build constants for the logging package: version name and code, package name, build type and
 * debug flag.
 */
package app.logging4;

/**
 * @hide
 */
public final class Version {
	public static final String VERSION = "1.0";
	public static final String SUFFIX = "";
	public static final int VERSION_CODE = 1;
	public static final String PACKAGE_NAME = "com.didi.sdk.log";
	public static final String BUILD_TYPE = "release";
	public static final boolean DEBUG = false;
}
