/*
 * Holds shared constants: string keys, string delimiters, model file names, and numeric codes,
 * options, levels and durations. Nothing here has behavior; the only use visible in these files is
 * NmeaParser splitting sentences on COMMA_SEPARATOR. Most fields are compile-time constants, which
 * javac copies into each class that reads them, so changing a value means recompiling every user.
 * The four non-final long fields are read at runtime instead.
 */
package wellaren;

public class FlpConfig {

    /**
     * Eight fields in this class hold the same string "enable": this one,
     * UPDATE_TUNNEL_ENABLE_KEY, V3_STRATEGY_ENABLE_KEY, FILTER_TUNNEL_GPS_ENABLE_KEY,
     * FILTER_BAD_GPS_ENABLE_KEY, ENABLE_SWITCH_KEY, ENABLE_FLAG_KEY and ENABLE_KEY. A lookup with
     * any of them reads the same map entry, so they differ only in name.
     */
    public static final String NET_WORK_STATUS_ENABLE_KEY = "enable";
    public static final String PHONE_TYPE_KEY = "phone_type";
    public static final String TIME_MS_KEY = "time_ms";
    public static final String LAT_KEY = "lat";
    public static final String LON_KEY = "lon";
    public static final String SPD_KEY = "spd";
    public static final String ACC_KEY = "acy";
    /**
     * "gps" is the string value of Android's LocationManager.GPS_PROVIDER, so it compares equal to
     * Location.getProvider() for fixes from that provider.
     */
    public static final String GPS_PROVIDER_NAME = "gps";
    public static final String DIST_LIMIT_KEY = "mm_dist_limit";

    public static final String VDR_LOC_INVALID_KEY = "vdr_loc_invalid";
    public static final String VDR_LOC_ERROR_KEY = "vdr_loc_error";

    public static final String SENSOR_TRACE_FOR_TEST_KEY = "flpsdk_sensor_trace_for_test";
    public static final String FILTER_BAD_GPS_KEY = "didi_vdr_filter_bad_gps";
    public static final String NEW_BAD_GPS_KEY = "flp_sdk_new_bad_gps";
    public static final String NMEA_GGA_HDOP_KEY = "didi_nmea_gga_hdop";
    public static final String SIGNAL_LEVEL_KEY = "didi_signal_level";
    public static final String FIX_SATELLITE_NUM_KEY = "didi_fix_satellite_num";
    public static final String USE_LOC_EXITING_TUNNEL_KEY = "flp_use_loc_exiting_tunnel";
    public static final String READ_FISHBONE_KEY = "flpsdk_read_fishbone";
    public static final String NET_WORK_STATUS_CONFIG_KEY = "flp_sdk_net_work_status_config";
    public static final String MIN_INTERVAL_KEY = "min_interval";
    public static final String TS_KEY = "ts";

    public static final String FILTER_HDOP_MAX_KEY = "FILTER_HDOP_MAX";
    public static final String QUALITY_KEY = "quality";
    public static final String N_SAT_NUM_KEY = "nSatNum";

    public static final String START_BLUETOOTH_TRANSFER_KEY = "locsdk_start_bluetooth_transfer";
    public static final String UPLOAD_BT_LOC_STATISTICS_KEY = "flpsdk_upload_bluetooth_location_4_statistics";

    public static final String SNR_KEY = "Snr";

    public static final String BT_LOC_SOURCE_KEY = "didi_bt_loc_source";
    public static final String BT_LOC_ELAPSED_REALTIME_KEY = "didi_bt_loc_elapsed_realtime";
    public static final String USE_LOC_IN_TUNNEL_KEY = "flp_use_loc_in_tunnel";
    public static final String UPDATE_TUNNEL_ENABLE_KEY = "enable";
    public static final String ACC_LIMIT_KEY = "acc_limit";
    public static final String CONTINUOUS_TUNNEL_SAT_KEY = "continuous_tunnel_nSatNum";

    public static final String USE_FUSION_LOC_KEY = "flpsdk_use_fusion_loc";

    public static final String REQUEST_APOLLO_AB_KEY = "flpsdk_request_apollo_ab";
    /**
     * Unlike the keys around it, this field is not final. 30 * 1000 gives 30000 at class
     * initialization, but any code may reassign it, and readers see the current value rather than
     * an inlined copy.
     */
    public static long TUNNEL_UPDATE_INTERVAL_MS = 30 * 1000;

    public static final String UPDATE_TUNNEL_KEY = "flpsdk_update_tunnel";

    public static final String LOC_LOST_ESKF_CONTROL_KEY = "loc_lost_eskf_output_control";

    public static final String FIND_JAMMER_LOCATION_KEY = "locsdk_find_jammer_location_v2";

    // gnss fusion
    public static final String GNSS_RELATIVE_THRESHOLD_KEY = "gnss_relative_threshold_value";
    public static final String GNSS_ABSOLUTE_THRESHOLD_KEY = "gnss_absolute_threshold_value";
    /**
     * This block mixes lower-case keys with upper-case ones such as "FILTER_ANGLE_MAX". String
     * equality and map lookups are case-sensitive, so the exact case of each value matters.
     */
    public static final String FILTER_ANGLE_MAX_KEY = "FILTER_ANGLE_MAX";
    public static final String LOC_LINE_ANGLE_CHANGED_MAX_KEY = "LOC_LINE_ANGLE_CHANGED_MAX";
    public static final String LOC_LINE_COUNT_KEY = "LOC_LINE_COUNT";
    public static final String FILTER_SPEED_MAX_KEY = "FILTER_SPEED_MAX";
    public static final String FILTER_COUNT_MAX_KEY = "FILTER_COUNT_MAX";
    public static final String GNSS_RELATIVE_LINE_ANGLE_KEY = "gnss_relative_line_angle";
    public static final String GNSS_INFO_VALID_TIME_KEY = "gnss_info_valid_time";
    public static final String GNSS_RELATIVE_CHANGE_INTERVAL_KEY = "gnss_relative_change_interval";

    public static final String IS_INTERCEPT_KEY = "is_intercept";

    public static final String USE_BLUETOOTH_ABSOLUTE_LOC_KEY = "flpsdk_use_bluetooth_absolute_loc";

    public static final String PUSH_OMEGA_TIME_BUFFER_KEY = "push_omega_time_buffer";
    public static final String USE_BT_LOC_RELATIVE_TIME_KEY = "flpsdk_use_bt_loc_relative_time";

    public static final String IS_NEED_SENSOR_TRACE_KEY = "is_need_sensor_trace";
    public static final String GNSS_SHADE_IDENTIFY_KEY = "flpsdk_gnss_shade_identify";
    public static final String MAX_TRACE_TIME_KEY = "max_trace_time";
    public static final String MAP_LOC_GNSS_EXPERIMENT_KEY = "map_loc_duid_locsdk_gnss_experiment2";

    public static final String LOC_ENHANCE_EXPERIMENT_KEY = "map_loc_duid_locsdk_loc_enhance_experiment";
    public static final String FILTER_TUNNEL_GPS_KEY = "flpsdk_filter_tunnel_gps_without_satellites";
    /**
     * GROUP_KEY and GROUP, declared further down, both hold "group", so either reads the same
     * entry.
     */
    public static final String GROUP_KEY = "group";

    /**
     * BUFFER_10S, BUFFER_20S and BUFFER_60S are also non-final and can change at runtime. Their
     * initial values of 10000, 20000 and 60000 are a thousand times DURATION_10, DURATION_20 and
     * DURATION_60.
     */
    public static long BUFFER_10S = 10000;
    public static long BUFFER_20S = 20000;
    public static long BUFFER_60S = 60000;
    /**
     * Several numeric constants from here on are named after their own values, such as
     * SPEED_BUFFER_150 = 150, TIME_60 = 60 and ENABLE_15 = 15. The name states the number, not a
     * unit, and changing the value leaves the name stale.
     */
    public static final long SPEED_BUFFER_150 = 150;
    public static final long RELATIVE_TIME_120 = 120;
    public static final long DURATION_10 = 10L;
    public static final long DURATION_20 = 20L;
    public static final long DURATION_60 = 60L;

    /**
     * NmeaParser passes COMMA_SEPARATOR to String.split, which treats its argument as a regular
     * expression; that is harmless for a comma. The brackets and braces below are regex
     * metacharacters, so they would need quoting before being used as a split pattern.
     */
    public static final String COMMA_SEPARATOR = ",";
    public static final String OPEN_BRACKET = "[";
    public static final String CLOSE_BRACKET = "]";

    public static final String PUB_TIMESTAMPS_MISALIGNED_KEY = "pub_loc_gnss_and_imu_timestamps_not_aligned_bt";

    public static final String PUB_ESKF_ERROR_CODE_KEY = "pub_eskf_error_code_bt";

    public static final long TIME_60 = 60;

    public static final String APPLY_LOC_KEY = "apply_loc";
    public static final String APPLY_VDR_KEY = "apply_vdr";
    public static final long ENABLE_15 = 15;
    public static final long FILTER_20 = 20;
    public static final long ACC_10 = 10;
    public static final String APPLY_FUSION_KEY = "apply_fusion";
    public static final String FUSION_STRATEGY_KEY = "flpsdk_fusion_strategy";
    public static final String VDR_B_CONF_KEY = "vdr_b_conf";
    public static final String VDR_B_KEY = "vdr_b";
    public static final String FAIL_TIME_INTERVAL_KEY = "fail_time_interval";
    public static final String SUCCESS_TIME_INTERVAL_KEY = "success_time_interval";

    public static final String NO_FUSION_LINK_DIRECTION_KEY = "no_fusion_by_link_direction";
    public static final String OPEN_BRACE = "{";
    public static final String CLOSE_BRACE = "}";
    public static final String COLON_SEPARATOR = ":";

    public static final String ELEVATED_ROAD_DETECTION_KEY = "vdrsdk_elevated_road_detaction";
    /**
     * DURATION_2 and DURATION_5 are int, unlike the long DURATION_ fields around them. Arithmetic
     * that uses only int operands stays in int and can overflow where long arithmetic would not.
     */
    public static final int DURATION_2 = 2;
    public static final int DURATION_5 = 5;
    public static final long DURATION_50400 = 50400;
    public static final long DURATION_7200 = 7200;
    public static final long DURATION_30 = 30;

    public static final String V3_STRATEGY_ENABLE_KEY = "enable";
    public static final String FILTER_TUNNEL_GPS_ENABLE_KEY = "enable";
    public static final String FILTER_BAD_GPS_ENABLE_KEY = "enable";
    public static final String ENABLE_SWITCH_KEY = "enable";
    public static final String ENABLE_FLAG_KEY = "enable";

    public static final String SAMPLE_TIME_KEY = "sample_time";

    public static final long DURATION_10000 = 10000;
    public static final long DURATION_90000 = 90000;
    public static final long INTERVAL_10000 = 10000;
    public static final String NO_FUSION_VDR_ANGLE_KEY = "no_fusion_by_vdr_angle";
    public static final String NO_FUSION_GPS_BEARING_KEY = "no_fusion_by_gps_bearing";

    // update gps filter error data
    public static final String UPDATE_GPS_ERROR_KEY = "flp_update_gps_error";
    // byte
    public static final byte CODE_MINUS_ONE = -1;
    /**
     * The CODE_ values are bytes, so they fit byte fields and arrays without a cast.
     * CODE_MINUS_ONE reads back as 255 if masked with 0xFF as unsigned.
     */
    public static final byte CODE_ZERO = 0;
    public static final byte CODE_ONE = 1;
    public static final byte CODE_TWO = 2;
    public static final byte CODE_THREE = 3;
    public static final byte CODE_FOUR = 4;

    /**
     * The OPTION_, STATUS_, LEVEL_ and PRIORITY_ families reuse the same small integers. An int
     * alone does not tell which family it belongs to, and passing a LEVEL_ where a STATUS_ is
     * expected compiles without complaint.
     */
    public static final int OPTION_0 = 0;
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_3 = 3;
    public static final int OPTION_4 = 4;
    public static final int OPTION_5 = 5;
    public static final int OPTION_6 = 6;
    public static final int OPTION_7 = 7;
    public static final int OPTION_8 = 8;
    public static final int OPTION_11 = 11;
    public static final int OPTION_12 = 12;
    public static final int OPTION_13 = 13;
    public static final int OPTION_14 = 14;
    public static final int OPTION_15 = 15;
    public static final int OPTION_16 = 16;

    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;

    /**
     * SWITCH_ and FLAG_ both pair 0 with off and 1 with on, so their values are interchangeable.
     */
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;

    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_4 = 4;

    public static final String GROUP = "group";
    public static final String STG_KEY = "stg";

    /**
     * These four are file names ending in ".model", not keys, even though they sit among the keys.
     */
    public static final String GPS_QUALITY_MODEL_FILE = "gps_quality_flp4.model";
    public static final String RANK_LINK_MODEL_FILE = "rank_link_v5.model";
    public static final String OBS_MODEL_FILE = "obs_flp4.model";
    public static final String RECALL_LINK_MODEL_FILE = "recall_link_v4.model";

    public static final String FUSION_MIN_INTERVAL_KEY = "fusion_min_interval";
    public static final String NORMAL_MIN_INTERVAL_KEY = "normal_min_interval";
    public static final String NORMAL_MAX_INTERVAL_KEY = "normal_max_interval";
    public static final String FUSION_MAX_INTERVAL_KEY = "fusion_max_interval";

    public static final String NLP_REQUEST_CONFIGURE_KEY = "flpsdk_nlp_request_configure";

    public static final int PRIORITY_ZERO = 0;
    public static final int PRIORITY_ONE = 1;
    public static final int PRIORITY_TWO = 2;
    public static final int PRIORITY_THREE = 3;


    public static final String V3_STRATEGY_DRIVER_KEY = "flp_sdk_v3_strategy_driver";
    public static final String VDR_STATIC_KEY = "vdr_static";
    /**
     * "fused" is the string value of Android's LocationManager.FUSED_PROVIDER.
     */
    public static final String FUSED_PROVIDER_NAME = "fused";
    public static final String IDENTIFY_TIME_KEY = "identify_time";
    public static final String DIR_KEY = "dir";
    public static final String ENABLE_KEY = "enable";
    public static final String GPS_OUT_TUNNEL_KEY = "flp_sdk_gps_out_tunnel";
    public static final String FILTER_GPS_USING_BT_LOC_KEY = "flpsdk_filter_gps_using_bt_loc";
}
