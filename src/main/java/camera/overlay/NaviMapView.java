/*
 * Declares the contract for a navigation map component. It covers switching among cruise, route,
 * navigation and preview modes, drawing, selecting and removing routes, and handling the car
 * marker, camera, bubbles, tips and panels. Callers hand it a DidiMap through attachMap or
 * setSynoNix, supply routes through addNaviRoute or updateNaviRoute, and push position data
 * through updateLocation, onLocationChanged and onAttachResult. The interface holds no state of
 * its own; all behaviour, call order and threading rules belong to implementations.
 */
package camera.overlay;

import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.alpha.maps.internal.LableMarkerManager;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.CameraPosition;
import com.didi.map.outer.model.CarIcon;
import com.didi.map.outer.model.DestAoi;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.OverviewPoint;
import com.didi.map.outer.model.RouteMarker;
import com.didi.map.outer.model.RouteRect;
import com.didi.navi.outer.navigation.NaviMissionListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import navigation.AttachResult;
import navigation.LocationInfo2;
import z2.NavModels;
import m3.CameraController;

/**
 * 导航地图组件
 */

public interface NaviMapView {

    /**
     * Interface fields are implicitly public static final, so every implementation and caller
     * shares this PNG file name as one constant.
     */
    String CAR_MARKER_ICON_NAME = "navi_marker_location_new.png";

    /**
     * 巡航模式
     */
    int MODE_CRUISE = 1;
    /**
     * 路线模式
     */
    int MODE_ROUTE = 2;
    /**
     * 导航模式
     */
    int MODE_NAVI = 3;
    /**
     * 路线预览模式
     */
    int MODE_PREVIEW = 4;
    /**
     * 默认最大级别
     */
    int MAX_ZOOM = 15;

    /**
     * The mode values declared above run from 1 for cruise to 4 for route preview. ModeType has
     * source retention and no elements, so it marks the parameter without listing the allowed
     * values.
     */
    void setMapType(@ModeType int mode);

    /**
     * Margins are given in left, top, right, bottom order, which setNavigationLineMargin and
     * setNavigationLineMargin3DOffset also use.
     */
    void setCarMargin(int marginLeft, int marginTop, int marginRight, int marginBottom);

    void removeFromMap();

    LatLng getRouteCenter();

    void showRouteBubbles(boolean showBubble, LableMarkerManager.BubblesSwitch bubblesSwitch);

    void restoreAutoFollow(boolean clearQuit);

    void restore3D(boolean clearQuit);

    void restoreCarLock(boolean clearQuit);

    void zoomIn();

    void zoomOut();

    boolean isPreviewing();

    void exitRoutePreview();

    /**
     * Returns the DidiMap handle held by the view. setSynoNix and attachMap are the two methods
     * that supply one, and attachMap also takes a compass flag.
     */
    DidiMap getSynoNix();

    void setDestAoiVisible(boolean visible);

    /**
     * Route ids are passed as long here, as in selectRoute, removeRoute, showRoute and
     * selectRouteSection. showAvoidJamRoutes is the one method that takes its original route id as
     * an int.
     */
    void setExpectedRoute(long routeID);

    void setDestBubbles(boolean show, LableMarkerManager.BubblesSwitch bubblesSwitch);

    void setZoomControlVisible(boolean visible);

    void setCarTrailVisible(boolean visible);

    void hideGuidePanel();

    void showRoadNameOnly();

    void setGuideInfo(NaviPoi poi, String distance);

    void updateDefaultPosition(LatLng latlng, float angle);

    boolean isNaviStarted();

    void setGuidelineDest(LatLng startPoint);

    void setLandScapeView(boolean isLandscape);

    void setNaviSize(int naviWidth, int naviHeight);

    CameraPosition getCameraPosition();

    void setBikeStyle(boolean bikeStyle);

    void setRouteLabel(boolean useHawaiiLabel);

    void setSkeleton(boolean isSkeleton);

    RouteRect getRouteRect();

    /**
     * setNaviFixingProportion2D takes the same width and height pair, so the 2D proportions are
     * set through a separate call.
     */
    void setNaviFixingProportion(float feedWidthProportion, float feedHeightProportion);

    void setTrafficGuideIconState(boolean showTrafficGuideIcon);

    void setNaviPanelVisible(boolean showNaviPannel);

    /**
     * Returns a RouteMarker for the added route. updateNaviRoute takes the same NaviRouteInfo plus
     * a use flag and returns nothing.
     */
    RouteMarker addNaviRoute(NaviRouteInfo routeInfo ,boolean showMarker);

    void setRouteColor(int color);

    void setTrafficGuideBarn(double steerRadian, PointF centerS, PointF terninalV, double delta);

    void clearAllMarkers();

    void setSingleButtonVisible(boolean showSingleButton);

    boolean isValidPoint(LatLng original);

    void setMapVisibility(boolean enabled);

    void setCoTrack(boolean coTrack);

    /**
     * The parameter shares the name coTrack with setCoTrack, but this is a separate method call.
     */
    void setTrackMerge(boolean coTrack);

    void updateLocation(LocationInfo2 locationInfo);

    void showCenterCarMarker();

    void stopAutoZoom(boolean resetAngle);

    void set3D(boolean the3D);

    /**
     * 获取车标的当前位置
     */
    LatLng getCarPosition();

    LatLng getMatchedPoint();

    List<Rect> getCollideRects();

    boolean isRouteVisible();

    com.didi.map.base.bubble.BubbleManager getBubbleManager();

    /**
     * Receives an AttachResult, while updateLocation and onLocationChanged both take
     * LocationInfo2. These three are the methods that feed position data into the view.
     */
    void onAttachResult(AttachResult ppl);
    void setRouteProxyEnabled(boolean isEnabled);

    void clearCarMarker();

    void setCarMarkerZIndex(float zIndex);

    void setCarAnchor(float anchorX, float anchorY);

    void setMapListener(DidiMap.MapListener mapListener);

    void setZoomLevel(int zoomLevel);

    void setElementsInDestBestView(Map<OverviewPoint, Integer> ppl, boolean gather);

    void setOverviewMarkersVisible(boolean top);

    void setNavigationLineWidth(int navWid);

    void setMarkerZOrder(boolean zOrder);

    void updateTips(List<NavModels.Tip> tips);

    void setCarMarkerBitmap(CarIcon carIcon);

    LatLng[] getCarScreenPoints();

    void showAllRoutes(List<LatLng> currentLink, List<OverviewPoint> markers, int firstRouteIndex);

    List<OverviewPoint> getRouteMarkers();

    /**
     * setVibrateLevel is the only setter here that returns a boolean rather than void.
     */
    boolean setVibrateLevel(int vibrateLevel);

    void showRoutePreview();

    void showRoute(long routeId, long labelId, int status);

    void setBubbleVisible(boolean visible);

    void showOverviewPreview();

    void showStartPoint();

    void setViewBounds(List<DidiMap.ViewBounds> viewBoundsList, Rect rect);

    int getNaviBarHight();

    void setCameraLocked(boolean locked);

    void setVrMaster(boolean isVrMaster);
    void onLocationChanged(LocationInfo2 l);

    void updatePanelLayout(boolean landScape, boolean otherPanelShowing);
    void setNaviMissionListener(NaviMissionListener listener);
    void selectRouteSection(long routeId ,int index);

    void hideAvoidJamSelectRouteScene();
    void attachMap(DidiMap synoNix, boolean showCompass);
    void showActBubble(long routeId, long actBubbleId);
    void onDestroy();

    @NonNull
    CameraController getCameraController();
    void highLightAvoidJamMapLine(long routeId);
    boolean isFullScreen();
    void hideLabels();
    void pauseNavi();
    void updateNaviRoute(NaviRouteInfo routeInfo, boolean use, boolean showMarker);
    void setRouteMarkerVisible(boolean showMarker);
    void naviMissionDialogShow(long time);
    /**
     * Takes the point list to bound as its argument, whereas getRouteRect and getRouteCenter take
     * no arguments.
     */
    LatLngBounds getRouteBounds(List<LatLng> current);

    void setTrafficLightVisible(boolean visible);

    void setScaleBarVisible(boolean visible);
    void setFollowCar(boolean follow);

    void setTrafficBarVisible(boolean visible);

    boolean isCarMarkerVisible();
    void resetMapView();
    void setControlsVisible(boolean visible);
    void stopAnimation();
    void resetRouteView();

    void setTrafficStyle(boolean trafficStyle);
    void showCustomOverview(List<LatLng> routePoints, List<OverviewPoint> selectedPoi);

    void setRouteNameVisible(boolean visible);
    void changeToRoutPreviewMode();
    void naviMissionDialogDisMiss();
    void resetNaviLineMarker();
    void notifyTrafficDialogShow(long delayTime, boolean showActOnceBubble);
    void stopNavi();
    boolean isOverviewShown();
    void setInputIgnored(boolean ignored);
    void setPanelVisible(boolean visible);
    int getMapMode();
    void setUseDefaultRes(boolean useDefaultRes);
    void selectRoute(long routeID);
    void setDestAoiId(String aoiID);
    void setNavigationLineMargin3DOffset(int left, int top, int right, int bottom);
    void setUseRear(boolean useRear);
    /**
     * Takes a point list directly, unlike addNaviRoute, which takes a NaviRouteInfo.
     */
    void setNaviPoints(List<LatLng> points);
    boolean isMapReady();
    void setUseCache(boolean useCache);
    void setNaviFixingProportion2D(float feedWidthProportion, float feedHeightProportion);
    void notifyBigShow(boolean fetchPlaced, float planXMax);

    void showAvoidJamRoutes(int originRouteId, List<NavRouteAvoidInterInfo> avoidRouteList);
    void setSimpleStyle(boolean simpleStyle);
    void updatePriteTiaIconState(long isActAvoidInterval, int remainDist, boolean inDest);
    void setDestinationAOI(DestAoi destAOI);
    void setSmartZoom(boolean smartZoom);
    void zoomToNaviRoute();
    void setCompassEnabled(boolean compassEnabled);

    void setNavigationLineMargin(int originLeft, int originTop, int right, int bottom);
    void setCarScale(float scaleRatio);

    /**
     * Source retention keeps this annotation out of compiled classes. With no elements and no
     * value list, it constrains nothing by itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ModeType {}

    void setRouteLineStyle(int routes, boolean isDriver);

    int getRouteCount();
    void zoomToLeftRoute(List<LatLng> depLatlngList, List<OverviewPoint> ppls);
    void zoomToLeftRoute2D();
    /**
     * Padding comes in top, bottom, left, right order, unlike the left, top, right, bottom order
     * of the margin setters. Swapping them at a call site compiles silently because all four are
     * ints.
     */
    void zoomAndOverview(List<OverviewPoint> pts, int top, int bottom, int left, int right);

    /**
     * Takes raw image bytes, whereas setCarMarkerBitmap takes a CarIcon.
     */
    void setMarkerBitmap(byte[] bitmap);

    void setTips(List<NavModels.Tip> tips);
    void setSynoNix(DidiMap synoNix);
    void setDestBound(LatLng destLatLng);

    void setAutoOverview(boolean enabled);
    void setGesturesEnabled(boolean enabled);
    void refreshMap();
    void resumeNavi();
    void clearRoute();
    void setCarVisible(boolean visible);
    void hideRouteBubbles();
    void showCarMarker();
    void setGuideLineVisible(boolean visible);
    void setStartMarkerVisible(boolean visible);
    void updateCarMarker();
    void setEndMarkerVisible(boolean visible);
    void removeRoute(long routeId);
    void setLabelsVisible(boolean visible);
    void resetCamera();
    void setNightMode(boolean night);
    void releaseResources();
    boolean isRouteShown();
    boolean isCameraLocked();
    boolean isSegmentValid(int type);
    void setTunnelMode(boolean tunnel);
    void setLocationMode(int mode);
    void setReadyFlag(boolean ready);
}
