/*
 * Shows a list of RpcPoi addresses in a RecyclerView, one inflated row per entry. setData replaces
 * the list and every display flag, then redraws all rows. onBindViewHolder passes those flags, the
 * listener and the tracking data to each holder, and gives it a callback. When a holder reports a
 * removal through that callback, removeAddress drops the item and animates only that row away.
 */
package com.sdk.address.address.bottom

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sdk.address.R
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

import java.util.ArrayList

internal class AddressAdapter : RecyclerView.Adapter<AddressViewHolder>() {
    private var addresses = arrayListOf<RpcPoi>()
    private var onItemActionListener: OnItemActionListener? = null
    private var param: PoiSelectParam<*, *>? = null
    private var trackParameterForChild: RpcRecSug.Track? = null
    private var isHidePoiTag = false
    private var isRec = true
    private var deleteEnable = true
    private var reportWrongEnable = false

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        return AddressViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.poi_one_address_poi_select_address_item, parent, false)
        )
    }

    /**
     * The delete and report-wrong flags are copied onto the holder on every bind, so values set by
     * setData also reach recycled holders.
     */
    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.reportWrongEnable = reportWrongEnable
        holder.deleteEnable = deleteEnable
        val address = addresses[position]
        holder.bind(address, param, isRec, trackParameterForChild, position)
        holder.onItemActionListener = onItemActionListener
        holder.isHidePoiTag = isHidePoiTag
        holder.setCallback(object : AddressCallback {
            override fun onRemove(poi: RpcPoi?) {
                removeAddress(poi)
            }
        })
    }

    /**
     * A null POI, or one not in the list, is ignored. Removing index 2 of five notifies only row
     * 2, so the later rows shift up without a full rebind.
     */
    fun removeAddress(poi: RpcPoi?) {
        if (poi == null) return
        val indexOf = addresses.indexOf(poi)
        if (indexOf != -1) {
            addresses.remove(poi)
            notifyItemRemoved(indexOf)
        }
    }

    fun setData(
        isRec: Boolean, addresses: ArrayList<RpcPoi>,
        track: RpcRecSug.Track?,
        param: PoiSelectParam<*, *>?,
        isHidePoiTag: Boolean,
        deleteEnable: Boolean,
        reportWrongEnable: Boolean,
        onItemActionListener: OnItemActionListener?
    ) {
        this.isRec = isRec
        // Stores the caller's list reference, so removeAddress changes that same list.
        this.addresses = addresses
        this.trackParameterForChild = track
        this.param = param
        this.isHidePoiTag = isHidePoiTag
        this.deleteEnable = deleteEnable
        this.reportWrongEnable = reportWrongEnable
        this.onItemActionListener = onItemActionListener
        // A full refresh is used because the list and every flag may have changed at once.
        notifyDataSetChanged()
    }

}
