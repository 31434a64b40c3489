/*
 * Internal callback for a location result or an error, each carrying a message id.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

public interface LocationUpdateInternalListener {
    void onLocation(DIDILocation location, long msgId);
    void onError(ErrInfo err, long msgId);
}
