/*
 * Static holder for build flags, configuration key names, small numeric constants and collection
 * endpoints. The final fields are compile-time constants, which javac copies into every class that
 * reads them, so changing one means recompiling its users. The three non-final booleans are
 * instead shared switches read at run time.
 */
package app.positioning;

/**
 * VDR SDK配置信息
 */
public final class SdkConfig {

    public static final String PACKAGE_NAME = "com.didi.vdr";
    public static final String BUILD_TYPE = "release";
    /**
     * Being a constant false, code guarded by it can be dropped at compile time.
     */
    public static final boolean DEBUG = false;

    /* Config keys and constant values. */
    public static final int    ENABLED_FLAG                  = 1;
    /**
     * Paired with ENABLED_FLAG above as the off and on values for integer switches.
     */
    public static final int    DISABLED_FLAG                 = 0;
    /**
     * Fields ending in KEY name entries in a key-value configuration; the value read under each
     * key is interpreted by its caller.
     */
    public static final String GPS_SOURCE_KEY                = "didi_gps_source";
    public static final int    SOURCE_TYPE_13                = 13;
    public static final int    SOURCE_TYPE_14                = 14;
    public static final int    SOURCE_TYPE_15                = 15;
    public static final String ESKF_OMEGA_UPLOAD_CONTROL_KEY = "eskf_omega_upload_control";
    public static final String SAMPLE_KEY                    = "sample";
    /**
     * DEFAULT_INT is 0 and INVALID_VALUE is -1, so the two can be told apart when compared.
     */
    public static final int    DEFAULT_INT                   = 0;
    public static final int    INVALID_VALUE                 = -1;
    public static final String ESKF_DEVICE_TYPE_VERSION_KEY  = "eskf_device_type_version_control";
    public static final String DEVICE_TYPE_KEY               = "device_type";
    public static final String ESKF_MINI_EXPERIMENT_KEY      = "locsdk_eskf_mini_system_experiment";
    public static final String GROUP_KEY                     = "group";
    public static final String TIME_DIFF_THRESHOLD_KEY       = "time_diff_threshold";
    public static final String CONTINUOUS_FREQUENCY_THRESHOLD_KEY = "continuous_frequency_threshold";
    public static final String GNSS_BLOCK_COUNT_THRESHOLD_KEY = "gnss_block_continuous_count_threshold";
    /**
     * MODE_NONE, MODE_ONE and MODE_TWO give the values 0, 1 and 2 names for comparisons.
     */
    public static final int    MODE_NONE                     = 0;
    public static final int    MODE_ONE                      = 1;
    public static final int    MODE_TWO                      = 2;
    public static final int    NO_VALUE_A                    = -1;
    public static final String NMEA_ENABLE_KEY               = "nmea_enable";
    /**
     * Fields ending in _MS are milliseconds and those ending in _SECONDS are seconds, so convert
     * before mixing them; for example, ONE_HOUR_SECONDS 3600 equals 3,600,000 ms.
     */
    public static final int    TIMEOUT_5000_MS               = 5000;
    public static final int    ZERO_A                        = 0;
    /**
     * Same string as GROUP_KEY, so both names address one configuration entry; editing only one of
     * them would split lookups.
     */
    public static final String GROUP_KEY_ALT                 = "group";
    public static final String VDR_FILTER_INVALID_LOC_KEY    = "vdrsdk_filter_invalid_loc";
    // Wi-Fi / cell collection endpoint
    public static final String WIFI_CELL_COLLECTION_URL      = "https://loc-primary.example/map/loc/wificell/collection";
    /**
     * Not final: a process-wide switch that code may change at run time, starting false.
     */
    public static boolean      eskfEnabled                   = false;
    public static final int    MODE_ZERO_C                   = 0;
    public static final int    TIMEOUT_20000_MS              = 20000;
    public static final String ORDER_TRACE_STRATEGY_KEY      = "order_trace_strategy";
    public static final int    NO_VALUE_B                    = -1;
    public static final int    ONE_B                         = 1;
    public static final int    ZERO_B                        = 0;
    public static final String STATIC_GNSS_DATA_BASE_URL     = "https://cdn.example/static/gnss_data/";
    public static final String LOST_GPS_ENABLE_KEY           = "lost_gps_enable";
    public static final String DELAY_TIME_KEY                = "delay_time";
    public static final String ESKF_GROUP_KEY                = "loc_eskf_group";
    public static final String SAMPLE_TIME_KEY               = "sample_time";
    public static final String VDR_CHANGE_GPS_BEARING_KEY    = "vdr_change_gps_bearing";
    /**
     * Equal to SAMPLE_TIME_KEY; ESKF_GROUP_KEY_ALT below likewise repeats an existing key string.
     */
    public static final String SAMPLE_TIME_ALT_KEY           = "sample_time";
    public static final String ESKF_GROUP_KEY_ALT            = "loc_eskf_group";
    public static final int    MODE_ZERO_E                   = 0;
    public static final int    MODE_ZERO_F                   = 0;
    public static final int    TIMEOUT_10000_MS              = 10000;
    public static final String GNSS_STATUS_ENABLE_KEY        = "gnss_status_enable";
    public static final String SENSOR_DELAY_KEY              = "sensor_delay";
    /**
     * A mutable switch like eskfEnabled, false until set.
     */
    public static boolean      locSdkEnabled                 = false;
    public static final String NAV_RG_MAX_SIZE_KEY           = "nav_rg_max_size";
    public static final String SFC_MAP_DRIVE2_KEY            = "sfc_map_drive2";
    public static final int    ONE_C                         = 1;
    public static final int    ONE_D                         = 1;
    public static final String SIGNAL_LEVEL_KEY              = "didi_signal_level";
    public static final int    ZERO_G                        = 0;
    public static final int    ZERO_H                        = 0;
    public static final String VDR_SENSOR_SAMPLE_KEY         = "loc_sdk_vdr_sensor_sample";
    public static final String MAP_LOC_DUID_ESKF_EXPERIMENT_KEY = "map_loc_duid_locsdk_use_eskf_experiment";
    public static final int    ZERO_I                        = 0;
    public static final String GNSS_ENABLE_KEY               = "gnss_enable";
    public static final int    ONE_E                         = 1;
    public static final int    TWO                           = 2;
    public static final String FIX_SATELLITE_NUM_KEY         = "didi_fix_satellite_num";
    public static final int    ONE_HOUR_SECONDS              = 3600;
    public static final String NMEA_GGA_HDOP_KEY             = "didi_nmea_gga_hdop";
    public static final String SFC_ESKF_EXPERIMENT_DUID_KEY  = "map_loc_duid_sfc_locsdk_use_eskf_experiment";
    /**
     * 10 minutes × 60 s × 1000 ms gives 600000.
     */
    public static final int    TEN_MINUTES_MS                = 600000;
    public static final int    ZERO_J                        = 0;
    // Wi-Fi / cell collection endpoint (alternative host)
    public static final String WIFI_CELL_COLLECTION_URL_ALT  = "https://loc-secondary.example/map/loc/wificell/collection";
    /**
     * Two hours in seconds: 2 × 3600 = 7200.
     */
    public static final int    TWO_HOURS_SECONDS             = 7200;
    /**
     * Mutable despite its upper-case name, so unlike the final constants its value can change
     * during a run and is not inlined.
     */
    public static boolean      IS_TRACE_ENABLED              = false;
    /**
     * Milliseconds, shorter than the 5000, 10000 and 20000 ms timeouts above.
     */
    public static final int    DEFAULT_TIMEOUT_MS            = 3000;
    public static final int    COUNT_FIVE                    = 5;
    public static final int    COUNT_TEN                     = 10;
}
