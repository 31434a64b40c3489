// Stand-in for the location SDK's location monitor (not served): counts the fixes it is shown.
package com.didichuxing.bigdata.dp.locsdk.impl.v3.monitor;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public class LocMonitorManager {
    private long count;

    public LocMonitorManager(Context context) {
    }

    public void onLocationUpdate(DIDILocation location) {
        count++;
    }
}
