/*
 * Appends a fixed explanation layout to the parent view after the base container's own setup runs.
 */
package com.sdk.address.commute.container

import android.view.LayoutInflater
import android.widget.LinearLayout

import com.sdk.address.R
import com.sdk.poibase.AddressParam

import host.HostContract

class InfoGatheringExplainContainer(hostActivity: HostContract.HostActivity) : BaseAddressContainer(hostActivity) {
    override fun initView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        // Base setup runs first, so the explanation is added after it.
        super.initView(inflate, parent, addressParam)
        // With a non-null root, this two-argument inflate attaches the view directly to parent.
        inflate.inflate(R.layout.commute_container_info_gathering_explain, parent)
    }
}
