/*
 * Sends map navigation screen events for recommended pickup points, nearby icons and red packets
 * to EventTracker. Each method builds one named event, adds string params in a chain and sends it
 * with track(). Methods that include a driver id get it from getDriverId.
 */
package app.navi2;

import com.didi.nav.driving.sdk.params.DrivingParams;
import navi.util.EventTracker;
import app.driverapi.AppInfoProvider;

public class NaviHmiTracker {
    /**
     * 显示推荐上车点
     */
    public static void showRecPoi(String type) {
        EventTracker.event("map_navi_hmi_recpoi_sw")
                .param("driverid", getDriverId())
                .param("recpoi", type)
                .track();
    }

    public static String getDriverId() {
        // getAppInfo() may return null, so the next line falls back to an empty string and the
        // event still carries a driver id param.
        AppInfoProvider accountProcessor = DrivingParams.get().getAppInfo();
        return accountProcessor != null ? accountProcessor.getUserId() : "";
    }

    public static void showAroundIcon(String type) {
        // The key here is "driver_id", while the pickup point events use "driverid"; each event
        // keeps its own key.
        EventTracker.event("map_navi_hmi_around_icon_ck")
                .param("icon_type", type)
                .param("driver_id", getDriverId())
                .track();
    }

    /**
     * 展示红包
     */
    public static void showRedPacket(String planId, String fenceId) {
        // Red packet events carry no driver id, and planId is sent under "taskid".
        EventTracker.event("map_navi_hmi_redpacket_sw")
                .param("taskid", planId)
                .param("fenceid", fenceId)
                .track();
    }



    /**
     * 点击红包
     */
    public static void clickRedPacket(String planId, String fenceId) {
        EventTracker.event("map_navi_hmi_redpacket_ck")
                .param("taskid", planId)
                .param("fenceid", fenceId)
                .track();
    }


    /**
     * 点击推荐上车点
     */
    public static void clickRecPoi(String type) {
        EventTracker.event("map_navi_hmi_recpoi_ck")
                .param("driverid", getDriverId())
                .param("recpoi", type)
                .track();
    }
}
