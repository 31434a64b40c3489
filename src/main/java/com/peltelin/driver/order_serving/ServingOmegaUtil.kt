/*
 * Sends analytics events for the in-service and trip-end screens through the tracker returned by
 * TrackApi.getTracker(). Each function builds at most one parameter map and calls trackEvent
 * exactly once with a fixed event name, and no state is kept between calls. Where business_id and
 * carlevel are sent, they are read from BusinessEnv.instance at the moment of the call. A null id
 * is handled in one of three ways, depending on the function: it is stored as a null entry,
 * replaced by an empty string, or left out of the map.
 */
package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.TrackApi
import com.peltelin.driver.util.HtmlTextUtils
import kotlin.jvm.JvmStatic

/** 服务中页面 Omega 埋点工具类 */
class ServingOmegaUtil {

    companion object {

        /**
         * These are public page values that callers can pass as the page argument, for example to
         * trackBlackClick or trackMorePickupOrder. The trip-end and more-panel values are also
         * written directly by functions below.
         */
        const val PAGE_TYPE_ORDER_SERVING = "order_serving"
        const val PAGE_TYPE_TRIP_END = "trip_end"
        const val PAGE_TYPE_ORDER_SERVING_BILL = "order_serving_bill"
        const val PAGE_TYPE_ORDER_SERVING_MORE = "order_serving_more"
        const val PAGE_TYPE_TRIP_CANCEL = "trip_cancel"

        /** 导航卡片开始 点击 */
        @JvmStatic
        fun trackNavCardStart() {
            // This event carries no parameter map at all, so no business or order context is
            // attached to it.
            TrackApi.getTracker().trackEvent("hh_trip_navcardstart_ck")
        }

        /** 导航卡片关闭 点击 */
        @JvmStatic
        fun trackNavCardClose() {
            TrackApi.getTracker().trackEvent("hh_trip_navcardclose_ck")
        }

        /** 行程结束 拉黑 点击 */
        @JvmStatic
        fun trackBlackClick(page: String?, orderId: String?) {
            // HashMap accepts null values, so a null page or orderId is stored as a key with a
            // null value rather than being dropped.
            val map = HashMap<String, Any?>()
            map["page"] = page
            // The value is read when the click happens, so it reflects BusinessEnv at that moment
            // and not at the time the card was built.
            map["business_id"] = BusinessEnv.instance.businessId
            map["order_id"] = orderId
            map["carlevel"] = BusinessEnv.instance.carLevel
            TrackApi.getTracker().trackEvent("hh_tripfinish_black_ck", map)
        }

        /** 拉黑卡片确认 点击 */
        @JvmStatic
        fun trackBlackCardOk(page: String?, orderId: String?) {
            // This sends the same four keys as trackBlackClick, and only the event name differs,
            // so the click and the confirm can be matched on order_id.
            val map = HashMap<String, Any?>()
            map["page"] = page
            map["business_id"] = BusinessEnv.instance.businessId
            map["order_id"] = orderId
            map["carlevel"] = BusinessEnv.instance.carLevel
            TrackApi.getTracker().trackEvent("hh_tripfinish_blackcardok_ck", map)
        }

        /** 拉黑卡片 曝光 */
        @JvmStatic
        fun trackBlackCardSwitch(page: String?, orderId: String?) {
            // This is the exposure counterpart of the card's confirm and cancel clicks, and it
            // sends the same four keys.
            val map = HashMap<String, Any?>()
            map["page"] = page
            map["business_id"] = BusinessEnv.instance.businessId
            map["order_id"] = orderId
            map["carlevel"] = BusinessEnv.instance.carLevel
            TrackApi.getTracker().trackEvent("hh_tripfinish_blackcard_sw", map)
        }

        /** 拉黑卡片取消 点击 */
        @JvmStatic
        fun trackBlackCardCancel(page: String?, orderId: String?) {
            // The keys are the same as in trackBlackCardOk, so a confirm and a cancel for one
            // order can be compared directly.
            val map = HashMap<String, Any?>()
            map["page"] = page
            map["business_id"] = BusinessEnv.instance.businessId
            map["order_id"] = orderId
            map["carlevel"] = BusinessEnv.instance.carLevel
            TrackApi.getTracker().trackEvent("hh_tripfinish_blackcardcancel_ck", map)
        }

        /** 行程结束页 弹框 曝光 */
        @JvmStatic
        fun trackTripEndMaskSwitch(orderId: String?) {
            val map = HashMap<String, Any?>()

            map["page"] = PAGE_TYPE_TRIP_END
            map["business_id"] = BusinessEnv.instance.businessId
            map["carlevel"] = BusinessEnv.instance.carLevel
            // A null or empty orderId is sent as an empty string, so the key always has a non-null
            // value. For example, null becomes "", while "123" is sent as "123".
            map["order_id"] = if (HtmlTextUtils.isEmpty(orderId)) "" else orderId

            TrackApi.getTracker().trackEvent("hh_tripfinish_mask_sw", map)
        }

        /** 行程结束页 弹框 回答 点击 */
        @JvmStatic
        fun trackTripEndMaskAnswer(orderId: String?, stateEvaluate: Int, answerText: String?, questionId: String?, answerStage: Int) {
            val map = HashMap<String, Any?>()

            map["page"] = PAGE_TYPE_TRIP_END
            map["business_id"] = BusinessEnv.instance.businessId
            map["carlevel"] = BusinessEnv.instance.carLevel
            // The three string fields each get the same empty-string substitution, so a null
            // answerText is sent as "".
            map["order_id"] = if (HtmlTextUtils.isEmpty(orderId)) "" else orderId
            map["answer_txt"] = if (HtmlTextUtils.isEmpty(answerText)) "" else answerText
            map["question_id"] = if (HtmlTextUtils.isEmpty(questionId)) "" else questionId
            // answerStage is sent exactly as passed, with no range check.
            map["answer_stage"] = answerStage

            TrackApi.getTracker().trackEvent("hh_tripfinish_mask_answer_ck", map)
        }

        /** 接子订单 点击 */
        @JvmStatic
        fun trackPickupSuborder(orderId: String?, travelId: String?, orderStatus: Int) {
            // mapOf builds a read-only map in which null ids are kept as null values, and
            // orderStatus is boxed as an Int.
            TrackApi.getTracker().trackEvent("hh_sfc_pickup_suborder_ck", mapOf(
                    "order_id" to orderId,
                    "travel_id" to travelId,
                    "order_status" to orderStatus
            ))
        }

        /** 更多 接单 点击 */
        @JvmStatic
        fun trackMorePickupOrder(page: String, travelId: String?) {
            // page is non-null here, so only travel_id can arrive as null.
            TrackApi.getTracker().trackEvent("hh_sfc_more_pickuporder_ck", mapOf(
                "page" to page,
                "travel_id" to travelId
            ))
        }

        /** 服务中更多页 110 点击 */
        @JvmStatic
        fun trackOrderServingMoreClick(orderId: String?, travelId: String?) {
            // This sends the same keys as the black-card events plus travel_id, and both ids may
            // be null.
            val map = HashMap<String, Any?>()

            map["page"] = PAGE_TYPE_ORDER_SERVING_MORE
            map["business_id"] = BusinessEnv.instance.businessId
            map["order_id"] = orderId
            map["travel_id"] = travelId
            map["carlevel"] = BusinessEnv.instance.carLevel
            TrackApi.getTracker().trackEvent("hh_110_ck", map)
        }

        /** 饮酒卡片 曝光 */
        @JvmStatic
        fun trackDrunkCardSwitch(orderId: String?) {
            val map = HashMap<String, Any?>()
            // A null orderId leaves the key out entirely. The event then arrives with an empty map
            // instead of an order_id holding null.
            if (orderId != null) {
                map["order_id"] = orderId
            }
            TrackApi.getTracker().trackEvent("hh_trip_drunkcard_sw", map)
        }

        /** 饮酒卡片 点击 */
        @JvmStatic
        fun trackDrunkCardClick(orderId: String?) {
            val map = HashMap<String, Any?>()
            // The null check works as in trackDrunkCardSwitch, so a click and its exposure carry
            // the same key set for the same input.
            if (orderId != null) {
                map["order_id"] = orderId
            }
            TrackApi.getTracker().trackEvent("hh_trip_drunkcard_ck", map)
        }

        /** 行程 confirm_passadd 曝光 */
        fun trackConfirmPassAddSwitch(orderId: String?) {
            // Without @JvmStatic, Java code must call this through ServingOmegaUtil.Companion.
            // When orderId is null, the map is sent empty.
            val map = HashMap<String, Any?>()
            if (orderId != null) {
                map["order_id"] = orderId
            }
            TrackApi.getTracker().trackEvent("hh_trip_confirm_passadd_sw", map)
        }

        /** 行程 confirm_passadd 点击 */
        fun trackConfirmPassAddClick(orderId: String?) {
            val map = HashMap<String, Any?>()
            if (orderId != null) {
                map["order_id"] = orderId
            }
            TrackApi.getTracker().trackEvent("hh_trip_confirm_passadd_ck", map)
        }

        /** 乘客饮酒 点击 */
        fun trackPasDrunkClick(orderId: String?) {
            // Like the other secur_pas_drunk events below, this sends order_id only when it is
            // non-null.
            val map = HashMap<String, Any?>()
            if (orderId != null) {
                map["order_id"] = orderId
            }
            TrackApi.getTracker().trackEvent("hh_secur_pas_drunk_ck", map)
        }

        /** 乘客饮酒确认卡片 否 点击 */
        fun trackPasDrunkConfirmNo(orderId: String?) {
            // The "no" and "yes" answers on the confirm card are told apart by event name alone,
            // and both carry the same parameters.
            val map = HashMap<String, Any?>()
            if (orderId != null) {
                map["order_id"] = orderId
            }
            TrackApi.getTracker().trackEvent("hh_secur_pas_drunk_confirm_no_ck", map)
        }

        /** 乘客饮酒确认卡片 是 点击 */
        fun trackPasDrunkConfirmYes(orderId: String?) {
            val map = HashMap<String, Any?>()
            if (orderId != null) {
                map["order_id"] = orderId
            }
            TrackApi.getTracker().trackEvent("hh_secur_pas_drunk_confirm_yes_ck", map)
        }

        /** 乘客饮酒确认卡片 曝光 */
        fun trackConfirmCardSwitch(orderId: String?) {
            // This is the exposure event for the card whose yes and no clicks are tracked just
            // above.
            val map = HashMap<String, Any?>()
            if (orderId != null) {
                map["order_id"] = orderId
            }
            TrackApi.getTracker().trackEvent("hh_secur_pas_drunk_confirm_card_sw", map)
        }

        /** 司机询问 回答 点击 */
        fun trackDriverInquiryAnswer(orderId: String?, questionText: String?, answerText: String) {
            val map = HashMap<String, Any?>()
            if (orderId != null) {
                map["order_id"] = orderId
            }
            // A null question leaves ask_txt out. answerText is non-null, so answer_txt is always
            // present, even when it is empty.
            if (questionText != null) {
                map["ask_txt"] = questionText
            }
            map["answer_txt"] = answerText
            TrackApi.getTracker().trackEvent("hh_secur_dri_inquiry_ck", map)
        }

        /** 司机询问 曝光 */
        fun trackDriverInquirySwitch(orderId: String?, questionText: String) {
            val map = HashMap<String, Any?>()
            if (orderId != null) {
                map["order_id"] = orderId
            }
            // Here ask_txt is always present because questionText is non-null. In the answer event
            // the same key may be missing.
            map["ask_txt"] = questionText
            TrackApi.getTracker().trackEvent("hh_secur_dri_inquiry_sw", map)
        }

        /** 更多面板 下线按钮 点击 */
        @JvmStatic
        fun trackMoreOfflineClick() {
            // Unlike the exposure event below, this click sends no order_id.
            TrackApi.getTracker().trackEvent("hh_more_offline_bt_ck")
        }

        /** 更多面板 下线按钮 曝光 */
        @JvmStatic
        fun trackMoreOfflineSwitch(orderId: String?) {
            val map = HashMap<String, Any?>()
            // order_id is stored even when null, unlike the drunk-card events, which leave the key
            // out.
            map["order_id"] = orderId
            TrackApi.getTracker().trackEvent("hh_more_offline_bt_sw", map)
        }

        /** 行程结束页 价格 点击 */
        @JvmStatic
        fun trackTripFinishPrice(orderId: String?) {
            val map = HashMap<String, Any?>()
            // The page is fixed to trip end, but no business_id or carlevel is added here.
            map["page"] = PAGE_TYPE_TRIP_END
            map["order_id"] = orderId
            TrackApi.getTracker().trackEvent("hh_tripfinish_price_ck", map)
        }

        /** 行程结束 评论详情 点击 */
        @JvmStatic
        fun trackCommentDetail(btTxt: String?) {
            val map = HashMap<String, Any?>()
            // When isEmpty reports btTxt as empty, "" is sent. The non-null assertion runs only on
            // the other branch, after isEmpty has returned false.
            map["bt_txt"] = if (HtmlTextUtils.isEmpty(btTxt)) "" else btTxt!!
            TrackApi.getTracker().trackEvent("hh_tripfinish_comt_detail_ck", map)
        }

        /** 行程结束 评论关闭 点击 */
        @JvmStatic
        fun trackCommentClose() {
            TrackApi.getTracker().trackEvent("hh_tripfinish_comt_close_ck")
        }

        /** 行程结束 评论更多 点击 */
        @JvmStatic
        fun trackTripEndCommentMore(btTxt: String?) {
            val map = HashMap<String, Any?>()
            // The empty-string substitution and the assertion work as in trackCommentDetail, and
            // only the event name differs.
            map["bt_txt"] = if (HtmlTextUtils.isEmpty(btTxt)) "" else btTxt!!
            TrackApi.getTracker().trackEvent("hh_tripfinish_comt_more_ck", map)
        }

        /** 行程结束 评论Emoji 点击 */
        fun trackCommentEmojiClick(emojiId: Int) {
            val map = HashMap<String, Any?>()
            // emojiId is sent as a raw Int with no validation.
            map["emoji_id"] = emojiId
            TrackApi.getTracker().trackEvent("hh_tripfinish_comtemoji_card_ck", map)
        }

        /** 行程结束 提交评论 */
        @JvmStatic
        fun trackCommentSubmit(btTxt: String?) {
            val map = HashMap<String, Any?>()
            // A null or empty button text is sent as "", matching the detail and more clicks.
            map["bt_txt"] = if (HtmlTextUtils.isEmpty(btTxt)) "" else btTxt!!
            TrackApi.getTracker().trackEvent("hh_tripfinish_comt_submit_ck", map)
        }

        // 技术埋点 - 取消订单 (type = 1)
        @JvmStatic
        fun trackTechOrderCancelType1(oid: String?) {
            // All five cancel functions send the same event name, and only the type value (1 to 5)
            // tells them apart. They use the key "oid" instead of order_id.
            TrackApi.getTracker().trackEvent("tech_order_cancel", mapOf(
                "oid" to oid,
                "type" to 1
            ))
        }

        // 技术埋点 - 取消订单 (type = 2)
        @JvmStatic
        fun trackTechOrderCancelType2(oid: String?) {
            // This is identical to type 1 except that type is 2.
            TrackApi.getTracker().trackEvent("tech_order_cancel", mapOf(
                "oid" to oid,
                "type" to 2
            ))
        }

        // 技术埋点 - 取消订单 (type = 3)
        @JvmStatic
        fun trackTechOrderCancelType3(oid: String?) {
            // This is identical to type 1 except that type is 3.
            TrackApi.getTracker().trackEvent("tech_order_cancel", mapOf(
                "oid" to oid,
                "type" to 3
            ))
        }

        // 技术埋点 - 取消订单 (type = 4)
        @JvmStatic
        fun trackTechOrderCancelType4(oid: String?) {
            // This is identical to type 1 except that type is 4.
            TrackApi.getTracker().trackEvent("tech_order_cancel", mapOf(
                "oid" to oid,
                "type" to 4
            ))
        }

        // 技术埋点 - 取消订单 (type = 5)
        @JvmStatic
        fun trackTechOrderCancelType5(oid: String?) {
            // This is identical to type 1 except that type is 5.
            TrackApi.getTracker().trackEvent("tech_order_cancel", mapOf(
                "oid" to oid,
                "type" to 5
            ))
        }

        /** 行程结束 offYet 点击 */
        @JvmStatic
        fun trackTripFinishOffYet(page: String) {
            val map = HashMap<String, Any?>()
            // page is taken as non-null from the caller and is not fixed to trip end, although the
            // event name says tripFinish.
            map["page"] = page
            TrackApi.getTracker().trackEvent("hh_tripFinish_offYet_ck", map)
        }

        /** 乘客验证码页 曝光 */
        @JvmStatic
        fun trackVerifyCodePage(orderId: String?) {
            val map = HashMap<String, Any?>()
            // A null or empty orderId becomes "", so order_id is always present with a non-null
            // value.
            map["order_id"] = if (HtmlTextUtils.isEmpty(orderId)) "" else orderId
            TrackApi.getTracker().trackEvent("hh_pas_verify_code_pg_sw", map)
        }

        /** 服务中订单状态非法（被服务端判定失效） */
        @JvmStatic
        fun trackIllegalStatus(orderId: String?) {
            val map = HashMap<String, Any?>()
            // This uses the same substitution, so an illegal-status report without an id still
            // arrives with order_id set to "".
            map["order_id"] = if (HtmlTextUtils.isEmpty(orderId)) "" else orderId
            TrackApi.getTracker().trackEvent("hh_tech_serving_illegal_status", map)
        }
    }
}
