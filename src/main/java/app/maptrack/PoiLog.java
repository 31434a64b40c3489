/*
 * Sends a tagged message to the Android log at debug level.
 */
package app.maptrack;

import android.util.Log;

/**
 * Log of the POI requests.
 */
public class PoiLog {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
