/*
 * Base list view holder that binds home message items and handles their clicks. bindData accepts
 * only item types 3, 20, 5 and 6, casts the payload to HomeMsg and hands it to the subclass's
 * bindMessage. Both click handlers dispatch the message with a jump kind and record a click event.
 */
package qh

import android.view.View
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.core.home.api.HomeItemApi
import com.didi.sdk.business.core.home.util.HomeTracker
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.peltelin.driver.home.component.mainview.HomeListAdapter
import msg.home.HomeMsgHelper

abstract class BaseMsgHolder(itemView: View) : HomeListAdapter.BaseViewHolder(itemView) {
    private val TYPE_JUMP_BUTTON = 1
    private val TYPE_JUMP_BOTTOM = 2
    private val TYPE_JUMP_CARD = 3

    protected open fun onJumpCardClick(msgHH: HomeMsg) {
        HomeMsgHelper.dispatchMsg(itemView.context, msgHH, TYPE_JUMP_CARD)
        HomeTracker.trackMsgItemClick("home", msgHH.mStatisticsContent)
    }

    protected open fun onJumpButtonClick(msgHH: HomeMsg) {
        HomeMsgHelper.dispatchMsg(itemView.context, msgHH, TYPE_JUMP_BUTTON)
        HomeTracker.trackMsgItemClick("home", msgHH.mStatisticsContent)
    }

    final override fun bindData(itemData: HomeItemApi.ItemData, position: Int) {
        when (itemData.type) {
            // item types that carry a HomeMsg
            3, 20, 5, 6 -> {
                // The cast throws ClassCastException if data is not a HomeMsg.
                bindMessage(itemData.data as HomeMsg)
            }
            else -> if (AppInfo.instance().isDebuggable())
                // Other types are ignored in release builds, and only debuggable builds fail fast.
                throw IllegalStateException("The type(" + itemData.type + ") mismatch, expect type is 3 or 6 or 5")
        }
    }

    abstract fun bindMessage(msgHH: HomeMsg)
}
