/*
 * Provides a fresh concurrent set of MicPermissionCheckCallback through its invoke operator.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object MicPermissionChangedListenersFactory : () -> MutableSet<MicPermissionCheckCallback> {
    override fun invoke(): MutableSet<MicPermissionCheckCallback> {
        // Duplicates collapse by equals, and iterating never throws
        // ConcurrentModificationException.
        return Collections.newSetFromMap(ConcurrentHashMap())
    }
}
