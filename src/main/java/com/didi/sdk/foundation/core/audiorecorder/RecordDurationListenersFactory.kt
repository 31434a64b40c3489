/*
 * Called as a function, yields a new concurrent set of AudioRecordDurationListener.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object RecordDurationListenersFactory : () -> MutableSet<AudioRecordDurationListener> {
    override fun invoke(): MutableSet<AudioRecordDurationListener> {
        // Adding a null element throws, since ConcurrentHashMap forbids null keys.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
