package app.address;

/**
 * <p>
 * Common config file for address library.
 */
public final class AddressConfig {

    /**
     * Fixed at build time, so the test and debug flags below are always false.
     */
    public static final String BUILD_TYPE = "release";

    public static final boolean IS_TEST = false;

    public static final boolean IS_DEBUG = false;

    public static final String RECOMMEND_DB_NAME = "map_rec_sug_db";

    /**
     * 当前 library 的 package name
     */
    public static final String LIBRARY_PACKAGE = "com.sdk.address";
}
