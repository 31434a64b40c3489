/*
 * Build-time constants for the assistant: service base URLs, the API version and app type, and
 * release build metadata. Every field is a static final with no runtime logic.
 */
package app.assistant;

public final class AppConfig {
    public static final String EMPTY_TOKEN = "";
    public static final String BASE_URL = "https://poi.map.example";
    public static final String MAP_BASE_URL = "https://poi.map.example";

    public static final String API_VERSION = "1.0";
    public static final String APP_TYPE = "driver";

    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.didi.map.sdk.assistant";
    public static final int VERSION_CODE = 1;
    /**
     * VersionInfo.report reads this value into its logged version line.
     */
    public static final String VERSION_NAME = "0.0.557";
}
