/*
 * Handles incoming marketing pushes by turning the JSON payload back into a string, parsing it
 * with Gson into a HomeMsg, tagging it with the current business uid and passing it to
 * HomeMsgHelper.handleReceived.
 */
package push

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import msg.home.HomeMsgHelper
import org.json.JSONObject

/**@desc 营销消息推送*/
class MarketingMsgDiPushListener : HhMarketingMsgDiPushListener() {

    override fun onMarketingMsg(data: JSONObject?) {
        data?.toString()?.let {
            // When parsing gives null, the elvis return leaves onMarketingMsg, so handleReceived
            // never sees a null message.
            HomeMsgHelper.handleReceived(parseHomeMsg(it)?:return)
        }
    }

    fun parseHomeMsg(dataObj: String?): HomeMsg? {
        val homeMsg: HomeMsg?
        try {
            homeMsg = Gson().fromJson(dataObj, HomeMsg::class.java)
        } catch (e: JsonSyntaxException) {
            LogFacade.logger().e("HomeMsg", "Failed to parse data. ", e)
            return null
        }
        // fromJson can return null (for example on null input), so the uid is only stamped on a
        // real message.
        if (homeMsg != null) {
            val requesterUid = BusinessEnv.getBusinessInfo().uid
            homeMsg.mUid = requesterUid
        }
        return homeMsg
    }
}
