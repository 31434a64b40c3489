/*
 * Holds the app context and a started flag for the location business side in one shared instance;
 * start and destroy only flip the flag.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;

/**
 * Business-side helper of the location SDK: set up once with the app context and started or
 * torn down with the location service.
 */
public class DIDILocBusinessHelper {
    public static final DIDILocBusinessHelper instance = new DIDILocBusinessHelper();

    public Context context;
    public volatile boolean started;

    public static DIDILocBusinessHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        // A null context is ignored and leaves any earlier context in place.
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    public void start() {
        started = true;
    }

    public void destroy() {
        started = false;
    }
}
