/*
 * Collects constant strings and integers shared across the tracker: device ID file and provider
 * names, SharedPreferences keys, storage names, remote config keys, and grouped integer codes in
 * nested interfaces.
 */
package app.tracker;

public class TrackerKeys {

    public static final String unsetValue = "-1";

    public static final String sdkVersion = "CJ-1.0.0";

    public static final String securityTrackerDir = "/security_tracker/";
    public static final String deviceIdFileName = "device_id.txt";
    public static final String utf8Charset = "UTF-8";
    public static final String deviceIdKey = "device_id";

    public static final String deviceIdProviderSuffix = ".provider.securitytracker.deviceid";
    public static final String deviceIdColumn = "COLUMN_DEVICE_ID";

    public static final String eventBackgroundKey = "SP_EVENT_BACKGROUND";

    public static final String eventPhoneKey = "SP_EVENT_PHONE";

    public static final String lastWarnCityKey = "SP_KEY_LAST_WARN_WARNING_CITY";
    public static final String warnDataVersionKey = "SP_KEY_WARN_DATA_VERSION";
    public static final String warnDataKey = "SP_KEY_WARN_DATA";

    /**
     * DriverInfoStore appends this and driverCountryKey to the driver ID and hashes the result.
     * Changing either string therefore leaves entries saved under the old key unreachable.
     */
    public static final String driverCoordinateKey = "SP_KEY_DRIVER_COORDINATE";
    public static final String driverInfoKey = "SP_DRIVER_INFO";

    public static final String callRecordKey = "SP_CALL_RECORD";

    public static final String driverNameKey = "SP_DRIVER_NAME";

    public static final String driverCountryKey = "SP_KEY_DRIVER_COUNTRY";

    /**
     * Constants in nested interfaces are implicitly public static final and are reached as
     * TrackerKeys.Group.name.
     */
    public interface NetworkLimits {
        int valueThree = 3;
        int value5000 = 5000;
        int valueTen = 10;
    }

    public interface MmkvConfig {
        String mmkvName = "security_tracker_mmkv";
    }

    public interface DatabaseNames {
        String databaseName = "security_tracker_database";
        String requestsTableName = "security_tracker_requests";
    }

    /**
     * The integers here are powers of two from 1 to 1024. value1a through value1d all equal 1, so
     * code comparing by value cannot tell those four apart.
     */
    public interface TrackConfigs {
        int value1024 = 1024;
        int value4 = 4;
        String limitMapConfig = "tracks_config_limit_map";
        String openConfigGulfAndroid = "tracks_open_config_gulf_android";
        String openConfigMapAndroid = "tracks_open_config_map_android";
        int value256 = 256;
        String openExemptDistraction = "tracks_open_exempt_distraction";
        int value16 = 16;
        int value64 = 64;
        String enableNetworkCache = "enable_network_cache";
        int value8 = 8;
        int value1a = 1;
        int value32a = 32;
        String omegaLimitHeartBeat = "omega_limit_heart_beat";
        int value1b = 1;
        int value128 = 128;
        int value2 = 2;
        String bizConfigAndroid = "tracks_biz_config_android";
        String enableLog = "enable_log";
        int value1c = 1;
        int value1d = 1;
        int value32b = 32;
        int value512 = 512;
        String sensorModelConfig = "tracks_sensor_model_config";
        String omegaLimitCommon = "omega_limit_common";
    }

    public interface ModeFlags {
        int valueOne = 1;
        int valueTwo = 2;
    }

    /**
     * Members are listed out of numeric order. The enclosing group, not the member name, tells
     * which codes belong together.
     */
    public interface EventTypes {
        int valueNine = 9;
        int valueThree = 3;
        int valueZero = 0;
        int valueFour = 4;
        int valueOne = 1;
        int valueTwo = 2;
    }

    public interface SwitchStates {
        int valueOne = 1;
        int valueTwo = 2;
    }

    public interface LevelCodes {
        int valueOne = 1;
        int valueTwo = 2;
        int valueThree = 3;
    }

    public interface ProcessStates {
        int valueFive = 5;
        int valueThree = 3;
        int valueZero = 0;
        int valueFour = 4;
        int valueOne = 1;
        int valueTwo = 2;
    }

    public interface ValueCodes {
        int valueMinusTwo = -2;
        int valueOne = 1;
        int valueZero = 0;
        int valueMinusOne = -1;
        int valueFour = 4;
        int valueTwo = 2;
        int valueThree = 3;
    }

    public interface Priorities {
        int valueThree = 3;
        int valueMinusOne = -1;
        int valueFour = 4;
        int valueOne = 1;
        int valueTwo = 2;
    }

    /**
     * Two symmetric bounds, -100 to 100 and -200 to 200, with zero between them.
     */
    public interface ScoreRanges {
        int minValue = -100;
        int maxExtreme = 200;
        int minExtreme = -200;
        int maxValue = 100;
        int valueZero = 0;
    }

    /**
     * DriverInfoStore.update compares bizType with this value when deciding whether to set the
     * driver ID prefix.
     */
    public interface BizTypes {
        int valueTwoFiftyNine = 259;
    }
}
