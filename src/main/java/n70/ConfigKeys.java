/*
 * Named keys for looking up configuration values and toggles. Interface constants are implicitly
 * public static final, so any class that implements ConfigKeys can use them without qualification.
 */
package n70;

public interface ConfigKeys {
    String API_LOG = "api_log";

    String TIME_INTERVAL = "time_interval";
    String AUDIO_PLAY_TIMEOUT_PARAM = "DComponet_Audio_play_timeout_param";
    String DAEMON_TOGGLE = "driver_daemon_toggle";
    String IDC_DEGRADE_TOGGLE = "driver_idcDegrade_toggle";
    /**
     * 改变时间的参数
     */
    String TIME_SPEED_PARAM = "timeSpeedParam";
    /**
     * wal模式开关
     */
    String DB_WAL_MODE_TOGGLE = "driver_db_wal_mode_toggle";

    String UPLOAD_LOCATION_MAX_NUMBER = "driver_upload_location_max_number";
    /**
     * 更新城市id配置
     */
    String UPDATE_CITY_ID_CONFIG = "driver_update_city_id_config";

    /** SP Optimize */
    String PREFERENCES_OPTIMIZATION = "driver_preferences_optimization";

}
