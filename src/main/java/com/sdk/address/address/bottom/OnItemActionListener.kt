/*
 * Callbacks that an address row raises for taps, wrong-address reports and deletions; a deletion
 * also carries an AddressCallback for reporting back.
 */
package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

interface OnItemActionListener {
    fun onItemClick(isRec: Boolean, address: RpcPoi, trackParameterForChild: RpcRecSug.Track?, position: Int, subIndex: Int)

    fun onReportWrong(address: RpcPoi)

    fun deleteAddress(address: RpcPoi, callback: AddressCallback?)
}
