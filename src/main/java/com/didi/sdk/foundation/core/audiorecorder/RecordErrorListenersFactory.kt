/*
 * Hands out a new thread-safe set of AudioRecordErrorListener on every invoke.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordErrorListenersFactory : () -> MutableSet<AudioRecordErrorListener> {
    override fun invoke(): MutableSet<AudioRecordErrorListener> {
        // Every call creates its own map, so the returned sets are independent.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
