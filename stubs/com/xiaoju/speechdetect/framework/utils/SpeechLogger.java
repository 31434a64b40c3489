// Stand-in for the speech-detect SDK's logger (not served): writes to android.util.Log.
package com.xiaoju.speechdetect.framework.utils;

import android.util.Log;

public final class SpeechLogger {
    private SpeechLogger() {
    }

    public static void logI(String msg) {
        Log.i("SpeechDetect", String.valueOf(msg));
    }
}
