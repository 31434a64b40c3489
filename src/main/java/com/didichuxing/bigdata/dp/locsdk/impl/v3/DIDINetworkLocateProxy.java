/*
 * Wraps a DIDINLPRequester call with a GPS fallback. handleLocation and handleLocationError
 * remember the latest fix whose provider is gps. requestLocation first asks the requester. Only if
 * that returns null while enabled does it build a LocData from the remembered fix, and only when
 * the fix's local time is within Const.CACHE_VALID_MILLIS of now.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.Const;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocData;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;

/**
 * Asks the location service through a requester. It keeps the last GPS fix it is told of; while
 * enabled, that fix answers a request the service could not, if it is recent.
 */
public class DIDINetworkLocateProxy implements IDIDINetworkLocateProxy {
    private boolean enabled;
    private DIDILocation lastGps;

    public DIDINetworkLocateProxy(Context context) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void handleLocation(DIDILocation location) {
        // Fixes from other providers leave the remembered one in place, so a later network fix
        // never replaces the fallback.
        if (location != null && "gps".equals(location.getProvider())) {
            lastGps = location;
        }
    }

    @Override
    public void handleLocationError(DIDILocation location) {
        handleLocation(location);
    }

    @Override
    public void handleLocationUpdate(DIDILocation location) {
        LogHelper.logDetail("network location from " + (location != null ? location.getProvider() : null));
    }

    @Override
    public LocData requestLocation(DIDINLPRequester source, ErrInfo err) {
        LocData locData = source.request(err);
        // The fallback leaves err as the requester set it, so a caller may get both a result and
        // an error code.
        if (locData == null && enabled && lastGps != null
                && System.currentTimeMillis() - lastGps.getLocalTime() <= Const.CACHE_VALID_MILLIS) {
            locData = new LocData();
            locData.lon = lastGps.getLongitude();
            locData.lat = lastGps.getLatitude();
            locData.accuracy = lastGps.getAccuracy();
            locData.timestamp = lastGps.getTime();
            locData.provider = "gps";
            locData.coordinateType = lastGps.getCoordinateType();
        }
        return locData;
    }
}
