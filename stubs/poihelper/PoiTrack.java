// Stand-in for the POI SDK's tracking (not served): each event, with its attributes, is written to the log.
package poihelper;

import android.util.Log;

public final class PoiTrack {
    private static final String TAG = "PoiTrack";

    private PoiTrack() {
    }

    /** The outcome of a POI request. */
    public static void report(String request, boolean success, int errno, Throwable error) {
        Log.i(TAG, "poi_request request=" + request + " success=" + success + " errno=" + errno
                + (error != null ? " error=" + error : ""));
    }

    /** The outcome of a search (type 2) or recommendation (type 1) for a user and product. */
    public static void reportEvent(String id, int productId, int errno, int type) {
        Log.i(TAG, "poi_result id=" + id + " productid=" + productId + " errno=" + errno + " type=" + type);
    }
}
