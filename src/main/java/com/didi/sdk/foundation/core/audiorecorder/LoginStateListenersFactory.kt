/*
 * Acts as a no-argument function that yields a new concurrent set for LoginStateChangedListener
 * registrations.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object LoginStateListenersFactory :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> {
        // The ConcurrentHashMap backing rejects null elements and tolerates changes made by other
        // threads during iteration.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
