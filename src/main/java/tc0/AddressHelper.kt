/*
 * Helpers for choosing an address: two methods send in-process broadcasts through
 * LocalBroadcastManager, one builds a destination CommonAddressResult from a map drag or a picked
 * suggestion, and one maps an entrance type to a short tag string. Receivers must register for the
 * exact action strings used here. The object keeps no state, so its methods can be called in any
 * order.
 */
package tc0

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.common.map.model.LatLng
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.ContentAndColor
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import com.sdk.poibase.model.RpcPoiExtendInfo
import com.sdk.poibase.model.common.RpcCommonPoi
import com.sdk.poibase.model.startpoint.StartBottomCardInfo
import com.sdk.poibase.model.startpoint.StartBubbleInfo
import kotlin.jvm.JvmStatic

object AddressHelper {
    @JvmStatic
    fun broadcastAddressUpdate(mContext: Context, type: Int, address: RpcCommonPoi?) {
        // Receivers read the extras under the keys "addressType" and "addr". A null address is
        // still put under "addr".
        val intent = Intent()
        intent.action = "sdk_address_update_company_address"
        intent.putExtra("addressType", type)
        intent.putExtra("addr", address)
        // Going through the application context means every caller reaches the same process-wide
        // manager instance.
        LocalBroadcastManager.getInstance(
            mContext.applicationContext
        ).sendBroadcast(intent)
    }

    /**
     * A drag takes priority, even when sugPoi is also given. Otherwise a non-null sugPoi is
     * reused. With neither, the method returns null.
     */
    @JvmStatic
    fun buildCommonAddressResult(
        mContext: Context,
        isDrag: Boolean,
        latLng: LatLng,
        op: String,
        sugPoi: RpcPoi?
    ): CommonAddressResult? {
        val endText: String = mContext.resources.getString(R.string.poi_one_address_confirm_destination_bubble_end_text)
        val result: CommonAddressResult?
        if (isDrag) {
            // A placeholder POI at the dragged point has no real city (city_id -1) and uses the
            // fixed poi_id "rgeo_default". For example, op "drag" gives srctag
            // "android_default_drag".
            val info = RpcPoiBaseInfo().apply {
                displayname = endText
                address = endText
                addressAll = endText
                city_id = -1
                city_name = mContext.resources.getString(R.string.poi_one_address_select_city_default_name)
                poi_id = "rgeo_default"
                srctag = "android_default_$op"
                lat = latLng.latitude
                lng = latLng.longitude
                coordinate_type = "gcj02"
            }

            val dropOffPoi = RpcPoi().apply {
                base_info = info
                extend_info = RpcPoiExtendInfo().apply {
                    dropOffBubbleInfo = StartBubbleInfo().apply {
                        bubbleTop = ContentAndColor().apply {
                            content = mContext.resources.getString(R.string.poi_one_address_select_destination_end_text)
                        }
                    }
                    dropOffCardInfo = StartBottomCardInfo().apply {
                        cardTop = ContentAndColor().apply {
                            content = mContext.resources.getString(R.string.search_drag_failed_top_content)
                        }
                    }
                }
            }

            // The placeholder end text is also used as the result's display text.
            result = CommonAddressResult(dropOffPoi, false, endText)
        } else if (sugPoi != null) {
            // Use the selected poi as the drop-off point.
            result = CommonAddressResult(sugPoi, false, "")
            // The new extend info replaces any extend_info already on the caller's sugPoi, so this
            // branch mutates the passed object.
            RpcPoiExtendInfo().apply {
                sugPoi.extend_info = this
                val baseInfo = sugPoi.base_info
                dropOffBubbleInfo = StartBubbleInfo().apply {
                    bubbleTop = ContentAndColor().apply {
                        content = baseInfo.displayname
                        // The result's display text is set to the suggestion's displayname, so it
                        // matches the bubble's top line.
                        result.setDisplayText(content)
                    }
                }
                dropOffCardInfo = StartBottomCardInfo().apply {
                    cardBottom = ContentAndColor().apply {
                        content = mContext.resources.getString(R.string.search_select_failed_top_content)
                        // The result type is set to "none" here, so the default check below finds
                        // it already filled in this branch.
                        result.setResultType("none")
                    }
                }
                result.setSugPoi(sugPoi)
            }
        } else {
            result = null
        }

        // Defaults are filled only when a value is empty: the operation becomes op, and the result
        // type becomes "none".
        if (result != null) {
            if (TextUtils.isEmpty(result.getOperation())) {
                result.setOperation(op)
            }
            if (TextUtils.isEmpty(result.getResultType())) {
                result.setResultType("none")
            }
        }
        return result
    }

    /**
     * Null and unknown entrance types both give "". For example, "top_tab_map_choose_t" with a
     * non-default end pair gives "rec_tab_head".
     */
    @JvmStatic
    fun entranceTypeTag(entranceType: String?, mSolmeLioParam: PoiSelectParam<*, *>): String {
        return when (entranceType) {
            null -> ""
            "rec_map_choose_t" -> "rec_poi"
            "sug_map_choose_t" -> "sug_poi"
            "top_tab_map_choose_t", "sug_bottom_map_choose_t" -> {
                val endPoiAddressPair = mSolmeLioParam.endPoiAddressPair
                // A null pair counts as non-default, so the head or tail tag is chosen.
                if (endPoiAddressPair != null && endPoiAddressPair.isDefault()) {
                    "default"
                } else {
                    // The when branch has already matched one of the two exact strings, so this
                    // check only tells them apart.
                    if ("top_tab_map_choose_t".equals(entranceType, ignoreCase = true)) {
                        "rec_tab_head"
                    } else {
                        "sug_list_tail"
                    }
                }
            }
            else -> ""
        }
    }

    @JvmStatic
    fun sendFinishSugActivity(mContext: Context) {
        // This intent carries only the action and no extras.
        val intent = Intent()
        intent.action = "sdk_address_finish_sug_activity"
        LocalBroadcastManager.getInstance(
            mContext.applicationContext
        ).sendBroadcast(intent)
    }
}
