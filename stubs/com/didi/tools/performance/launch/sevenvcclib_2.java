// Stand-in for the performance tools' launch recorder (not served): keeps the launch stages and writes each report,
// with its parameters and the provider's, to the log.
package com.didi.tools.performance.launch;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import launch.LaunchMonitor;

/** Launch stages and their reports. */
public final class sevenvcclib_2 {
    private static final String TAG = "LaunchMonitor";
    private static final Map<String, Long> STAGES = new LinkedHashMap<>();
    private static LaunchMonitor.LaunchParamsProvider provider;

    /** Whether each stage is logged as it is recorded. */
    public static volatile boolean sevenvcclib;
    static volatile long startedAt;

    private sevenvcclib_2() {
    }

    /** Sets the provider of the parameters added to each report. */
    public static synchronized void sevenghhjmhuqj(LaunchMonitor.LaunchParamsProvider paramsProvider) {
        provider = paramsProvider;
    }

    /** Records how long a launch stage took. */
    public static synchronized void sevengrvhr(String name, long duration) {
        STAGES.put(name, duration);
        if (sevenvcclib) {
            Log.d(TAG, "stage " + name + " " + duration);
        }
    }

    /** Reports the launch: its stages, the given parameters and the provider's. */
    public static synchronized void sevenvcclib(Map<String, Object> params) {
        report("launch", params);
    }

    /** Reports the business's own launch parameters. */
    public static synchronized void sevenzuthmfa(Map<String, Object> params) {
        report("launch_custom", params);
    }

    private static void report(String kind, Map<String, Object> params) {
        Map<String, Object> all = new LinkedHashMap<>(STAGES);
        all.put("start", startedAt);
        if (params != null) {
            all.putAll(params);
        }
        if (provider != null && provider.getParams() != null) {
            all.putAll(provider.getParams());
        }
        Log.i(TAG, kind + " " + all);
    }
}
