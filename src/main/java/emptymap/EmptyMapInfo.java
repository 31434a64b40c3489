/*
 * Fixed build metadata for this map module: a version name and code, an empty revision, a
 * package-name string, a release build type and a debug flag set to false.
 */
package emptymap;

public final class EmptyMapInfo {
    public static final String VERSION_NAME = "1.0";
    public static final String REVISION = "";

    public static final String ADAPTER_PACKAGE = "com.didi.common.map.adapter.emptymapadapter";
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 1;

}
