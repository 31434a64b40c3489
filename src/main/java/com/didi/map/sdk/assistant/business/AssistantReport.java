/*
 * Builds and sends assistant analytics events: each static report method names an event, fills its
 * fields through EventTracker and calls track, and some also write a line to AssistantLogger under
 * OMEGA_TAG. Locations become "lng,lat" strings through formatLatLng or formatPoi, so a missing
 * location is sent as an empty string rather than left out. Several reports add g_BizId "driving"
 * only when ResourceUtils.isTargetBizType() is true. Some read the product or the listen text from
 * the VoiceManager singleton, so those values reflect its state at the moment of the call.
 */
package com.didi.map.sdk.assistant.business;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import app.audio.util.ResourceUtils;
import logging.AssistantLogger;

public class AssistantReport {

    /**
     * Log tag shared by every AssistantLogger line written here.
     */
    public static final String OMEGA_TAG = "AssistantOmega";

    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;

    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";

    /**
     * 上报错误埋点
     */
    public static void reportError(int type, String desc) {
        // Logs first, then sends type and desc; desc is put into the map as given.
        AssistantLogger.getInstance().log(OMEGA_TAG, "didiAssistanceReportError:type:" + type + ", desc:" + desc);
        EventTracker.newEvent("tech_navi_android_assistant_error")
                .put("type", type)
                .put("desc", desc).track();
    }

    /**
     * 上报异常原因
     */
    public static void reportExceptionReason(int reason, String userId) {
        // userId goes only into the event, not into the log line.
        AssistantLogger.getInstance().log(OMEGA_TAG, "didiAssistanceReportExceptionReason:reason:" + reason);
        EventTracker.newEvent("tech_map_assistant_exception_reason")
                .put("reason", reason)
                .put("user_id", userId).track();
    }

    /**
     * Reports the assistant icon being shown. micPermission is sent as 1 or 0 rather than a
     * boolean, and a zero lat or lon leaves location empty.
     */
    public static void reportIconShow(String userId, double lat, double lon, String pageId, boolean micPermission, int product) {
        AssistantLogger.getInstance().log(OMEGA_TAG, "didiAssistantIconShow page_id:" + pageId);
        EventTracker.Event event = EventTracker.newEvent("pub_navi_hmi_didi_assistant_sw")
                .put("user_id", userId)
                .put("location", formatLatLng(lat, lon))
                .put("page_id", pageId)
                .put("micpermission", micPermission ? 1 : 0)
                .put("product", product);
        // The biz tag is added only for the target business type; the later reports repeat this
        // check.
        if (ResourceUtils.isTargetBizType()) {
            event.put("g_BizId", "driving");
        }
        event.track();
    }

    /**
     * Reports activation; location comes from the POI, and product is read from VoiceManager when
     * the event is built.
     */
    public static void reportActive(RpcPoiBaseInfo loc, String userId, String pageId, String method, String sessionId) {
        EventTracker.Event event = EventTracker.newEvent("pub_navi_hmi_didi_assistant_active_en")
                .put("location", formatPoi(loc))
                .put("user_id", userId)
                .put("page_id", pageId)
                .put("method", method)
                .put("session_id", sessionId)
                .put("product", VoiceManager.getInstance().getProduct());
        if (ResourceUtils.isTargetBizType()) {
            event.put("g_BizId", "driving");
        }
        event.track();
    }

    /**
     * The three popup reports differ only in event name (expose, click, switch) and share the
     * location and user_id fields.
     */
    public static void reportPopupExpose(double lat, double lon, String userId) {
        EventTracker.newEvent("pub_driver_navi_hmi_didi_assistant_popup_ex")
                .put("location", formatLatLng(lat, lon))
                .put("user_id", userId).track();
    }

    public static void reportPopupClick(double lat, double lon, String userId) {
        EventTracker.newEvent("pub_driver_navi_hmi_didi_assistant_popup_ck")
                .put("location", formatLatLng(lat, lon))
                .put("user_id", userId).track();
    }


    public static void reportPopupSwitch(double lat, double lon, String userId) {
        EventTracker.newEvent("pub_driver_navi_hmi_didi_assistant_popup_sw")
                .put("location", formatLatLng(lat, lon))
                .put("user_id", userId).track();
    }

    /**
     * Sends the same event name as reportIconShow but without the micpermission and product
     * fields.
     */
    public static void reportPageShow(String userId, double lat, double lon, String pageId) {
        AssistantLogger.getInstance().log(OMEGA_TAG, "didiAssistantIconShow page_id:" + pageId);
        EventTracker.Event event = EventTracker.newEvent("pub_navi_hmi_didi_assistant_sw")
                .put("user_id", userId)
                .put("location", formatLatLng(lat, lon))
                .put("page_id", pageId);
        if (ResourceUtils.isTargetBizType()) {
            event.put("g_BizId", "driving");
        }
        event.track();
    }

    /**
     * Homepage and navi guide reports send identical fields and differ only in the fixed page_id
     * value.
     */
    public static void reportHomepageGuideSwitch(double lat, double lon, String userId, String text) {
        EventTracker.newEvent("pub_driver_navi_hmi_didi_assistant_guide_sw")
                .put("location", formatLatLng(lat, lon))
                .put("user_id", userId)
                .put("text", text)
                .put("page_id", "homepage")
                .track();
    }

    public static void reportNaviGuideSwitch(double lat, double lon, String userId, String text) {

        EventTracker.newEvent("pub_driver_navi_hmi_didi_assistant_guide_sw")
                .put("location", formatLatLng(lat, lon))
                .put("user_id", userId)
                .put("text", text)
                .put("page_id", "navi").track();
    }

    public static void reportHomepageGuideClick(double lat, double lon, String userId, String text) {
        EventTracker.newEvent("driver_navi_hmi_didi_assistant_guide_ck")
                .put("location", formatLatLng(lat, lon))
                .put("user_id", userId)
                .put("text", text)
                .put("page_id", "homepage")
                .track();
    }

    public static void reportNaviGuideClick(double lat, double lon, String userId, String text) {
        EventTracker.newEvent("driver_navi_hmi_didi_assistant_guide_ck")
                .put("location", formatLatLng(lat, lon))
                .put("user_id", userId)
                .put("text", text)
                .put("page_id", "navi").track();
    }

    /**
     * Reports the listening panel being shown, with the heard text and the method that opened it.
     */
    public static void reportListenSwitch(RpcPoiBaseInfo loc, String text, String userId, String pageId,
                                          String method, String sessionId) {
        EventTracker.Event event = EventTracker.newEvent("pub_navi_hmi_didi_assistant_listen_sw")
                .put("location", formatPoi(loc))
                .put("user_id", userId)
                .put("text", text)
                .put("page_id", pageId)
                .put("method", method)
                .put("session_id", sessionId);
        if (ResourceUtils.isTargetBizType()) {
            event.put("g_BizId", "driving");
        }
        event.track();
    }

    /**
     * Maps the numeric exit method to a one-letter code: 1 to v, 2 to c, 4 to f, and 3 or any
     * other value keeps the default a. For example, method 2 is sent as c while the log line keeps
     * the raw 2.
     */
    public static void reportListenExit(RpcPoiBaseInfo loc, String pageId, String userId, String sessionId, int method) {
        String namedValue = "a";
        switch (method) {
            case 1:
                namedValue = "v";
                break;
            case 2:
                namedValue = "c";
                break;
            case 3:
                break;
            case 4:
                namedValue = "f";
                break;
        }
        AssistantLogger.getInstance().log(OMEGA_TAG, "didiAssistantCloseReport:session_id:" + sessionId + ", method:" + method);
        EventTracker.Event event = EventTracker.newEvent("pub_navi_hmi_didi_assistant_listen_ex")
                .put("location", formatPoi(loc))
                .put("user_id", userId)
                .put("session_id", sessionId)
                .put("method", namedValue)
                .put("page_id", pageId);
        if (ResourceUtils.isTargetBizType()) {
            event.put("g_BizId", "driving");
        }
        // The listen text from VoiceManager is attached only when it is non-empty, so an exit with
        // nothing heard carries no text field.
        String text = VoiceManager.getInstance().getListenText();
        if (!TextUtils.isEmpty(text)) {
            event.put("text", text);
        }
        event.track();
    }

    /**
     * Reports an action button result; product comes from VoiceManager.
     */
    public static void reportActionButton(ActionResult actionResult, String userId, String sessionId, String type, String result) {
        EventTracker.Event event = EventTracker.newEvent("pub_navi_hmi_didi_assistant_action_bt")
                .put("user_id", userId)
                .put("session_id", sessionId)
                .put("action", type)
                .put("action_result", result).put("product", VoiceManager.getInstance().getProduct());
        if (ResourceUtils.isTargetBizType()) {
            event.put("g_BizId", "driving");
        }
        // chat_purpose is added only for a non-null result whose action is chat_broadcast and
        // whose purpose is non-empty.
        if (actionResult != null && "chat_broadcast".equals(actionResult.action)) {
            String purpose = actionResult.getChatPurpose();
            if (!TextUtils.isEmpty(purpose)) {
                event.put("chat_purpose", purpose);
            }
        }
        event.track();
    }

    /**
     * 上报目的地操作
     */
    public static void reportChangeDestination(String passengerId, String tripId, String poiType, String actionType) {
        EventTracker.newEvent("pub_navi_voiceassistant_changedestination_en")
                .put("passenger_id", passengerId)
                .put("tripid", tripId)
                .put("poi_type", poiType)
                .put("action_type", actionType).track();
    }

    /**
     * The download begin and success reports carry no fields.
     */
    public static void reportDownloadSuccess() {
        EventTracker.newEvent("tech_navi_hmi_didi_assistant_download_success").track();
    }

    public static void reportDownloadBegin() {
        EventTracker.newEvent("tech_navi_hmi_didi_assistant_download_begin").track();
    }

    /**
     * Unlike the other reports, g_BizId is added here without the business-type check.
     */
    public static void reportButtonError(int errorCode) {
        EventTracker.Event event = EventTracker.newEvent("tech__navi_hmi_didi_assistant_bt");
        event.put("g_BizId", "driving");
        event.put("errorcode", errorCode);
        event.track();
    }

    public static void reportWakeSceneError(int errorcode) {
        EventTracker.newEvent("tech_map_assistant_wakescene_error")
                .put("errorcode", errorcode).track();
    }

    /**
     * timestamp is passed through as a string untouched, and this event carries g_menuid rather
     * than g_BizId.
     */
    public static void reportTargetEvent(String userId, String timestamp, double lat, double lon, String fromPageId, String targetPageId, String targetType) {
        EventTracker.newEvent("pub_navi_voiceassistant_target_en")
                .put("user_id", userId)
                .put("time", timestamp)
                .put("location", formatLatLng(lat, lon))
                .put("from_page_id", fromPageId)
                .put("target_page_id", targetPageId)
                .put("target_type", targetType)
                .put("g_menuid", "driving")
                .track();
    }

    /**
     * outerVolume is put as a boolean, not converted to 1 or 0.
     */
    public static void reportRecordRelease(String type, boolean outerVolume) {
        AssistantLogger.getInstance().log(OMEGA_TAG, "didiAssistantOnRecordRelease");
        EventTracker.newEvent("tech_map_assistant_record_source")
                .put("method", type)
                .put("outer", outerVolume).track();
    }

    /**
     * @return lng,lat；任一坐标为0时返回空串
     */
    public static String formatLatLng(double lat, double lng) {
        // Either coordinate being exactly 0 counts as no location. Otherwise longitude comes
        // first, so lat 39.9 and lng 116.3 give "116.3,39.9".
        if (lat != 0 && lng != 0) {
            return lng + "," + lat;
        }
        return "";
    }

    /**
     * @param loc
     * @return lng,lat
     */
    public static String formatPoi(RpcPoiBaseInfo loc) {
        // Uses the same longitude-first order as formatLatLng, but a null POI gives an empty
        // string and zero coordinates are not filtered.
        if (loc != null) {
            return loc.lng + "," + loc.lat;
        }
        return "";
    }

    public static void reportOutwayClick() {
        EventTracker.newEvent("pub_navi_hmi_didi_assistant_outway_bt").track();
    }

    /**
     * Records a failed HTTP resource by name and type.
     */
    public static void reportHttpResFail(String name, int type) {
        EventTracker.newEvent("tech_map_http_res_fail").put("name", name).put("type", type).track();
    }

}
