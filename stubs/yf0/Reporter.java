// Stand-in for the speech-detect SDK's event reporter (not served): writes each report to the log.
package yf0;

import android.util.Log;

public final class Reporter {
    private static final Reporter INSTANCE = new Reporter();
    private static final String TAG = "SpeechDetectReport";

    private Reporter() {
    }

    public static Reporter getInstance() {
        return INSTANCE;
    }

    public void report(long sessionId, String event, String type, String detail) {
        Log.i(TAG, sessionId + " " + event + " type=" + type + " " + detail);
    }

    public void reportError(long sessionId, String event, String error, String type) {
        Log.e(TAG, sessionId + " " + event + " type=" + type + " " + error);
    }
}
