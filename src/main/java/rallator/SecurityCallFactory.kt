/*
 * Declares a factory that maps a SecurityCallEntity onto a SecurityCall instance.
 */
package rallator

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

interface SecurityCallFactory {
    fun create(securityCallEntity: SecurityCallEntity): SecurityCall
}
