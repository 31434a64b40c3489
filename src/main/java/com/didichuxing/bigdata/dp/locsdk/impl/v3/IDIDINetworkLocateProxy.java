/*
 * Contract for a network location proxy: an enable switch, three callbacks receiving a location,
 * an error or an update, and a request that returns LocData given a requester and an ErrInfo.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocData;

public interface IDIDINetworkLocateProxy {
    void setEnabled(boolean enabled);
    void handleLocation(DIDILocation location);
    void handleLocationError(DIDILocation location);
    void handleLocationUpdate(DIDILocation location);
    LocData requestLocation(DIDINLPRequester source, ErrInfo err);
}
