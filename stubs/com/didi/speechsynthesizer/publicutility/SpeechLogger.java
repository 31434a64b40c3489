// Stand-in for the speech synthesizer SDK (not served): its debug log.
package com.didi.speechsynthesizer.publicutility;

import android.util.Log;

public final class SpeechLogger {
    private SpeechLogger() {
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }
}
