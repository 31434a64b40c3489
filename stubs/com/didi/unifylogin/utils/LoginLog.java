// Stand-in for the sign-in SDK's log (not served): writes to android.util.Log.
package com.didi.unifylogin.utils;

import android.util.Log;

public final class LoginLog {
    private LoginLog() {
    }

    public static void log(String msg) {
        Log.i("OneLogin", msg);
    }
}
