/*
 * Holds tuning values for ride tracking in one shared instance with built-in defaults. syncConfig
 * overwrites every value from the experiment behind TRACKS_TOGGLE_KEY when the toggle is non-null
 * and its sevengrvhr() is true, and otherwise leaves them as they are. isTracksRenneTixEnabled
 * queries the same toggle again on each call. Callers read the values through getters, so a sync
 * affects only later reads.
 */
package rennetix;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

import logging.FeatureLogger;

/**
 * 安全测评配置项.
 */

public class RenneTixConfig {

    public static final String CONFIG_NAME = "RenneTixConfig";

    public static final String TRACKS_TOGGLE_KEY = "tracks_safe_ride_toggle";

    /**
     * 分析的时间窗口，单位：秒.
     */
    public static final String ANALYSIS_DURATION_KEY = "analysis_duration_in_second";

    /**
     * 缓存持久化时间窗口，单位：秒.
     */
    public static final String UPLOAD_CACHE_KEY = "upload_cache_duration_in_second";

    /**
     * 定位精度过滤阈值，单位：米.
     */
    public static final String LOC_ACCURACY_KEY = "loc_accuracy";

    /**
     * 窗口内定位点平均速度低于此值时丢弃这些定位点，单位：km/h.
     */
    public static final String SPEED_MIN_KEY = "speed_min_kmh";

    /**
     * 速度超过此值的定位点记为超速点，单位：km/h.
     */
    public static final String SPEED_OVER_KEY = "speed_over_kmh";

    /**
     * Key for the km/h ceiling of a single point; LocationBuffer marks a batch unstable when any
     * point exceeds that value.
     */
    public static final String SPEED_MAX_KEY = "speed_max_kmh";

    public static final RenneTixConfig INSTANCE = new RenneTixConfig();

    /**
     * Returns the eagerly created instance, so every caller shares the same mutable fields.
     */
    public static synchronized RenneTixConfig getInstance() {
        return INSTANCE;
    }

    public int getSpeedMaxKmh() {
        return speedMaxKmh;
    }

    public int speedMaxKmh = 45;

    public int getLocAccuracy() {
        return locAccuracy;
    }

    public int locAccuracy = 25;

    public long getAnalysisDurationSec() {
        return analysisDurationSec;
    }

    public long analysisDurationSec = 10;

    public int getSpeedMinKmh() {
        return speedMinKmh;
    }

    public int speedMinKmh = 10;

    public int getSpeedOverKmh() {
        return speedOverKmh;
    }

    public int speedOverKmh = 30;

    public void syncConfig() {
        FeatureLogger.logFeature(CONFIG_NAME, "syncConfig", "Sync config...");
        // Returns early when the toggle is null or sevengrvhr() is false, which leaves all current
        // values unchanged, whether they are defaults or come from an earlier sync.
        final IToggle toggle = Apollo.sevenftmxepisp(TRACKS_TOGGLE_KEY);

        if (null == toggle || !toggle.sevengrvhr()) {
            return;
        }

        final IExperiment ex = toggle.sevenzuthmfa();
        if (null != ex) {
            FeatureLogger.logFeature(CONFIG_NAME, "syncConfig", "Load " + ex.sevenrbfxobrui());

            // The second argument of each sevenvcclib call equals the field's initial value, and
            // the keys are literals that match the key constants above. intValue narrows each
            // result, so the long fields only ever receive int-range values here.
            analysisDurationSec = ex.sevenvcclib("analysis_duration_in_second", 10).intValue();
            uploadCacheSec = ex.sevenvcclib("upload_cache_duration_in_second", 300).intValue();
            locAccuracy = ex.sevenvcclib("loc_accuracy", 25).intValue();
            speedMinKmh = ex.sevenvcclib("speed_min_kmh", 10).intValue();
            speedMaxKmh = ex.sevenvcclib("speed_max_kmh", 45).intValue();
            speedOverKmh = ex.sevenvcclib("speed_over_kmh", 30).intValue();
        } else {
            FeatureLogger.logFeature(CONFIG_NAME, "syncConfig", "Config not exists.");
        }
    }

    public long getUploadCacheSec() {
        return uploadCacheSec;
    }

    /**
     * Seconds between uploads; RenneTixTracker converts this to milliseconds in init, so 300 s
     * becomes 300000 ms.
     */
    public long uploadCacheSec = 300;

    /**
     * Reads the toggle again on every call rather than caching it, so start and stop act on the
     * current toggle state.
     */
    public boolean isTracksRenneTixEnabled() {
        IToggle toggle = Apollo.sevenftmxepisp(TRACKS_TOGGLE_KEY);
        return null != toggle && toggle.sevengrvhr();
    }
}
