/*
 * Reports navigation analytics events: each method names one event, attaches its parameters
 * through the EventTracker builder chain and sends it. Some methods derive a value first, such as
 * the order stage for the end slide or the route type for a dynamic route click. A few read
 * driver, city and travel ids from the UserSession singleton instead of taking them as arguments.
 */
package navi.util;

import android.text.TextUtils;

import com.didi.navi.outer.navigation.DynamicRouteListener;

import session.UserSession;

/**
 * 导航相关埋点上报
 */
public class NaviTracker {
    /**
     * Named integer codes for values such as switch state, trip step and refer; the reporting
     * methods take plain ints, so nothing ties a constant to a particular parameter.
     */
    public static final int CARD_TYPE_THREE = 3;
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    public static final int TRIP_STEP_THREE = 3;
    public static final int TRIP_STEP_FOUR = 4;
    public static final int TRIP_STEP_FIVE = 5;
    public static final int TRIP_STEP_SIX = 6;
    public static final int SOUND_SWITCH_TWO = 2;
    public static final int LIGHT_NAVI_ONE = 1;
    public static final int LIGHT_NAVI_FOUR = 4;
    public static final int START_TYPE_TWO = 2;
    public static final int CLICK_TYPE_ONE = 1;
    public static final int REFER_ZERO = 0;
    public static final int REFER_TWO = 2;

    /**
     * Sends status under the key switch; this event carries no trip or order id.
     */
    public static void reportSoundSwitch(String passengerId, String pattern,
                                         int status) {
        EventTracker.event("pub_map_selfdriving_innavi_soundswitch_ck")
                .param("passenger_id", passengerId)
                .param("pattern", pattern).param("switch", status).send();
    }

    /**
     * orderId goes out under the key tripid, not order_id, along with refer, start_type, trip_step
     * and way.
     */
    public static void reportNaviSwitch(String passengerId, String pattern, int refer, int start_type,
                                        String orderId, int trip_step, String way) {
        EventTracker.event("pub_map_selfdriving_navi_sw")
                .param("passenger_id", passengerId)
                .param("pattern", pattern)
                .param("refer", refer)
                .param("start_type", start_type)
                .param("tripid", orderId)
                .param("trip_step", trip_step)
                .param("way", way).send();
    }


    /**
     * Shorter form of the full charge popup click report. It passes an empty event id and -1 order
     * status, so neither event_id nor type_status is sent. It uses trigger timing 1 and passes -1
     * as the avoid-jam type, which is sent only when cardType equals avoidjam.
     */
    public static void reportChargePopupClick(String naviType, String clickType, String tripId,
                                              String cardType, long stayTime,
                                              String pattern, String orderId, boolean isForeground) {
        reportChargePopupClick(naviType, clickType, tripId,
                cardType, stayTime,
                pattern, orderId, isForeground, "", -1, 1, -1);
    }


    /**
     * status is sent under refer, the same key the navi switch event uses for its refer argument.
     */
    public static void reportLightNaviSwitch(String passengerId, String pattern, int status,
                                             int startType, String orderId, int step) {
        EventTracker.event("pub_map_selfdriving_innavi_lightnavi_sw")
                .param("passenger_id", passengerId)
                .param("pattern", pattern).param("refer", status)
                .param("start_type", startType).param("tripid", orderId)
                .param("trip_step", step).send();
    }

    public static void reportChargePopupSwitch(String passengerId, String naviType,
                                               String tripId) {
        EventTracker.event("pub_map_selfdriving_innavi_chargepopup_sw")
                .param("passenger_id", passengerId)
                .param("navi_type", naviType).param("tripid", tripId).send();
    }

    /**
     * Drops the report when clickType is empty. passenger_id comes from the session's driver id
     * rather than an argument, and data is sent as card_type. The built event is described in the
     * log after sending.
     */
    public static void reportChargePopupClick(String naviType, String clickType, String tripId, String data,
                                              long stayTime, String pattern, String orderId, boolean isForeground, String eventId, int orderStatus, int toMethodType, int avoidJamType) {
        if (TextUtils.isEmpty(clickType)) {
            return;
        }
        EventTracker.EventBuilder eventBuilder = EventTracker.event("pub_map_selfdriving_innavi_chargepopup_ck")
                .param("passenger_id", UserSession.getInstance().getDriverId())
                .param("navi_type", naviType).param("click_type", clickType)
                .param("card_type", data).param("stay_time", stayTime)
                .param("tripid", tripId).param("pattern", pattern)
                .param("order_id", orderId)
                .param("show_type", isForeground ? "foreground" : "background")
                .param("trigger_timing", toMethodType);
        if (!TextUtils.isEmpty(eventId)) {
            eventBuilder.param("event_id", eventId);
        }
        // Any status of 0 or above is sent; -1, as passed by the shorter overload, leaves
        // type_status out.
        if (orderStatus > -1) {
            eventBuilder.param("type_status", orderStatus);
        }
        // Attached only for the avoidjam card: data "avoidjam" with avoidJamType 2 adds
        // avoidjam_type 2 and logs it.
        if (TextUtils.equals(data, "avoidjam")) {
            Logger2.log("Omage", "clickFastRoadView: avoidJamType = " + avoidJamType);
            eventBuilder.param("avoidjam_type", avoidJamType);
        }
        eventBuilder.send();
        Logger2.log("Omage", "pub_map_selfdriving_innavi_chargepopup_ck : " + eventBuilder.describe());

    }

    /**
     * Collapses stage to two values: 1 stays 1, and anything else, such as 0 or 3, becomes 2,
     * while the log keeps the raw stage.
     */
    public static void reportNaviEndSlide(String orderId, int stage, int status) {
        int orderStage = 2;
        if (stage == 1) {
            orderStage = 1;
        }
        Logger2.log("DidiNaviOmegaReport", "naviTouchToCloseOfEndSlide, oid:" + orderId + ", os:" + stage + ", stu:" + status);
        EventTracker.event("map_d_localnavi_end_sd").param("order_id", orderId).param("order_stage", orderStage).param("status", status).send();
    }

    public static void reportSpeedSwitchClick(String passengerId, String pattern, String naviType,
                                              String tripId) {
        EventTracker.event("pub_map_selfdriving_innavi_speedswitch_ck")
                .param("passenger_id", passengerId)
                .param("pattern", pattern).param("navi_type", naviType)
                .param("tripid", tripId).send();
    }

    public static void reportFullViewClick(String passengerId, String pattern, String naviType) {
        EventTracker.event("pub_map_selfdriving_innavi_fullview_ck")
                .param("passenger_id", passengerId)
                .param("pattern", pattern).param("navi_type", naviType)
                .send();
    }

    public static void reportSpeedInfoSwitch(String passengerId, String naviType, int informationType, String tripId) {
        EventTracker.event("pub_map_selfdriving_innavi_speedinformation_sw")
                .param("passenger_id", passengerId)
                .param("navi_type", naviType).param("information_type", informationType)
                .param("tripid", tripId).send();
    }

    public static void reportRefreshClick(String passengerId, String pattern) {
        EventTracker.event("pub_map_selfdriving_innavi_refresh_ck")
                .param("passenger_id", passengerId)
                .param("pattern", pattern).send();
    }

    public static void reportElectronicEyeSwitch(String passengerId) {
        EventTracker.event("pub_map_selfdriving_innavi_electroniceye_sw")
                .param("passenger_id", passengerId)
                .send();
    }

    public static void reportStopNaviClick(String passengerId) {
        EventTracker.event("pub_map_selfdriving_stopnavi_ck")
                .param("passenger_id", passengerId)
                .send();
    }

    public static void reportSetupSwitch(String passengerId, String pattern) {
        EventTracker.event("pub_map_selfdriving_innavi_setup_sw")
                .param("passenger_id", passengerId)
                .param("pattern", pattern).send();
    }

    /**
     * The enter and exit events use trip_id with an underscore, unlike the tripid key of the
     * in-navigation events.
     */
    public static void reportHorizEnter(String passengerId, String tripId) {
        EventTracker.event("pub_selfdriving_navi_horiz_en")
                .param("passenger_id", passengerId)
                .param("trip_id", tripId).send();
    }

    public static void reportHorizExit(String passengerId, String tripId) {
        EventTracker.event("pub_selfdriving_navi_horiz_ex")
                .param("passenger_id", passengerId)
                .param("trip_id", tripId).send();
    }

    /**
     * remainDistance and remainTime are sent as remain_dist and remain_time alongside trip step
     * and way.
     */
    public static void reportCompleteNavi(String passengerId, String pattern,
                                          String naviType, String way, String tripId,
                                          int tripStep, int remainDistance, int remainTime) {
        EventTracker.event("pub_map_selfdriving_innavi_completenavi")
                .param("passenger_id", passengerId)
                .param("pattern", pattern).param("navi_type", naviType)
                .param("tripid", tripId).param("way", way).param("trip_step", tripStep)
                .param("remain_dist", remainDistance).param("remain_time", remainTime).send();
    }

    /**
     * Compares the current and best routes of a dynamic route offer; if either is null, only a log
     * line is written. route_type is 1 when the current eta exceeds the best by more than 180, and
     * 2 otherwise. Etas of 900 and 600 differ by 300 and give 1, while 700 and 600 differ by 100
     * and give 2; a negative difference also gives 2.
     */
    public static void reportDynamicRouteClick(String orderId, int routeStatus,
                                               DynamicRouteListener.RouteSimpleInfo currentRouteInfo,
                                               DynamicRouteListener.RouteSimpleInfo bestRouteInfo) {
        if (currentRouteInfo == null || bestRouteInfo == null) {
            Logger2.log("clickDynamicRouteView", "route info is null");
            return;
        }
        int type = 1;
        long eta = currentRouteInfo.eta - bestRouteInfo.eta;
        if (eta <= 180) {
            type = 2;
        }
        EventTracker.event("map_wyc_avoid_jam_carshare_ck")
                .param("pub_city_id", UserSession.getInstance().getCityId())
                .param("pub_driver_id", UserSession.getInstance().getDriverId())
                .param("order_id", orderId)
                .param("pub_diia_triggertime", System.currentTimeMillis())
                .param("travel_id", UserSession.getInstance().getTravelId())
                .param("is_route_click", routeStatus)
                .param("old_route_distance", currentRouteInfo.eda)
                .param("new_route_distance", bestRouteInfo.eda)
                .param("old_route_eta", currentRouteInfo.eta)
                .param("new_route_eta", bestRouteInfo.eta)
                .param("route_type", type)
                .send();
    }
}
