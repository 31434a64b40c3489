/*
 * Turns UI and order events into analytics calls: each method fills a fresh attribute map and
 * hands an event id to TrackApi's tracker. Most ids are PREFIX joined to a fixed suffix. The
 * privacy report, the serving request event, trackEvent and trackAction use their ids as given.
 * Several methods merge a caller's extra map after their own keys, and a few read the current
 * order from OrderCache or OrderServingClient to fill a page name or order id.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.TrackApi;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.HashMap;
import java.util.Map;

public final class TrackLogUtil {
    /**
     * Prepended to most event ids, so the suffix "home_icon_sw" is sent as "hh_home_icon_sw".
     */
    public static final String PREFIX = "hh_";

    /**
     * Sends the caller's text under icon_txt; logHomeIconClick sends the same key under the click
     * id.
     */
    public static void logHomeIconShow(String textName) {
        Map<String, Object> map = new HashMap();
        map.put("icon_txt", textName);
        TrackApi.getTracker().trackEvent(PREFIX + "home_icon_sw", map);
    }

    public static void logHomeMsgClick() {
        TrackApi.getTracker().trackEvent(PREFIX + "home_msg_ck");
    }

    public static void logRecommendPsgShow() {
        TrackApi.getTracker().trackEvent(PREFIX + "serving_recommend_psg_sw");
    }

    public static void logRecommendPsgDismiss() {
        TrackApi.getTracker().trackEvent(PREFIX + "serving_recommend_psg_dismiss_ck");
    }


    /**
     * Same attribute shape as the show event above, differing only in the "_ck" id.
     */
    public static void logHomeIconClick(String textName) {
        Map<String, Object> map = new HashMap();
        map.put("icon_txt", textName);
        TrackApi.getTracker().trackEvent(PREFIX + "home_icon_ck", map);
    }

    /**
     * Only the page string is attached; logHomeOfflineClick sends the same shape under the offline
     * id.
     */
    public static void logHomeOnlineClick(String page) {
        Map<String, Object> map = new HashMap();
        map.put("page", page);
        TrackApi.getTracker().trackEvent(PREFIX + "home_online_ck", map);
    }


    public static void logHomeOfflineClick(String page) {
        Map<String, Object> map = new HashMap();
        map.put("page", page);
        TrackApi.getTracker().trackEvent(PREFIX + "home_offline_ck", map);
    }

    public static void logHomeHotmapShow() {
        TrackApi.getTracker().trackEvent(PREFIX + "home_hotmap_sw");
    }

    public static void logHomeHotmapClick() {
        TrackApi.getTracker().trackEvent(PREFIX + "home_hotmap_ck");
    }


    /**
     * activity_id is the only attribute; logHomeRewardItemClick reuses that key for the item
     * click.
     */
    public static void logHomeRewardCardShow(String activityId) {
        Map<String, Object> map = new HashMap();
        map.put("activity_id", activityId);
        TrackApi.getTracker().trackEvent(PREFIX + "home_reward_card_sw", map);
    }

    public static void logHomeDashboardIconClick() {
        TrackApi.getTracker().trackEvent(PREFIX + "home_dashboard_icon_ck");
    }


    public static void logHomeScanIconShow() {
        TrackApi.getTracker().trackEvent(PREFIX + "home_scan_icon_sw");
    }

    public static void logHomeScanIconClick() {
        TrackApi.getTracker().trackEvent(PREFIX + "home_scan_icon_ck");
    }

    public static void logHomePersonalClick() {
        TrackApi.getTracker().trackEvent(PREFIX + "home_personal_ck");
    }

    /**
     * The three privacy popup events share the same fixed popup_type literal alongside the title;
     * the click events add link_txt or bt_txt.
     */
    public static void logHomePrivacyPopupShow(String title) {
        Map<String, Object> map = new HashMap();
        map.put("popup_type", "首次授权申请");
        map.put("title", title);
        TrackApi.getTracker().trackEvent(PREFIX + "home_privacy_popup_sw", map);
    }

    public static void logHomePrivacyPopupLinkClick(String title, String content) {
        Map<String, Object> map = new HashMap();
        map.put("popup_type", "首次授权申请");
        map.put("title", title);
        map.put("link_txt", content);
        TrackApi.getTracker().trackEvent(PREFIX + "home_privacy_popup_link_ck", map);
    }

    public static void logHomePrivacyPopupBtClick(String title, String content) {
        Map<String, Object> map = new HashMap();
        map.put("popup_type", "首次授权申请");
        map.put("title", title);
        map.put("bt_txt", content);
        TrackApi.getTracker().trackEvent(PREFIX + "home_privacy_popup_bt_ck", map);
    }

    public static void logAppStart() {
        TrackApi.getTracker().trackEvent(PREFIX + "launch_sw");
    }

    public static void logMainContainerShow() {
        TrackApi.getTracker().trackEvent(PREFIX + "main_container_load_success_sw");
    }


    public static void logSecClick() {
        TrackApi.getTracker().trackEvent(PREFIX + "sec_ck");
    }

    public static void logSidebarSettingClick() {
        TrackApi.getTracker().trackEvent(PREFIX + "sidebar_setting_ck");
    }

    public static void logSidebarPhoneClick() {
        TrackApi.getTracker().trackEvent(PREFIX + "sidebar_phone_ck");
    }

    /**
     * item_id is sent as given, null included, since HashMap accepts null values.
     */
    public static void logSidebarItemClick(final String itemId) {
        Map<String, Object> map = new HashMap<>();
        map.put("item_id", itemId);
        TrackApi.getTracker().trackEvent(PREFIX + "sidebar_item_ck", map);
    }

    public static void logMsgCenterTabClick(String string) {
        HashMap hashMap = new HashMap();
        hashMap.put("tab", string);
        TrackApi.getTracker().trackEvent(PREFIX + "msgcenter_tab_ck", hashMap);
    }

    /**
     * order_status is always sent here, even when it is -1; logOrderInfoImClick instead drops the
     * key for -1.
     */
    public static void logPhoneClick(String pageString, String oid, String travelId, int orderStatus) {
        Map<String, Object> map = new HashMap();
        map.put("page", pageString);
        map.put("order_id", oid);
        map.put("travel_id", travelId);
        map.put("order_status", orderStatus);
        TrackApi.getTracker().trackEvent(PREFIX + "phone_ck", map);
    }

    public static void logImClick(String pageString, String oid, String travelId, int orderStatus) {
        Map<String, Object> map = new HashMap();
        map.put("page", pageString);
        map.put("order_id", oid);
        map.put("travel_id", travelId);
        map.put("order_status", orderStatus);
        TrackApi.getTracker().trackEvent(PREFIX + "im_ck", map);
    }

    public static void logPickupMoreClick(String pageString, String oid, String travelId) {
        Map<String, Object> map = new HashMap();
        map.put("page", pageString);
        map.put("order_id", oid);
        map.put("travel_id", travelId);
        TrackApi.getTracker().trackEvent(PREFIX + "pickup_more_bt_ck", map);
    }

    /**
     * The popup show, confirm and cancel events all carry order_id and title, so one popup's
     * events share the same pair.
     */
    public static void logOrderInfoPopupShow(String title, String oid) {
        Map<String, Object> map = new HashMap();
        map.put("order_id", oid);
        map.put("title", title);
        TrackApi.getTracker().trackEvent(PREFIX + "order_info_popup_sw", map);
    }


    public static void logOrderInfoPopupConfirmClick(String title, String oid) {
        Map<String, Object> map = new HashMap();
        map.put("order_id", oid);
        map.put("title", title);
        TrackApi.getTracker().trackEvent(PREFIX + "order_info_popup_confirm_ck", map);
    }


    public static void logOrderInfoPopupCancelClick(String title, String oid) {
        Map<String, Object> map = new HashMap();
        map.put("order_id", oid);
        map.put("title", title);
        TrackApi.getTracker().trackEvent(PREFIX + "order_info_popup_cancel_ck", map);
    }


    public static void logOrderInfoImClick(String page, String oid, String travelId, int orderStatus) {
        Map<String, Object> map = new HashMap();
        map.put("page", page);
        map.put("order_id", oid);
        map.put("travel_id", travelId);
        // A status of -1 leaves order_status out, so the event then carries only page, order_id
        // and travel_id.
        if (orderStatus != -1) {
            map.put("order_status", orderStatus);
        }
        TrackApi.getTracker().trackEvent(PREFIX + "order_info_im_ck", map);
    }


    /**
     * Only order_id is sent, under the order_info_cancel_ck id rather than a cancel_order one.
     */
    public static void logOrderCancelClick(String oid) {
        Map<String, Object> map = new HashMap();
        map.put("order_id", oid);
        TrackApi.getTracker().trackEvent(PREFIX + "order_info_cancel_ck", map);
    }


    /**
     * Show and click for message items carry the same page and statistics_content keys, differing
     * only in the id suffix.
     */
    public static void logMsgItemClick(final String pageName, final String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageName);
        map.put("statistics_content", content);
        TrackApi.getTracker().trackEvent(PREFIX + "msg_item_ck", map);
    }

    public static void logMsgItemShow(final String pageName, final String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageName);
        map.put("statistics_content", content);
        TrackApi.getTracker().trackEvent(PREFIX + "msg_item_sw", map);
    }

    /**
     * extraInfo is merged after page, so an extra entry keyed "page" replaces the argument. A null
     * extraInfo sends page alone.
     */
    public static void logMktResourceShow(final String page, final Map<String, Object> extraInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (extraInfo != null) {
            map.putAll(extraInfo);
        }
        TrackApi.getTracker().trackEvent(PREFIX + "mkt_resource_sw", map);
    }

    /**
     * failure_reason is the given int. Extras merge afterwards and can override resource_name or
     * failure_reason.
     */
    public static void logMktResourceFail(final String resName, final int failReason, final Map<String, Object> extraInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("resource_name", resName);
        map.put("failure_reason", failReason);
        if (extraInfo != null) {
            map.putAll(extraInfo);
        }
        TrackApi.getTracker().trackEvent(PREFIX + "mkt_resource_fail_sw", map);
    }

    /**
     * Same merge order as the show event: page first, then extras that may overwrite it.
     */
    public static void logMktResourceClose(final String page, final Map<String, Object> extraInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (extraInfo != null) {
            map.putAll(extraInfo);
        }
        TrackApi.getTracker().trackEvent(PREFIX + "mkt_resource_close", map);
    }

    /**
     * Same shape as the close event, under the mkt_resource_ck id.
     */
    public static void logMktResourceClick(final String page, final Map<String, Object> extraInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        if (extraInfo != null) {
            map.putAll(extraInfo);
        }
        TrackApi.getTracker().trackEvent(PREFIX + "mkt_resource_ck", map);
    }


    /**
     * The cancel-order rule, error popup and question events carry no attributes; only the error
     * button click adds bt_txt.
     */
    public static void logCancelOrderRuleClick() {
        TrackApi.getTracker().trackEvent(PREFIX + "cancel_order_rule_ck");
    }


    public static void logCancelOrderErrorPopShow() {
        TrackApi.getTracker().trackEvent(PREFIX + "cancel_order_error_pop_sw");
    }

    public static void logCancelOrderErrorTxtClick() {
        TrackApi.getTracker().trackEvent(PREFIX + "cancel_order_error_txt_ck");
    }

    public static void logCancelOrderErrorBtClick(String txt) {
        Map<String, Object> map = new HashMap();
        map.put("bt_txt", txt);
        TrackApi.getTracker().trackEvent(PREFIX + "cancel_order_error_bt_ck", map);
    }

    public static void logCancelOrderQuestionClick() {
        TrackApi.getTracker().trackEvent(PREFIX + "cancel_order_question_ck");
    }


    /**
     * order_id falls back to "" when getCurrentOrderInfo returns null. The method is called twice,
     * and each call queries the serving client again.
     */
    public static void logSerialOrderCardShow(int pullType) {
        HashMap params = new HashMap();
        params.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
        params.put("pull_type", pullType);
        TrackApi.getTracker().trackEvent(PREFIX + "serial_order_card_sw", params);
    }

    public static void logSerialOrderCardCancelClick(int pullType) {
        HashMap params = new HashMap();
        params.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
        params.put("pull_type", pullType);
        TrackApi.getTracker().trackEvent(PREFIX + "serial_order_card_cancel_ck", params);
    }


    /**
     * Same order_id fallback and pull_type as the show and cancel events, under the confirm id.
     */
    public static void logSerialOrderCardConfirmClick(int pullType) {
        HashMap params = new HashMap();
        params.put("order_id", getCurrentOrderInfo() != null ? getCurrentOrderInfo().mOrderId : "");
        params.put("pull_type", pullType);
        TrackApi.getTracker().trackEvent(PREFIX + "serial_order_card_confirm_ck", params);

    }

    /**
     * The next-order card show and click events carry no attributes, unlike the serial-order card
     * events above.
     */
    public static void logSerialOrderNextCardShow() {
        TrackApi.getTracker().trackEvent(PREFIX + "serial_order_nextorder_card_sw");
    }

    public static void logSerialOrderNextCardClick() {
        TrackApi.getTracker().trackEvent(PREFIX + "serial_order_nextorder_card_ck");
    }

    public static void logHomeRewardItemClick(String activityId) {
        Map<String, Object> map = new HashMap();
        map.put("activity_id", activityId);
        TrackApi.getTracker().trackEvent(PREFIX + "home_rewarditem_ck", map);
    }

    /**
     * isHasReward goes out as 1 or 0 rather than a boolean, and type is sent under is_new_version.
     */
    public static void logBeforeCancelPgBtClick(boolean isHasReward, String btTxt, int type) {
        Map<String, Object> map = new HashMap();
        map.put("is_reward", isHasReward ? 1 : 0);
        map.put("bt_txt", btTxt);
        map.put("is_new_version", type);
        TrackApi.getTracker().trackEvent(PREFIX + "before_cancel_pg_bt_ck", map);

    }

    /**
     * Same is_reward encoding as the button click, without bt_txt.
     */
    public static void logBeforeCancelPgShow(boolean isHasReward, int type) {
        Map<String, Object> map = new HashMap();
        map.put("is_reward", isHasReward ? 1 : 0);
        map.put("is_new_version", type);
        TrackApi.getTracker().trackEvent(PREFIX + "before_cancel_pg_sw", map);

    }

    /**
     * page comes from getCurrentPageName, so it is "" when no order is cached or the status has no
     * label.
     */
    public static void logD2pIconClick() {
        Map<String, Object> map = new HashMap();
        map.put("page", getCurrentPageName());
        TrackApi.getTracker().trackEvent(PREFIX + "d2p_icon_ck", map);
    }

    public static void logD2pIconShow() {
        Map<String, Object> map = new HashMap();
        map.put("page", getCurrentPageName());
        TrackApi.getTracker().trackEvent(PREFIX + "d2p_icon_sw", map);
    }

    /**
     * Maps the cached order's status to a page label: 1, 2 and 4 each have their own literal,
     * while 3, any other status, or no current order give "". For example, status 2 returns the
     * second literal.
     */
    public static String getCurrentPageName() {
        String pageName = "";
        if (OrderCache.getInstance().getCurrentOrder() != null) {
            int orderState = OrderCache.getInstance().getCurrentOrder().getOrderStatus();
            if (orderState == 1) {
                pageName = "接驾页";
            } else if (orderState == 2) {
                pageName = "等待乘客页";
            } else if (orderState == 4) {
                pageName = "送驾页";
            }
        }
        return pageName;
    }

    /**
     * Sends an empty map rather than no attributes; the click event below does the same.
     */
    public static void logD2pAutoPopupShow() {
        HashMap params = new HashMap();
        TrackApi.getTracker().trackEvent(PREFIX + "d2p_auto_popup_sw", params);

    }

    public static void logD2pAutoPopupClick() {
        HashMap params = new HashMap();
        TrackApi.getTracker().trackEvent(PREFIX + "d2p_auto_popup_ck", params);

    }

    /**
     * Reuses getCurrentPageName, like the d2p icon events, so the page follows the current order
     * state.
     */
    public static void logD2pQrinvitePopupClick() {
        Map<String, Object> map = new HashMap();
        map.put("page", getCurrentPageName());
        TrackApi.getTracker().trackEvent(PREFIX + "d2p_qrinvite_popup_ck", map);
    }

    public static void logBeforeCancelPgRuleClick() {
        TrackApi.getTracker().trackEvent(PREFIX + "before_cancel_pg_rule_ck");
    }

    /**
     * from is sent as an int; txt and subTxt may be null, which HashMap accepts.
     */
    public static void logCancelOrderPgShow(int from, String txt, String subTxt) {
        Map<String, Object> map = new HashMap();
        map.put("from", from);
        map.put("txt", txt);
        map.put("sub_txt", subTxt);
        TrackApi.getTracker().trackEvent(PREFIX + "cancel_order_pg_sw", map);
    }

    /**
     * The app-rights click and show events carry the same item_name and bt_txt keys.
     */
    public static void logPersonalInfoAppRightsClick(String itemName, String btTxt) {
        Map<String, Object> map = new HashMap();
        map.put("item_name", itemName);
        map.put("bt_txt", btTxt);
        TrackApi.getTracker().trackEvent(PREFIX + "personal_info_app_rights_ck", map);
    }


    public static void logPersonalInfoAppRightsShow(String itemName, String btTxt) {
        Map<String, Object> map = new HashMap();
        map.put("item_name", itemName);
        map.put("bt_txt", btTxt);
        TrackApi.getTracker().trackEvent(PREFIX + "personal_info_app_rights_sw", map);

    }

    /**
     * Passes null extras, so only the page key is sent under "hh_dri_pg_sw".
     */
    public static void logDriPageShowDefault(String pageType) {
        logDriPageShow(pageType, null);
    }


    /**
     * Extras merge after page, so an extra "page" entry replaces pageType.
     */
    public static void logDriPageShow(String pageType, Map<String, Object> map) {
        HashMap params = new HashMap();
        params.put("page", pageType);
        if (map != null) {
            params.putAll(map);
        }
        TrackApi.getTracker().trackEvent(PREFIX + "dri_pg_sw", params);
    }


    /**
     * Uses an unprefixed id, unlike most events here; PrivacyHookUtil.reportHookCall sends through
     * this method with the stack under methodStack.
     */
    public static void logTechKfPrivacyReport(String report, String stack, String value) {
        Map<String, Object> map = new HashMap();
        map.put("report", report);
        map.put("methodStack", stack);
        map.put("value", value);
        String eventId = "tech_kf_privacy_report";
        TrackApi.getTracker().trackEvent(eventId, map);
    }

    /**
     * The literal id already begins with "hh_", so it is not joined to PREFIX; code is an int
     * here, unlike the string in logCommonRequestResult.
     */
    public static void logTechServingReqResp(String method, String target, int code) {
        Map<String, Object> map = new HashMap();
        map.put("method", method);
        map.put("target", target);
        map.put("code", code);
        TrackApi.getTracker().trackEvent("hh_tech_android_serving_req_resp_ck", map);
    }

    /**
     * Delegates with null extras, so only method and code are sent.
     */
    public static void logCommonRequestResult(String method, String code) {
        logCommonRequestResult(method, code, null);
    }

    public static void logCommonRequestResult(String method, String code, Map<String, Object> map) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", method);
        // A code that TextUtil.isEmpty treats as empty is replaced by "-1"; for example,
        // logCommonRequestResult("x", "") sends code "-1".
        params.put("code", TextUtil.isEmpty(code) ? "-1" : code);
        if (map != null) {
            params.putAll(map);
        }
        TrackApi.getTracker().trackEvent(PREFIX + "driver_common_service_request_result_en", params);
    }

    /**
     * The popup show, reject and agree events each carry order_id as their only key.
     */
    public static void logTripChangeDestPopupShow(String oid) {
        Map<String, Object> params = new HashMap();
        params.put("order_id", oid);
        TrackApi.getTracker().trackEvent(PREFIX + "trip_changedest_popup_sw", params);
    }

    public static void logTripChangeDestRejectClick(String oid) {
        Map<String, Object> params = new HashMap();
        params.put("order_id", oid);
        TrackApi.getTracker().trackEvent(PREFIX + "trip_changedest_popup_reject_ck", params);
    }

    public static void logTripChangeDestAgreeClick(String oid) {
        Map<String, Object> params = new HashMap();
        params.put("order_id", oid);
        TrackApi.getTracker().trackEvent(PREFIX + "trip_changedest_popup_agree_ck", params);
    }

    /**
     * The fresh NOrderInfo is returned only if getCurrentServingOrder throws. A null result from
     * that call passes straight through, which is why callers check for null before reading
     * mOrderId.
     */
    public static NOrderInfo getCurrentOrderInfo() {
        NOrderInfo order = new NOrderInfo();
        try {
            order = OrderServingClient.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * page, slide_id and order_id are sent as given, each possibly null.
     */
    public static void logTripStepSlide(String pageName, String slideId, String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageName);
        params.put("slide_id", slideId);
        params.put("order_id", orderId);
        TrackApi.getTracker().trackEvent(PREFIX + "trip_step_sd", params);
    }

    /**
     * An event of another module, sent under its own id with its source and extra fields.
     */
    public static void trackEvent(String eventId, String source, Map<String, Object> extra) {
        Map<String, Object> map = new HashMap<>();
        // source is put first, so an extra entry keyed "source" replaces it; a null extra sends
        // source alone.
        map.put("source", source);
        if (extra != null) {
            map.putAll(extra);
        }
        TrackApi.getTracker().trackEvent(eventId, map);
    }

    /**
     * Works like trackEvent without extras: the id is used without PREFIX and only source is sent.
     */
    public static void trackAction(String actionId, String source) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source);
        TrackApi.getTracker().trackEvent(actionId, map);
    }

    /**
     * A page shown: the page-show event of {@link #logDriPageShow}.
     */
    public static void trackPage(String pageId, Map<String, Object> extra) {
        logDriPageShow(pageId, extra);
    }

    /**
     * Exit counterpart of trackPage: the page id goes under the same "page" key, but the event id
     * is "hh_dri_pg_exit".
     */
    public static void trackPageExit(String pageId) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageId);
        TrackApi.getTracker().trackEvent(PREFIX + "dri_pg_exit", map);
    }

    public interface TrackConstants {
        int FIRST = 1;
        int SECOND = 2;
    }
}
