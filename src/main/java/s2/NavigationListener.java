/*
 * Receives navigation events as callbacks, covering start, pause, end, reroute, route attachment,
 * progress and remaining distance, step changes, speed, traffic and map element updates, and also
 * exposes methods that return data or take settings, such as getRouteIndexes, submitData,
 * encodePayload, setMissionListener and setVoiceEnabled.
 */
package s2;

import navigation.AttachResult;
import navigation.NaviRouteType;

import com.didi.hawaii.basic.DisPlayType;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.NaviMissionListener;

import java.util.ArrayList;

/**
 * 导航事件监听
 */
public interface NavigationListener {
    void onQuanoTorEvent(e3.QuanoTorEventInfo events);

    void onRouteEvent(int event, c3.RouteEventNote note);

    /**
     * status must be one of the int values allowed by the DisPlayType.StatusType annotation.
     */
    void onMapElementStatus(m4.MapElementGroup elementGroup, @DisPlayType.StatusType int status);

    void onSpeedInfo(NavSpeedInfo speedInfo);

    void onNaviStart();

    void onRouteAttached(AttachResult transition, NaviRouteType type, boolean deviated);

    void onProgressChanged(int meters);

    void onReroute();

    void onLinkInfoUpdated(ArrayList<DidiMapExt.MJOLinkInfo> list);

    void onTrafficEvent(TrafficEventRoutePoint point);

    void onRemainingChanged(int distance);

    void onStepChanged(int index);

    int[] getRouteIndexes();

    void setMissionListener(NaviMissionListener.MissionCallback missionListener);

    /**
     * Returns a boolean outcome; the timeout and compress flag travel with the key and bytes.
     */
    boolean submitData(String key, byte[] data, int timeout, boolean compress);

    void onAttachUpdated(AttachResult transition);

    void onNaviEnd();

    void onNaviPause();

    byte[] encodePayload(byte[] raw);

    void setVoiceEnabled(boolean enabled);
}
