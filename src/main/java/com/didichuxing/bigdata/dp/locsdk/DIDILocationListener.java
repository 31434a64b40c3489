/*
 * Callback contract for manager listeners: new fixes arrive through onLocationChanged, failures as
 * a code plus ErrInfo, and provider status changes by name.
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * Receives location results, errors and status changes from the location SDK.
 */
public interface DIDILocationListener {
    void onLocationChanged(DIDILocation location);

    void onLocationError(int errorCode, ErrInfo errInfo);

    void onStatusUpdate(String name, int status, String desc);
}
