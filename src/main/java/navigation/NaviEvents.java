/*
 * Declares the callbacks a navigation engine listener implements. Nearly all of them return void,
 * so an implementer only reacts. There are no default methods, so every implementer must define
 * every callback. The nested Listener takes state, status and warning codes as bare ints.
 */
package navigation;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TrafficCauseInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Navigation events the engine reports (NaviEventsAdapter answers each with nothing); the
 * Listener is told how location and navigation status change.
 */
public interface NaviEvents {
    /**
     * The only callback here that returns a value: an int that the implementer works out from
     * priorityParam.
     */
    int getPriority(navimodel.PriorityParam priorityParam);

    void onStart();

    void onSetTrafficEvent(List<Long> eventIds);

    void onTagChanged(navimodel.TagInfo tagInfo, int sign_type);

    void onQuanoTorEvent(quanotor.QuanoTorEvent event);

    void onFinish();

    void onDestinationNear();

    void onArrive();

    void onRecalcStart();

    void onLoadStart();

    void onReroute();

    void onDataReady(routemodel.NaviEventInfo naviEventInfo);

    void onJsonReady(com.didi.navi.outer.json.sevenvcclib_2 jsonInfo);

    void onRoutesUpdated(String naviTag, List<RouteInfo2> routeInfoList, int curRouteIndex);

    void onRouteChanged(boolean isYaw, naviroute.NaviRoute route);

    void onRouteTrafficChanged(naviroute.NaviRoute curRoute, boolean isHighway);

    void onRoutePath(String naviTag, ArrayList<Integer> trafficStatus, ArrayList<LatLng> latLngList);

    void onRouteSegments(String naviTag, ArrayList<Integer> curSegIndexList, ArrayList<Integer> spanIndexList);

    void onRoutePoints(ArrayList<Integer> trafficStatus, ArrayList<LatLng> latLngList);

    void onSegmentsChanged(ArrayList<Integer> segList, ArrayList<Integer> trafficEventList);

    void onIntersectionsUpdate(String naviTag, ArrayList<CameraDescriptor> intersectionList);

    void onTrafficCause(TrafficCauseInfo trafficCauseInfo);

    void onDistanceUpdate(long distance);

    void onLaneInfo(LaneDescriptor naviLaneDescriptor);

    void onLaneUpdate(String naviTag, LaneDescriptor laneDescriptor);

    void onLaneDetail(int eventType, LaneDescriptor laneDetailInfo);

    void onTrafficEvents(boolean isCarEvent, int eventType, List<CameraDescriptor> events);

    void onExploreCameraEvent(ArrayList<CameraDescriptor> exploreCameraEvents);

    void onCameraInfo(navimodel.CameraInfo jcameraInfo);

    void onMuteChanged(boolean silence);

    void onNightModeChanged(boolean modeFlag);

    void onVolumeChanged(int volume);

    void onTip(String tip);

    void onHint();

    void onTimeout(long time, String msg);

    void onTextNotice(String text);

    void onSpanChanged(boolean isInSpan);

    void onVoiceText(String voiceText);

    void onTrafficSection(int index, NavTrafficSection section);

    void onGuideStart();

    void onGuideStop();

    void onProgress(int index);

    void onPause();

    void onResume();

    void onNotice(int type, String msg);

    /**
     * Receives each position as a LatLng, the same type NavigationGlobal.setCurrentLocation
     * accepts for the process-wide location.
     */
    void onLocationChanged(LatLng latLng);

    void onTtsText(String ttsText);

    void onEnterTunnel();

    void onBackground();

    void onForeground();

    void onBubbleReady(@Nullable String tag, @Nullable Drawable icon);

    void onBubbleClear();

    void onBubbleClick(@NonNull ClickBlockBubbleParam param);

    void onLaneGuide(boolean is, navimodel.LaneGuideInfo laneInfo);

    void onLightChanged(boolean on);

    void onSoundToggle(boolean sound);

    void onCodeReceived(String errorCode, int type);

    void onCameraAlert(CameraDescriptor cameraInfo);

    void onVoiceLost(NavLostVoicesInfo lostVoiceInfo);

    void onRerouteStart();

    void onSpeedInfo(NavSpeedInfo navSpeedInfo);

    void onServiceAreas(ArrayList<NavHighwayFacility> serviceAreas);

    void onArrivedInfo(NavArrivedEventBackInfo arrivedInfo);

    void onZoomChanged();

    void onOverview();

    void onRouteLock(boolean isLock);

    void onElapsedChanged();

    void onTollChanged(boolean isToll);

    void onTrafficResult(NavigationTrafficResult naviTrafficResult);

    void onRoadName(String name);

    void onSpeedLimit();

    void onNumberUpdate(String id, int num);

    void onAddressUpdate(String address);

    void onPriorityChanged(int type);

    void onFollowStart();

    void onSegmentsReady(@Nullable NavTrafficSectionSegments segments);

    void onIconReady(String id, Drawable icon);

    void onHighwayFacilities(ArrayList<NavHighwayFacility> list);

    void onBadgeReady(String name, Drawable modeFlag, int balance);

    void onRouteProgress(RouteProgress progress);

    void onArrivedNotice(String notice, NavArrivedEventBackInfo arrivedBackInfo);

    void onDriverYaw(DriverYawReason reason);

    void onHighwayEnter();

    void onCameraToggle(boolean b);

    void onStreetView(StreetViewOfDest streetViewOfDest);

    /**
     * Takes a string, a byte array and a boolean in one call. The array is passed by reference, so
     * any change the receiver makes to it is seen by the caller.
     */
    void onExtraData(String data, byte[] bytes, boolean b);

    void onStatusUpdate(String tag, int status);

    void onMuteVoice(boolean isMute);

    void onRouteList(List<naviroute.NaviRoute> list);

    void onFlagToggle(boolean b);

    void onCrossing();

    void onParallelRoad(ParallelRoadInfo info);

    /**
     * EventData and EventHandler declare no members, so an implementation learns nothing from them
     * beyond their runtime type.
     */
    void onCustomEvent(String name, EventData data, EventHandler handler);

    void onMessage(String key, boolean value);

    void onKeyValue(String key, String value);

    /**
     * timestamps is a long[] passed by reference, and the signature fixes no length for it.
     */
    void onTimestamps(String tag, int type, long[] timestamps);


    /** The time span of one link of a route; -1 durations when the route has none for it. */
    interface Item {
        boolean isUnset();

        int getDuration();

        int getStartTime();

        int getEndTime();
    }

    /**
     * Outcome of a route request: onStart once the request is sent, then onResult once with the
     * routes, or null and the error text.
     */
    interface RouteCallback {
        void onStart();

        /**
         * extra is typed Object, so a receiver must check and cast it to whatever it expects.
         */
        void onResult(ArrayList<RouteInfo2> routes, String errMsg, Object extra);
    }

    /**
     * Three calls that each take an int and return nothing. The state, status and warning type
     * carry meaning only by agreement between caller and implementer.
     */
    interface Listener {
        void onStateChanged(int state);

        void setNaviStatus(int status);

        void notifyWarning(int type, String message);
    }
}
