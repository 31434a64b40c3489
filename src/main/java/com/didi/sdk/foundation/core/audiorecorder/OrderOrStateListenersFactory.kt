/*
 * Builds a new empty thread-safe set for OrderOrStateChangedListener entries whenever the object
 * is called as a function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object OrderOrStateListenersFactory :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
        // Iterators are weakly consistent: they may or may not see listeners added mid-loop.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
