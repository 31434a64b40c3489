/*
 * Reads one toggle of the record-control module on every call, with false as the value passed for
 * when none is set; no result is cached here.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The switch of the record-control module: when it is on, recording after going offline follows
 * the extended-record state rather than the online and serving states.
 */
public final class ExtendRecordControlApollo {

    private ExtendRecordControlApollo() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle(RecordFlags.MODULE_NAME, false).allow();
    }
}
