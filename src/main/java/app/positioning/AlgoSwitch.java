/*
 * Answers positioning feature checks by looking up a named toggle on every call. Nothing is
 * cached, so each answer follows the toggle's current state. Boolean switches go through allow,
 * which treats a missing toggle as off. Numeric and string settings read a param of the toggle's
 * experiment. They fall back to a fixed default when the toggle is missing, disallowed or has no
 * experiment. The GNSS and sensor switches use key names kept in SdkConfig.
 */
package app.positioning;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Remote switches of the positioning algorithms (fusion in all scenes, ESKF version, navigation
 * output report, event sampling, GNSS inputs), read from the toggle service; off when the toggle
 * is absent.
 */
public final class AlgoSwitch {
    public static final String TOGGLE_ALL_SCENE = "flpsdk_all_scene";
    public static final String TOGGLE_ESKF = "flpsdk_eskf_version";
    public static final String TOGGLE_NAV_OUTPUT_REPORT = "flpsdk_nav_output_report";
    public static final String TOGGLE_EVENT_SAMPLE_RATE = "vdrsdk_event_sample_rate";
    // Names of the VDR model toggles below are chosen here (the code gives none).
    public static final String TOGGLE_TCN = "vdrsdk_tcn_model";
    public static final String TOGGLE_AOE = "vdrsdk_aoe_enable";
    public static final String TOGGLE_PHONE_MODEL_PARAMS = "vdrsdk_phone_model_params";

    private AlgoSwitch() {
    }

    /**
     * Public, so any toggle name can be checked with the same missing-means-off rule.
     */
    public static boolean allow(String name) {
        IToggle toggle = Apollo.getToggle(name);
        return toggle != null && toggle.allow();
    }

    public static boolean isAllSceneEnabled() {
        return allow(TOGGLE_ALL_SCENE);
    }

    /** Milliseconds the all-scene fusion waits before taking over; 0 while it is off. */
    public static int getDelayTime() {
        // Worked: with the toggle on and delay_time 3000, this returns 3000; on without that
        // param, it returns the default 0.
        IToggle toggle = Apollo.getToggle(TOGGLE_ALL_SCENE);
        if (toggle == null || !toggle.allow() || toggle.getExperiment() == null) {
            return 0;
        }
        return toggle.getExperiment().getParam("delay_time", 0);
    }

    public static boolean isEskfVersion() {
        return allow(TOGGLE_ESKF);
    }

    /** Percent (0-100) of the named event to report; 100 while the sampling toggle is off. */
    public static double getSampleRate(String eventName) {
        // One toggle serves every event, with the event name as the param key, so an event without
        // its own param is reported at 100.
        IToggle toggle = Apollo.getToggle(TOGGLE_EVENT_SAMPLE_RATE);
        if (toggle == null || !toggle.allow() || toggle.getExperiment() == null) {
            return 100;
        }
        return toggle.getExperiment().getParam(eventName, 100.0);
    }

    public static boolean isNavOutputReportOn() {
        return allow(TOGGLE_NAV_OUTPUT_REPORT);
    }

    public static boolean isMeasurementsEnabled() {
        return allow(SdkConfig.GNSS_ENABLE_KEY);
    }

    public static boolean isNmeaEnabled() {
        return allow(SdkConfig.NMEA_ENABLE_KEY);
    }

    public static boolean isStatusEnabled() {
        return allow(SdkConfig.GNSS_STATUS_ENABLE_KEY);
    }

    /** Whether GnssMonitor re-registers measurements after a fix has been missing for a while. */
    public static boolean isRetryEnabled() {
        return allow(SdkConfig.LOST_GPS_ENABLE_KEY);
    }

    /** Whether the sensor health events of ay.SensorMonitor are sent. */
    public static boolean isSensorReportEnabled() {
        return allow(SdkConfig.VDR_SENSOR_SAMPLE_KEY);
    }

    /** TCN model ids (";"-separated, as TcnConfigs.select reads them); null while the toggle is off. */
    public static String getTcnVersionKey() {
        // Off gives null, while on without model_id gives an empty string, so callers can tell the
        // two cases apart.
        IToggle toggle = Apollo.getToggle(TOGGLE_TCN);
        if (toggle == null || !toggle.allow() || toggle.getExperiment() == null) {
            return null;
        }
        return toggle.getExperiment().getParam("model_id", "");
    }

    /** TCN flags; flag 0 is 1 when the VDR engine uses the TCN model. */
    public static int[] getTcnFlags() {
        // Always a one-element array; it follows only whether the TCN toggle allows, not its
        // experiment.
        return new int[]{allow(TOGGLE_TCN) ? 1 : 0};
    }

    public static boolean isAoeEnabled() {
        return allow(TOGGLE_AOE);
    }

    /** The two custom parameters of this phone model for the VDR engine; 0 when not set. */
    public static long[] getPhoneModelParams() {
        // The two params are read as longs and default to 0 separately, so one can be set without
        // the other; the off case also yields {0, 0}.
        IToggle toggle = Apollo.getToggle(TOGGLE_PHONE_MODEL_PARAMS);
        if (toggle == null || !toggle.allow() || toggle.getExperiment() == null) {
            return new long[]{0, 0};
        }
        return new long[]{toggle.getExperiment().getParam("param1", 0L), toggle.getExperiment().getParam("param2", 0L)};
    }
}
