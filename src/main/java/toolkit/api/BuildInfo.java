package toolkit.api;

public final class BuildInfo {

	/**
	 * Build constants are fixed at compile time; IS_DEBUG is false for this release build.
	 */
	public static final String FLAVOR = "";

	public static final String VERSION_NAME = "0.0.21.2";

	public static final String BRANCH = "";

	public static final String LIBRARY_PACKAGE = "com.didichuxing.swarm.toolkit";

	public static final int VERSION_CODE = 1;

	public static final boolean IS_DEBUG = false;

	public static final String BUILD_TYPE = "release";
}
