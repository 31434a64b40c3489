/*
 * Process-wide holder of recent fixes, the last Wi-Fi fix and the order endpoints. addLocation
 * keeps at most MAX_SIZE fixes in arrival order, dropping the oldest. The other fields are
 * overwritten by their setters and read directly.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.ArrayDeque;

/**
 * Cache of recent fixes, the last wifi fix and the current order's start and end, kept for quick
 * answers when no live fix is available.
 */
public class LocCacheManager {
    public static final int MAX_SIZE = 50;
    public static final LocCacheManager instance = new LocCacheManager();

    public Context context;
    public final ArrayDeque<DIDILocation> locations = new ArrayDeque<>();
    public volatile DIDILocation wifiLocation;
    public volatile RpcPoiBaseInfo orderStart;
    public volatile RpcPoiBaseInfo orderEnd;

    public static LocCacheManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public synchronized void addLocation(DIDILocation location) {
        // Example: with 50 stored, adding a 51st removes the oldest first, so the size stays 50.
        // ArrayDeque is not thread-safe, so readers of locations must lock this instance too, and
        // a null location throws.
        if (locations.size() == MAX_SIZE) {
            locations.removeFirst();
        }
        locations.addLast(location);
    }


    public void updateWifiLoc(DIDILocation location) {
        wifiLocation = location;
    }

    public void updateOrderPoiLocation(RpcPoiBaseInfo start, RpcPoiBaseInfo end) {
        orderStart = start;
        orderEnd = end;
    }
}
