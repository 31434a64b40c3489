/*
 * Fixed build values: application id, release build type, debug off, empty flavor, version code 1
 * and version name 1.0.
 */
package nf0;

public final class BuildInfo {
    public static final String APPLICATION_ID = "com.example.loc.transfer.adapter.service";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
