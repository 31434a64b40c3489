// Stand-in for the security challenge SDK (native, not rebuilt): keeps the application context it is set up with.
package com.didichuxing.security.challenge;

import android.content.Context;

public final class sevengrvhr_2 {
    private static Context appContext;

    private sevengrvhr_2() {
    }

    /** Sets the SDK up. */
    public static synchronized void sevenftmxepisp(Context context) {
        appContext = context.getApplicationContext();
    }
}
