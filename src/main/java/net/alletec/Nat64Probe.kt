/*
 * Declares one execute call whose request and callback both default to null.
 */
package net.alletec

import request.ProbeRequest

interface Nat64Probe {

    fun execute(
        component: ProbeRequest? = null,
        callback: ProbeRequest.Callback? = null
    )

}
