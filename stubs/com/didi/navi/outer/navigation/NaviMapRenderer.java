// Stand-in for the navigation SDK's map view (map renderer, not rebuilt): draws on the DidiMapExt stand-in (a shown route as a line through the navigation points set on it) and keeps the car position, route visibility and the location and camera modes set on it.
package com.didi.navi.outer.navigation;

import android.graphics.PointF;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import camera.overlay.NaviMapView;
import camera.overlay.NaviRouteInfo;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.CarIcon;
import com.didi.map.outer.model.DestAoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.OverviewPoint;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.RouteMarker;
import com.didi.map.outer.model.RouteRect;
import com.didi.map.outer.model.sevenmihyhp_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import m3.CameraController;
import navigation.AttachResult;
import navigation.LocationInfo2;
import z2.NavModels;

public class NaviMapRenderer implements NaviMapView {
    private DidiMapExt map;
    private LatLng carPosition;
    private boolean routeVisible;
    private List<LatLng> naviPoints = new ArrayList<>();
    private sevenmihyhp_2 routeLine;
    private boolean cameraLocked;
    private boolean tunnelMode;
    private boolean readyFlag;
    private boolean trafficStyle;
    private int locationMode;
    private int mapMode = MODE_CRUISE;

    /** A navigation view drawing on this map. */
    public NaviMapRenderer(DidiMapExt map) {
        this.map = map;
    }

    public int getLocationMode() { return locationMode; }

    @Override public void setMapType(int mode) { mapMode = mode; }
    @Override public void setCarMargin(int marginLeft, int marginTop, int marginRight, int marginBottom) { }
    @Override public void removeFromMap() { clearRoute(); }
    @Override public LatLng getRouteCenter() { return null; }
    @Override public void showRouteBubbles(boolean showBubble, LableMarkerManager.BubblesSwitch bubblesSwitch) { }
    @Override public void restoreAutoFollow(boolean clearQuit) { }
    @Override public void restore3D(boolean clearQuit) { }
    @Override public void restoreCarLock(boolean clearQuit) { }
    @Override public void zoomIn() { }
    @Override public void zoomOut() { }
    @Override public boolean isPreviewing() { return false; }
    @Override public void exitRoutePreview() { }
    @Override public DidiMap getSynoNix() { return map; }
    @Override public void setDestAoiVisible(boolean visible) { }
    @Override public void setExpectedRoute(long routeID) { }
    @Override public void setDestBubbles(boolean show, LableMarkerManager.BubblesSwitch bubblesSwitch) { }
    @Override public void setZoomControlVisible(boolean visible) { }
    @Override public void setCarTrailVisible(boolean visible) { }
    @Override public void hideGuidePanel() { }
    @Override public void showRoadNameOnly() { }
    @Override public void setGuideInfo(NaviPoi poi, String distance) { }
    @Override public void updateDefaultPosition(LatLng latlng, float angle) { }
    @Override public boolean isNaviStarted() { return mapMode == MODE_NAVI; }
    @Override public void setGuidelineDest(LatLng startPoint) { }
    @Override public void setLandScapeView(boolean isLandscape) { }
    @Override public void setNaviSize(int naviWidth, int naviHeight) { }
    @Override public CameraPosition getCameraPosition() { return null; }
    @Override public void setBikeStyle(boolean bikeStyle) { }
    @Override public void setRouteLabel(boolean useHawaiiLabel) { }
    @Override public void setSkeleton(boolean isSkeleton) { }
    @Override public RouteRect getRouteRect() { return null; }
    @Override public void setNaviFixingProportion(float feedWidthProportion, float feedHeightProportion) { }
    @Override public void setTrafficGuideIconState(boolean showTrafficGuideIcon) { }
    @Override public void setNaviPanelVisible(boolean showNaviPannel) { }
    @Override public RouteMarker addNaviRoute(NaviRouteInfo routeInfo ,boolean showMarker) { return null; }
    @Override public void setRouteColor(int color) { }
    @Override public void setTrafficGuideBarn(double steerRadian, PointF centerS, PointF terninalV, double delta) { }
    @Override public void clearAllMarkers() { }
    @Override public void setSingleButtonVisible(boolean showSingleButton) { }
    @Override public boolean isValidPoint(LatLng original) { return false; }
    @Override public void setMapVisibility(boolean enabled) { }
    @Override public void setCoTrack(boolean coTrack) { }
    @Override public void setTrackMerge(boolean coTrack) { }
    @Override public void updateLocation(LocationInfo2 locationInfo) { carPosition = new LatLng(locationInfo.latitude, locationInfo.longitude); }
    @Override public void showCenterCarMarker() { }
    @Override public void stopAutoZoom(boolean resetAngle) { }
    @Override public void set3D(boolean the3D) { }
    @Override public LatLng getCarPosition() { return carPosition; }
    @Override public LatLng getMatchedPoint() { return null; }
    /** No panel of this view covers the map. */
    @Override public List<Rect> getCollideRects() { return new ArrayList<>(); }
    @Override public boolean isRouteVisible() { return routeVisible; }
    @Override public com.didi.map.base.bubble.BubbleManager getBubbleManager() { return map == null ? null : map.A1(); }
    @Override public void onAttachResult(AttachResult ppl) { }
    @Override public void setRouteProxyEnabled(boolean isEnabled) { }
    @Override public void clearCarMarker() { }
    @Override public void setCarMarkerZIndex(float zIndex) { }
    @Override public void setCarAnchor(float anchorX, float anchorY) { }
    @Override public void setMapListener(DidiMap.MapListener mapListener) { }
    @Override public void setZoomLevel(int zoomLevel) { }
    @Override public void setElementsInDestBestView(Map<OverviewPoint, Integer> ppl, boolean gather) { }
    @Override public void setOverviewMarkersVisible(boolean top) { }
    @Override public void setNavigationLineWidth(int navWid) { }
    @Override public void setMarkerZOrder(boolean zOrder) { }
    @Override public void updateTips(List<NavModels.Tip> tips) { }
    @Override public void setCarMarkerBitmap(CarIcon carIcon) { }
    @Override public LatLng[] getCarScreenPoints() { return null; }
    @Override public void showAllRoutes(List<LatLng> currentLink, List<OverviewPoint> markers, int firstRouteIndex) { }
    @Override public List<OverviewPoint> getRouteMarkers() { return null; }
    @Override public boolean setVibrateLevel(int vibrateLevel) { return false; }
    @Override public void showRoutePreview() { }
    /** Shows the route as a line through the navigation points, in place of the line shown before. */
    @Override public void showRoute(long routeId, long labelId, int status) {
        clearRoute();
        routeLine = map.j0(new PolylineOptions().o(naviPoints));
        routeVisible = true;
    }
    @Override public void setBubbleVisible(boolean visible) { }
    @Override public void showOverviewPreview() { }
    @Override public void showStartPoint() { }
    @Override public void setViewBounds(List<DidiMap.ViewBounds> viewBoundsList, Rect rect) { }
    @Override public int getNaviBarHight() { return 0; }
    @Override public void setCameraLocked(boolean locked) { cameraLocked = locked; }
    @Override public void setVrMaster(boolean isVrMaster) { }
    @Override public void onLocationChanged(LocationInfo2 l) { carPosition = new LatLng(l.latitude, l.longitude); }
    @Override public void updatePanelLayout(boolean landScape, boolean otherPanelShowing) { }
    @Override public void setNaviMissionListener(NaviMissionListener listener) { }
    @Override public void selectRouteSection(long routeId ,int index) { }
    @Override public void hideAvoidJamSelectRouteScene() { }
    @Override public void attachMap(DidiMap synoNix, boolean showCompass) { map = (DidiMapExt) synoNix; }
    @Override public void showActBubble(long routeId, long actBubbleId) { }
    @Override public void onDestroy() { }
    @Override public CameraController getCameraController() { return null; }
    @Override public void highLightAvoidJamMapLine(long routeId) { }
    @Override public boolean isFullScreen() { return false; }
    @Override public void hideLabels() { }
    @Override public void pauseNavi() { }
    @Override public void updateNaviRoute(NaviRouteInfo routeInfo, boolean use, boolean showMarker) { }
    @Override public void setRouteMarkerVisible(boolean showMarker) { }
    @Override public void naviMissionDialogShow(long time) { }
    @Override public LatLngBounds getRouteBounds(List<LatLng> current) { return null; }
    @Override public void setTrafficLightVisible(boolean visible) { }
    @Override public void setScaleBarVisible(boolean visible) { }
    @Override public void setFollowCar(boolean follow) { }
    @Override public void setTrafficBarVisible(boolean visible) { }
    @Override public boolean isCarMarkerVisible() { return false; }
    @Override public void resetMapView() { }
    @Override public void setControlsVisible(boolean visible) { }
    @Override public void stopAnimation() { }
    @Override public void resetRouteView() { }
    @Override public void setTrafficStyle(boolean trafficStyle) { this.trafficStyle = trafficStyle; }
    @Override public void showCustomOverview(List<LatLng> routePoints, List<OverviewPoint> selectedPoi) { }
    @Override public void setRouteNameVisible(boolean visible) { }
    @Override public void changeToRoutPreviewMode() { }
    @Override public void naviMissionDialogDisMiss() { }
    @Override public void resetNaviLineMarker() { }
    @Override public void notifyTrafficDialogShow(long delayTime, boolean showActOnceBubble) { }
    @Override public void stopNavi() { mapMode = MODE_CRUISE; }
    @Override public boolean isOverviewShown() { return false; }
    @Override public void setInputIgnored(boolean ignored) { }
    @Override public void setPanelVisible(boolean visible) { }
    @Override public int getMapMode() { return mapMode; }
    @Override public void setUseDefaultRes(boolean useDefaultRes) { }
    @Override public void selectRoute(long routeID) { }
    @Override public void setDestAoiId(String aoiID) { }
    @Override public void setNavigationLineMargin3DOffset(int left, int top, int right, int bottom) { }
    @Override public void setUseRear(boolean useRear) { }
    @Override public void setNaviPoints(List<LatLng> points) { naviPoints = new ArrayList<>(points); }
    @Override public boolean isMapReady() { return map != null; }
    @Override public void setUseCache(boolean useCache) { }
    @Override public void setNaviFixingProportion2D(float feedWidthProportion, float feedHeightProportion) { }
    @Override public void notifyBigShow(boolean fetchPlaced, float planXMax) { }
    @Override public void showAvoidJamRoutes(int originRouteId, List<NavRouteAvoidInterInfo> avoidRouteList) { }
    @Override public void setSimpleStyle(boolean simpleStyle) { }
    @Override public void updatePriteTiaIconState(long isActAvoidInterval, int remainDist, boolean inDest) { }
    @Override public void setDestinationAOI(DestAoi destAOI) { }
    @Override public void setSmartZoom(boolean smartZoom) { }
    @Override public void zoomToNaviRoute() { }
    @Override public void setCompassEnabled(boolean compassEnabled) { }
    @Override public void setNavigationLineMargin(int originLeft, int originTop, int right, int bottom) { }
    @Override public void setCarScale(float scaleRatio) { }
    @Override public void setRouteLineStyle(int routes, boolean isDriver) { }
    @Override public int getRouteCount() { return 0; }
    @Override public void zoomToLeftRoute(List<LatLng> depLatlngList, List<OverviewPoint> ppls) { }
    @Override public void zoomToLeftRoute2D() { }
    @Override public void zoomAndOverview(List<OverviewPoint> pts, int top, int bottom, int left, int right) { }
    @Override public void setMarkerBitmap(byte[] bitmap) { }
    @Override public void setTips(List<NavModels.Tip> tips) { }
    @Override public void setSynoNix(DidiMap synoNix) { map = (DidiMapExt) synoNix; }
    @Override public void setDestBound(LatLng destLatLng) { }
    @Override public void setAutoOverview(boolean enabled) { }
    @Override public void setGesturesEnabled(boolean enabled) { }
    @Override public void refreshMap() { }
    @Override public void resumeNavi() { }
    @Override public void clearRoute() {
        if (routeLine != null) {
            routeLine.sevenvpzbvqkxr();
            routeLine = null;
        }
        routeVisible = false;
    }
    @Override public void setCarVisible(boolean visible) { }
    @Override public void hideRouteBubbles() { }
    @Override public void showCarMarker() { }
    @Override public void setGuideLineVisible(boolean visible) { }
    @Override public void setStartMarkerVisible(boolean visible) { }
    @Override public void updateCarMarker() { }
    @Override public void setEndMarkerVisible(boolean visible) { }
    @Override public void removeRoute(long routeId) { }
    @Override public void setLabelsVisible(boolean visible) { }
    @Override public void resetCamera() { }
    @Override public void setNightMode(boolean night) { }
    @Override public void releaseResources() { }
    @Override public boolean isRouteShown() { return routeVisible; }
    @Override public boolean isCameraLocked() { return cameraLocked; }
    /** A segment of any type exists only on a shown route. */
    @Override public boolean isSegmentValid(int type) { return routeVisible; }
    @Override public void setTunnelMode(boolean tunnel) { tunnelMode = tunnel; }
    @Override public void setLocationMode(int mode) { locationMode = mode; }
    @Override public void setReadyFlag(boolean ready) { readyFlag = ready; }
}

