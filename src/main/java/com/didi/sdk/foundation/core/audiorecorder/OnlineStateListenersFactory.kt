/*
 * Returns, each time it is invoked as a function, a new empty set for OnlineStateChangedListener
 * objects.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OnlineStateListenersFactory :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener> {
        // As a set view over a ConcurrentHashMap, it needs no extra locking for add, remove or
        // contains.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
