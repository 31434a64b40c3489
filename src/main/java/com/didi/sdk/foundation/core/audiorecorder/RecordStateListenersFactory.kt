/*
 * Supplies a new empty concurrent set for AudioRecordStateListener through invoke.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordStateListenersFactory : () -> MutableSet<AudioRecordStateListener> {
    override fun invoke(): MutableSet<AudioRecordStateListener> {
        // Removing from this set while iterating, even from another thread, does not throw.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
