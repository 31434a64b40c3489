/*
 * Builds a fresh RecordPermission on each invocation, for code that takes a factory function.
 */
package com.didi.sdk.foundation.permission.model

class RecordPermissionFactory : () -> RecordPermission {
    override fun invoke(): RecordPermission {
        return RecordPermission()
    }
}
