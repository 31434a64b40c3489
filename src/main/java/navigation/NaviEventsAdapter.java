/*
 * Gives every NaviEvents callback a do-nothing body, so a listener can extend this class and
 * override only the events it needs. Each method except getPriority has an empty body and ignores
 * its arguments, so none of them reads, stores or null-checks what it receives, and calling them
 * in any order has no effect. getPriority returns a fixed 0. The class keeps no fields, so any
 * state a listener needs comes from its subclass.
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

public class NaviEventsAdapter implements NaviEvents {

    /**
     * Returns 0 whatever priorityParam holds, and the argument is never read, so a null here
     * cannot fail; a subclass overrides this to report a different value.
     */
    @Override
    public int getPriority(navimodel.PriorityParam priorityParam) {
        return 0;
    }

    /**
     * Like onFinish, onArrive and the other lifecycle hooks below, this does nothing, so a
     * subclass that skips it silently ignores that stage.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onSetTrafficEvent(List<Long> eventIds) {

    }

    @Override
    public void onTagChanged(navimodel.TagInfo tagInfo, int sign_type) {

    }

    @Override
    public void onQuanoTorEvent(quanotor.QuanoTorEvent event) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onDestinationNear() {

    }

    @Override
    public void onArrive() {

    }

    @Override
    public void onRecalcStart() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onReroute() {

    }

    /**
     * Arguments of the data callbacks, such as this NaviEventInfo or the JSON object below, are
     * dropped without being read, so passing null cannot fail in the default.
     */
    @Override
    public void onDataReady(routemodel.NaviEventInfo naviEventInfo) {

    }

    @Override
    public void onJsonReady(com.didi.navi.outer.json.sevenvcclib_2 jsonInfo) {

    }

    /**
     * curRouteIndex is not checked against routeInfoList; an override that indexes the list must
     * itself handle an empty list or an index outside 0 to size minus one.
     */
    @Override
    public void onRoutesUpdated(String naviTag, List<RouteInfo2> routeInfoList, int curRouteIndex) {

    }

    @Override
    public void onRouteChanged(boolean isYaw, naviroute.NaviRoute route) {

    }

    @Override
    public void onRouteTrafficChanged(naviroute.NaviRoute curRoute, boolean isHighway) {

    }

    /**
     * trafficStatus and latLngList arrive as separate lists with no length check here, so an
     * override that pairs them by position must handle lists of unequal size.
     */
    @Override
    public void onRoutePath(String naviTag, ArrayList<Integer> trafficStatus, ArrayList<LatLng> latLngList) {

    }

    @Override
    public void onRouteSegments(String naviTag, ArrayList<Integer> curSegIndexList, ArrayList<Integer> spanIndexList) {

    }

    @Override
    public void onRoutePoints(ArrayList<Integer> trafficStatus, ArrayList<LatLng> latLngList) {

    }

    @Override
    public void onSegmentsChanged(ArrayList<Integer> segList, ArrayList<Integer> trafficEventList) {

    }

    @Override
    public void onIntersectionsUpdate(String naviTag, ArrayList<CameraDescriptor> intersectionList) {

    }

    @Override
    public void onTrafficCause(TrafficCauseInfo trafficCauseInfo) {

    }

    @Override
    public void onDistanceUpdate(long distance) {

    }

    /**
     * The LaneDescriptor given to this and the next two lane callbacks has public mutable fields;
     * the default neither reads nor changes them.
     */
    @Override
    public void onLaneInfo(LaneDescriptor naviLaneDescriptor) {

    }

    @Override
    public void onLaneUpdate(String naviTag, LaneDescriptor laneDescriptor) {

    }

    @Override
    public void onLaneDetail(int eventType, LaneDescriptor laneDetailInfo) {

    }

    /**
     * isCarEvent and eventType are ignored, so the default makes no distinction between kinds of
     * event.
     */
    @Override
    public void onTrafficEvents(boolean isCarEvent, int eventType, List<CameraDescriptor> events) {

    }

    @Override
    public void onExploreCameraEvent(ArrayList<CameraDescriptor> exploreCameraEvents) {

    }

    @Override
    public void onCameraInfo(navimodel.CameraInfo jcameraInfo) {

    }

    @Override
    public void onMuteChanged(boolean silence) {

    }

    @Override
    public void onNightModeChanged(boolean modeFlag) {

    }

    @Override
    public void onVolumeChanged(int volume) {

    }

    @Override
    public void onTip(String tip) {
    }

    @Override
    public void onHint() {

    }

    @Override
    public void onTimeout(long time, String msg) {

    }

    @Override
    public void onTextNotice(String text) {

    }

    @Override
    public void onSpanChanged(boolean isInSpan) {

    }

    @Override
    public void onVoiceText(String voiceText) {

    }

    @Override
    public void onTrafficSection(int index, NavTrafficSection section) {

    }

    @Override
    public void onGuideStart() {

    }

    @Override
    public void onGuideStop() {

    }

    @Override
    public void onProgress(int index) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onNotice(int type, String msg) {

    }

    @Override
    public void onLocationChanged(LatLng latLng) {

    }

    @Override
    public void onTtsText(String ttsText) {

    }

    /**
     * onEnterTunnel, onBackground and onForeground are separate no-ops; overriding one leaves the
     * others doing nothing.
     */
    @Override
    public void onEnterTunnel() {

    }
    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {

    }

    @Override
    public void onBubbleReady(@Nullable String tag, @Nullable Drawable icon) {

    }
    @Override
    public void onBubbleClear() {

    }

    @Override
    public void onBubbleClick(@NonNull ClickBlockBubbleParam param) {

    }

    @Override
    public void onLaneGuide(boolean is, navimodel.LaneGuideInfo laneInfo) {

    }

    @Override
    public void onLightChanged(boolean on) {

    }

    @Override
    public void onSoundToggle(boolean sound) {

    }

    @Override
    public void onCodeReceived(String errorCode, int type) {

    }

    @Override
    public void onCameraAlert(CameraDescriptor cameraInfo) {

    }

    @Override
    public void onVoiceLost(NavLostVoicesInfo lostVoiceInfo) {

    }

    @Override
    public void onRerouteStart() {

    }

    @Override
    public void onSpeedInfo(NavSpeedInfo navSpeedInfo) {

    }

    @Override
    public void onServiceAreas(ArrayList<NavHighwayFacility> serviceAreas) {

    }

    @Override
    public void onArrivedInfo(NavArrivedEventBackInfo arrivedInfo) {

    }

    @Override
    public void onZoomChanged() {

    }

    @Override
    public void onOverview() {

    }

    @Override
    public void onRouteLock(boolean isLock) {

    }

    @Override
    public void onElapsedChanged() {

    }

    @Override
    public void onTollChanged(boolean isToll) {

    }

    @Override
    public void onTrafficResult(NavigationTrafficResult naviTrafficResult) {

    }

    @Override
    public void onRoadName(String name) {

    }

    @Override
    public void onSpeedLimit() {

    }

    @Override
    public void onNumberUpdate(String id, int num) {

    }

    @Override
    public void onAddressUpdate(String address) {

    }

    @Override
    public void onPriorityChanged(int type) {

    }

    @Override
    public void onFollowStart() {

    }

    @Override
    public void onSegmentsReady(@Nullable NavTrafficSectionSegments segments) {

    }

    @Override
    public void onIconReady(String id, Drawable icon) {

    }

    @Override
    public void onHighwayFacilities(ArrayList<NavHighwayFacility> list) {

    }

    @Override
    public void onBadgeReady(String name, Drawable modeFlag, int balance) {

    }

    @Override
    public void onRouteProgress(RouteProgress progress) {

    }

    @Override
    public void onArrivedNotice(String notice, NavArrivedEventBackInfo arrivedBackInfo) {

    }

    @Override
    public void onDriverYaw(DriverYawReason reason) {

    }

    @Override
    public void onHighwayEnter() {

    }

    @Override
    public void onCameraToggle(boolean b) {

    }

    @Override
    public void onStreetView(StreetViewOfDest streetViewOfDest) {

    }

    /**
     * The default neither copies nor keeps bytes, so an override that stores the array shares it
     * with the caller unless it copies it first.
     */
    @Override
    public void onExtraData(String data, byte[] bytes, boolean b) {

    }

    @Override
    public void onStatusUpdate(String tag, int status) {

    }

    @Override
    public void onMuteVoice(boolean isMute) {

    }


    @Override
    public void onRouteList(List<naviroute.NaviRoute> list) {

    }

    @Override
    public void onFlagToggle(boolean b) {

    }

    @Override
    public void onCrossing() {

    }

    @Override
    public void onParallelRoad(ParallelRoadInfo info) {

    }

    /**
     * handler is never invoked here, so a listener that does not override this makes no call on
     * it.
     */
    @Override
    public void onCustomEvent(String name, EventData data, EventHandler handler) {

    }

    @Override
    public void onMessage(String key, boolean value) {

    }

    @Override
    public void onKeyValue(String key, String value) {

    }

    /**
     * The default reads no element of timestamps, so a null or empty array is accepted without
     * error.
     */
    @Override
    public void onTimestamps(String tag, int type, long[] timestamps) {

    }

}
