// Stand-in for the trace SDK (not served): keeps the user id that traces are tagged with.
package com.ddtaxi.common.tracesdk;

import android.content.Context;

public final class TraceSdkHelper {
    private static volatile String uid;

    private TraceSdkHelper() {
    }

    public static void setUid(Context context, String value) {
        uid = value;
    }
}
