/*
 * Yields, as a no-argument function, a new empty concurrent set that holds
 * TravelServingStateChangedListener registrations, one per distinct listener.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object ServingStateListenersFactory :
    () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
    override fun invoke(): MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
        // The ConcurrentHashMap backing lets threads add and remove listeners while another thread
        // iterates.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
