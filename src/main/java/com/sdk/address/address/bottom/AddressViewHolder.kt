/*
 * Binds one POI to a row and forwards its clicks to onItemActionListener. The owner sets the
 * enable flags and isHidePoiTag, and bind applies them. The callback given to setCallback goes
 * along with each delete request.
 */
package com.sdk.address.address.bottom

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sdk.address.R
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

/**
 * Row of the address list: name, address and tag of a point, with delete and report-wrong actions
 * when the list allows them.
 */
internal class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Read only at bind, so a change takes effect on the next bind.
     */
    var reportWrongEnable = false
    var deleteEnable = true
    var onItemActionListener: OnItemActionListener? = null
    /**
     * Its setter also recomputes the tag's visibility from the current text: the tag shows only
     * when it is not hidden and the text is non-empty.
     */
    var isHidePoiTag = false
        set(value) {
            field = value
            tagView.visibility = if (value || tagView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /**
     * The !! makes a layout without any of these ids fail as the holder is built.
     */
    private val nameView: TextView = itemView.findViewById(R.id.poi_name)!!
    private val addressView: TextView = itemView.findViewById(R.id.poi_address)!!
    private val tagView: TextView = itemView.findViewById(R.id.poi_tag)!!
    private val deleteView: View = itemView.findViewById(R.id.poi_delete)!!
    private val reportWrongView: View = itemView.findViewById(R.id.poi_report_wrong)!!
    private var callback: AddressCallback? = null

    fun setCallback(callback: AddressCallback?) {
        this.callback = callback
    }

    fun bind(address: RpcPoi, param: PoiSelectParam<*, *>?, isRec: Boolean, track: RpcRecSug.Track?, position: Int) {
        val info = address.base_info
        nameView.text = info?.displayname
        addressView.text = info?.address
        // Only the first tag is shown; a missing info or an empty tag list gives null text.
        tagView.text = info?.poi_tag?.firstOrNull()?.name
        // Assigning the same value reruns the setter, so visibility follows the new tag text.
        isHidePoiTag = isHidePoiTag
        deleteView.visibility = if (deleteEnable) View.VISIBLE else View.GONE
        reportWrongView.visibility = if (reportWrongEnable) View.VISIBLE else View.GONE
        // Listeners are set anew on each bind, so a recycled row never acts on its previous
        // address; the item click passes 0 as its last argument.
        itemView.setOnClickListener { onItemActionListener?.onItemClick(isRec, address, track, position, 0) }
        deleteView.setOnClickListener { onItemActionListener?.deleteAddress(address, callback) }
        reportWrongView.setOnClickListener { onItemActionListener?.onReportWrong(address) }
    }
}
