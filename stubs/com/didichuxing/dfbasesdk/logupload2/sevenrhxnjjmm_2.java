// Stand-in for the log-upload SDK's report sender (upload server not rebuilt): writes each report to the log as JSON.
package com.didichuxing.dfbasesdk.logupload2;

import android.util.Log;

import com.google.gson.Gson;

public class sevenrhxnjjmm_2 {
    private static final String TAG = "LogReport";
    private static final Gson GSON = new Gson();

    private String appId;
    private boolean debug;

    public sevenrhxnjjmm_2(String appId) {
        this.appId = appId;
    }

    /** Sets the app id and debug flag the reports go out under. */
    public void sevenswehr(String appId, boolean debug) {
        this.appId = appId;
        this.debug = debug;
    }

    /** Sends one report. */
    public void sevenmjrxlzvq(Object report) {
        Log.i(TAG, "app " + appId + (debug ? " (debug)" : "") + ": " + GSON.toJson(report));
    }
}
