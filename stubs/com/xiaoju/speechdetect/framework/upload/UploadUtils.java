// Stand-in for the speech-detect SDK's upload helpers (not served): the stack trace text of an error.
package com.xiaoju.speechdetect.framework.upload;

import android.util.Log;

public final class UploadUtils {
    private UploadUtils() {
    }

    public static String stackTraceOf(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
