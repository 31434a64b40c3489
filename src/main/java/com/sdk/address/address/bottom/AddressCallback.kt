/*
 * A single-method callback whose poi may be null.
 */
package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi

/**
 * Told when an address row's POI is to be removed from the list (after a delete).
 */
interface AddressCallback {
    fun onRemove(poi: RpcPoi?)
}
