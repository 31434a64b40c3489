/*
 * Listener with two events: select receives an RpcPoi, while clear carries no argument.
 */
package mg

import com.sdk.poibase.model.RpcPoi

interface PoiAddressListener {
    fun select(address: RpcPoi)
    fun clear()
}
