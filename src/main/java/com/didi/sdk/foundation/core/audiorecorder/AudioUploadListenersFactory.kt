/*
 * Supplies, as a no-argument function, new empty thread-safe sets of AudioRecordUploadListener.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioUploadListenersFactory : () -> MutableSet<AudioRecordUploadListener> {
    override fun invoke(): MutableSet<AudioRecordUploadListener> {
        // Each call wraps a fresh ConcurrentHashMap, so no two callers share a set.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
