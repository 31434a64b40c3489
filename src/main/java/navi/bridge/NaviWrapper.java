/*
 * Wraps one navigation engine built for an Android map and forwards route search, navigation
 * lifecycle, location updates, zoom and marker calls to it. The constructor builds the engine
 * through init. For a non-null map, it also registers a listener that rebuilds the engine whenever
 * the map's vendor changes. Each forwarding method checks the engine field first, so if creation
 * threw, calls do nothing and getters return false, 0 or null. Lifecycle, location and destination
 * calls are synchronized on the wrapper, while setters and most getters are not.
 */
package navi.bridge;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.navigation.data.DriverNavType;

import callback.LatestLocationListener;
import callback.NaviCallback;
import callback.SearchOffRouteCallback;
import callback.RouteResultCallback;

import app.navi.route.LocationSnapshot;
import app.navi.route.NaviController;
import app.navi.route.RouteDelegate;
import app.navi.route.RouteNotice;

import logger.NavLogger;

import engine.NaviEngine;

import common.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 接入外部<br>
 *     初始化引擎
 */
public class NaviWrapper {

    /**
     * Public and replaced on every init, so a reference held outside the wrapper can point to an
     * engine that has already been stopped and destroyed; null whenever the last init threw.
     */
    public NaviEngine engine;

    /**
     * With a null map no vendor listener is registered, so the engine built here is the only one
     * for the wrapper's lifetime.
     */
    public NaviWrapper(final Context context, final Map map) {
        init(context, map);
        if (map != null) {
            // Recreate the engine whenever the map vendor changes
            map.sevenujlxrkf(new Map.sevenbonxzzl_2() {
                @Override
                public void sevengrvhr(MapVendor mapVendor) {
                    // Reaches init through the static helper from inside the anonymous listener,
                    // using the context and map captured by the constructor.
                    NaviWrapper.initEngine(NaviWrapper.this, context, map);
                }
            });
        }
    }

    /**
     * Only delegates to the given wrapper's init; a null wrapper throws NullPointerException
     * before anything else happens.
     */
    public static void initEngine(NaviWrapper wrapper, Context context, Map map) {
        wrapper.init(context, map);
    }

    public final void init(Context context, Map map) {
        try {
            // Called from the constructor and again from the vendor-change listener; the old
            // engine is stopped and destroyed before being replaced here, so callers must
            // re-register callbacks, loggers and config after a vendor switch.
            if (this.engine != null) {
                this.engine.stop();
                this.engine.destroy();
            }
            // The old engine is shut down before the factory runs, so this wrapper never holds two
            // live engines at once.
            engine = NaviEngineFactory.create(context, map);
        } catch (Exception ex) {
            // Catches failures from stop, destroy and the factory alike; afterwards every
            // forwarding method falls back to its default until a later vendor change rebuilds the
            // engine.
            this.engine = null;
        }
    }

    public void setSearchRouteCallback(RouteResultCallback callback) {
        if (this.engine != null) {
            this.engine.setSearchRouteCallbck(callback);
        }
    }

    public void setSearchOffRouteCallback(SearchOffRouteCallback callback) {
        if (this.engine != null) {
            this.engine.setSearchOffRouteCallback(callback);
        }
    }

    public void setLatestLocationListener(LatestLocationListener listener){
        if (this.engine != null) {
            this.engine.setGetLatestLocationListener(listener);
        }
    }

    /**
     * Passes the three start values through unchanged; being synchronized, it cannot interleave
     * with stop, pause, resume or the location and status updates on the same wrapper.
     */
    public synchronized void start(String sctxEndInfoOnSearch, int pageStartType, int pageStartSourceId) {
        if (this.engine != null) {
            this.engine.start(sctxEndInfoOnSearch, pageStartType, pageStartSourceId);
        }
    }

    public void setZoomPoints(List<LatLng> points){
        if (this.engine != null) {
            this.engine.setZoomPoints(points);
        }
    }

    public void setZoomPointsElements(List<LatLng> points, List<AppLog> logs){
        if (this.engine != null) {
            this.engine.setZoomPointsElements(points, logs);
        }
    }

    public void zoomToNaviRoute(List<LatLng> points){
        if (this.engine != null) {
            this.engine.zoomToNaviRoute(points);
        }
    }

    /**
     * Uses the engine's two-argument zoomToNaviRoute overload, whereas zoomToNaviRoute above
     * passes the points alone.
     */
    public void zoomToNaviRouteWithElements(List<LatLng> points, List<AppLog> logs){
        if (this.engine != null) {
            this.engine.zoomToNaviRoute(points, logs);
        }
    }

    public synchronized void stop() {
        if (this.engine != null) {
            this.engine.stop();
        }
    }

    /**
     * Unlike init, which stops the engine before destroying it, this only calls destroy and leaves
     * the field set, so later calls still reach the destroyed engine.
     */
    public void destroy() {
        if (this.engine != null) {
            this.engine.destroy();
        }
    }

    public synchronized void pauseNavigation(NaviController controller) {
        if (this.engine != null) {
            this.engine.pause4Navigation(controller);
        }
    }

    public synchronized void resumeNavigation(NaviController controller) {
        if (this.engine != null) {
            this.engine.resumeAfterNavigation(controller);
        }
    }

    /**
     * Returns false both when the destination is not yet reached and when no engine exists.
     */
    public synchronized boolean isArrived() {
        if (this.engine != null) {
            return this.engine.isArriveDest();
        }
        return false;
    }

    public Marker getCarMarker() {
        if (this.engine != null) {
            return this.engine.getCarMarker();
        }
        return null;
    }

    public void setCarMarkerBitmap(BitmapDescriptor bmp) {
        if (this.engine != null) {
            this.engine.setCarMarkerBitmap(bmp);
        }
    }

    public void setLocationMarkerBitmap(BitmapDescriptor driverMarkerResIds){
        if (this.engine != null) {
            this.engine.setLocationMarkerBitmap(driverMarkerResIds);
        }
    }

    public void setNaviCallback(NaviCallback callback) {
        if (this.engine != null) {
            this.engine.setNaviCallback(callback);
        }
    }

    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (this.engine != null) {
            this.engine.setNavigationLineMargin(left, top, right, bottom);
        }
    }

    /**
     * 0 also stands for a missing engine, so it cannot be told apart from a real zero remaining
     * time.
     */
    public int getRemainTime() {
        if (this.engine != null) {
            return this.engine.getRemainTime();
        }
        return 0;
    }

    public void setClientVersion(String version) {
        if (this.engine != null) {
            this.engine.setClientVersion(version);
        }
    }

    public void setMarkerOverlayVisible(boolean show){
        if (this.engine != null) {
            this.engine.setMarkerOvelayVisible(show);
        }
    }

    public void setTrafficIconPosition(int iconId, String text, LatLng position) {
        if (this.engine != null) {
            this.engine.setTrafficIconPosition(iconId, text, position);
        }
    }

    public LatLng getReportCarPosition() {
        if (this.engine != null) {
            return this.engine.getReportCarPosition();
        }
        return null;
    }

    public void setDriverConfig(boolean showCompassOverlay, DriverNavType type){
        if (this.engine != null) {
            this.engine.setDriverConfig(showCompassOverlay,type);
        }
    }

    public LatLng getCarPosition(){
        if (this.engine != null) {
            return this.engine.getCarPosition();
        }
        return null;
    }

    public boolean isMandatoryLocalNav() {
        if (this.engine != null) {
            return this.engine.IsMandatoryLocalNav();
        }
        return false;
    }

    public void setNavLogger(NavLogger logger) {
        if (this.engine != null) {
            this.engine.setNavLogger(logger);
        }
    }

    public synchronized void modifyDestination(LocationSnapshot snapshot, LatLng position) {
        if (this.engine != null) {
            this.engine.modifyDestination(snapshot, position);
        }
    }

    public synchronized void setStartDestinationPosition(LocationSnapshot snapshot, LatLng position) {
        if (this.engine != null) {
            this.engine.setStartDestinationPosition(snapshot, position);
        }
    }

    /**
     * Returns null without an engine, so callers must null-check before iterating the route
     * delegates.
     */
    public synchronized  ArrayList<RouteDelegate> startSctxNavi(NaviController naviController) {
        if (this.engine != null) {
            return this.engine.startSctxNavi(naviController);
        }
        return null;
    }

    public synchronized void setRetryCount(int size) {
        if (this.engine != null) {
            this.engine.setRetryCount(size);
        }
    }

    public boolean isSctxStarted() {
        if (this.engine != null) {
            return this.engine.isSctxStarted();
        }
        return false;
    }

    public void setDriverProperty(RouteNotice routeNotice) {
        if (this.engine != null) {
            this.engine.setDriverProperty(routeNotice);
        }
    }

    /**
     * Forwards each location snapshot with its two page-end values; being synchronized, it cannot
     * interleave with modifyDestination or startSctxNavi on the same wrapper.
     */
    public synchronized void onLocationChanged(LocationSnapshot snapshot, int pageend, String pageendparam) {
        if (this.engine != null) {
            this.engine.onLocationChanged(snapshot, pageend, pageendparam);
        }
    }

    public synchronized void onStatusUpdate(String sctxEndInfo, int pageStartType, String s) {
        if (this.engine != null) {
            this.engine.onStatusUpdate(sctxEndInfo, pageStartType, s);
        }
    }

    /**
     * False here means either the engine reported its required options unmet or no engine exists.
     */
    public synchronized boolean checkNaviOptions() {
        if (this.engine != null) {
            return this.engine.checkNaviRequriedOptions();
        }
        return false;
    }
}
