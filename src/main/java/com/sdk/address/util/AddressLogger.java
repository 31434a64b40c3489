package com.sdk.address.util;

import android.util.Log;

/**
 * Log of the address pages, under the "Address" tag prefix.
 */
public class AddressLogger {

    public static void log(String tag, String msg) {
        Log.i("Address-" + tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d("Address-" + tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e("Address-" + tag, msg);
    }
}
