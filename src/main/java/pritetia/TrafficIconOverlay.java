/*
 * Shows route-avoid traffic event icons on the map. reloadData reads the info list from the shared
 * PriteTiaInfoHolder once its ready flag is set. It builds one TrafficIcon per valid info, and
 * each icon adds a bubble to the map's BubbleManager and usually a polyline along the info's geos.
 * The overlay keeps the selection, night-mode and loader-registration state, and passes selection,
 * scale, day/night and route-refresh events down to its icons, which then recompute visibility or
 * redraw. Show and click events are sent to TrafficIconTracker along with order and route data
 * from the navigation engine.
 */
package pritetia;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;
import com.didi.map.base.bubble.outroute.RouteAvoidDataCenter;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.sevenmihyhp_2;
import com.didi.map.outer.model.sevenoalsqdix;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.json.sevenzuthmfa_2;

import camera.overlay.NaviMapView;
import camera.overlay.NavigationEngine;
import tracking.TrafficIconTracker;
import trafficicon.TrafficIconClickInfo;
import trafficicon.TrafficIconClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Draws route-avoid traffic icons as map bubbles, each optionally paired with a polyline over the
 * icon's geometry. The icon set is rebuilt from PriteTiaInfoHolder whenever that holder reports
 * new data as ready.
 */
public class TrafficIconOverlay {
    public static final int iconTypeMax = 20;
    public static final int iconTypeMin = 15;
    @NonNull
    public final List<TrafficIcon> bubbles = new ArrayList();
    /**
     * Read with selectedIconId in isIconAllowed: an icon is hidden only when this is false and
     * selectedIconId is positive and equal to its id.
     */
    public boolean iconActive = true;
    public long selectedIconId = 0;
    public boolean nightMode = false;
    /**
     * Guards registerLoader and unregisterLoader so the bitmap loader is registered at most once
     * at a time.
     */
    public boolean loaderRegistered = false;

    public class TrafficIcon {
        public Bubble bubble;
        public final boolean isMainIcon;
        @NonNull
        public final NavRouteAvoidInterInfo info;
        public sevenmihyhp_2 polyline;

        /**
         * night is set before createBubble and createPolyline because both read it. Icon type 3
         * marks the main icon.
         */
        public TrafficIcon(@NonNull NavRouteAvoidInterInfo info, boolean night) {
            this.info = info;
            this.night = night;
            boolean z = false;
            if (3 == info.iconType) {
                z = true;
            }
            this.isMainIcon = z;
            createBubble();
            createPolyline();
        }

        public boolean shouldShow() {
            return TrafficIconOverlay.this.isIconAllowed(this.info.iconId) && TrafficIconOverlay.this.isScaleInRange();
        }

        public void onScaleChange(boolean scaleVisible) {
            sevenmihyhp_2 currentPolyline = this.polyline;
            if (currentPolyline != null) {
                currentPolyline.k(scaleVisible);
            }
            updateVisibility();
        }

        /**
         * Needs a non-null bubble, since the rect and its resource paths are keyed by the bubble
         * id. The loader name must match the one used in registerLoader so the manager can find
         * this rect's images.
         */
        public final Bubble.OverlayRect buildOverlayRect() {
            Bubble.OverlayRect rect = new Bubble.OverlayRect(this.bubble.getId());
            rect.anchorX = 0.5f;
            rect.anchorY = 0.5f;
            rect.width = com.didi.map.base.bubble.outroute.sevengrvhr_2.sevenvcclib;
            rect.height = com.didi.map.base.bubble.outroute.sevengrvhr_2.sevenzuthmfa;
            com.didi.map.base.bubble.outroute.sevenvcclib_2 resoPaths = new com.didi.map.base.bubble.outroute.sevenvcclib_2(this.bubble.getId(), "OutRouteTrafficIconBitmapLoader", this.info.iconType);
            resoPaths.setNight(this.night);
            rect.resourcePaths = resoPaths;
            return rect;
        }

        public void release() {
            removeOverlay();
            removeBubble();
        }

        /**
         * Types 9 to 12 inclusive mark the bubble as geo-angled; every other type does not.
         */
        public final boolean isGeoAngleType() {
            int i = this.info.iconType;
            return i == 9 || i == 10 || i == 11 || i == 12;
        }

        /**
         * Looks up the icon type in RouteAvoidDataCenter's table; a type missing from the table
         * gets z-index 0.
         */
        public final int zIndexFor(int iconType) {
            HashMap<Integer, Integer> zMap = RouteAvoidDataCenter.sevenzuthmfa;
            if (zMap.containsKey(iconType)) {
                return ((Integer) zMap.get(Integer.valueOf(iconType))).intValue();
            }
            return 0;
        }

        public boolean night;

        /**
         * Does nothing when the value is unchanged. Non-main icons get a new polyline in the other
         * colour pair; a main icon keeps its current polyline. The bubble's show info and overlay
         * rect are refreshed only when a bubble manager is reachable.
         */
        public void setNight2(boolean night) {
            if (this.night != night) {
                this.night = night;
                if (!this.isMainIcon) {
                    removeOverlay();
                    createPolyline();
                }

                if (this.bubble != null) {
                    BubbleManager bubbleManager = TrafficIconOverlay.bubbleManagerOf(TrafficIconOverlay.this);
                    if (bubbleManager != null) {
                        this.bubble.setShowInfo("out_route_traffic_event_icon|" + this.night);
                        this.bubble.updateOverlayRect(this.buildOverlayRect());
                        bubbleManager.updateBubble(this.bubble);
                    }
                }
            }
        }

        /**
         * Ids of zero or below and a missing map are logged and ignored. The click is reported to
         * the tracker with show=false before the listener receives a copy of the info's fields;
         * with no listener, nothing is reported.
         */
        public final void onClick() {
            if (this.info.iconId <= 0) {
                logClick("click-N-invalid iconId");
                return;
            }
            DidiMapExt synoNix = (DidiMapExt) mapOf(TrafficIconOverlay.this);
            if (synoNix == null) {
                logClick("click-N-map=null");
                return;
            }
            TrafficIconClickListener listener = synoNix.w();
            if (listener != null) {
                TrafficIconClickInfo click = new TrafficIconClickInfo();
                click.setIconId(this.info.iconId);
                click.setIconType(this.info.iconType);
                click.setAngle(this.info.angle);
                click.setIconPosition(this.info.iconPosition);
                click.setIconHint(this.info.iconHint);
                click.setImgUrl(this.info.imgUrl);
                click.setGeos(this.info.geos);
                click.setLabelTitle(this.info.labelTitle);
                click.setLabelDesc(this.info.labelDesc);
                click.setLocDescription(this.info.locDescription);
                click.setExplainType(this.info.explainType);
                logClick("click:" + click);
                reportIconEventFor(TrafficIconOverlay.this, false, this.info);
                listener.onTrafficIconClick(click);
            }
        }

        /**
         * If the manager is unavailable the bubble reference is kept, so a later call can still
         * remove it.
         */
        public final void removeBubble() {
            BubbleManager bubbleManager = bubbleManagerOf(TrafficIconOverlay.this);
            if (bubbleManager != null && this.bubble != null) {
                bubbleManager.removeBubble(this.bubble.getId());
                this.bubble = null;
            }
        }

        /**
         * Bubble state is changed only when the computed visibility differs from the current one.
         * Afterwards the map is told through its extended interface, and any exception there,
         * including one from a null map, is printed and swallowed.
         */
        public void updateVisibility() {
            Bubble bubble = this.bubble;
            if (bubble != null) {
                boolean show1 = bubble.isVisible();
                boolean show2 = shouldShow();
                if (show1 != show2) {
                    this.bubble.setVisible(show2);

                    try {
                        DidiMapExt synoNix = (DidiMapExt) mapOf(TrafficIconOverlay.this);
                        synoNix.sevenwxumq();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Uses bubble type 16 and that type's collision type, with priority 0. Initial visibility
         * comes from shouldShow, so an icon built at zoom 12 starts hidden. The bubble is added
         * only when a manager is available, but it is kept either way.
         */
        public final void createBubble() {
            sevenoalsqdix overlayModel = new sevenoalsqdix(this.info.iconPosition);
            this.bubble = new Bubble(overlayModel);
            this.bubble.setTag("out_route_traffic_event_icon");
            this.bubble.setShowInfo("out_route_traffic_event_icon|" + this.night);
            this.bubble.position(this.info.iconPosition);
            this.bubble.setzIndex(zIndexFor(this.info.iconType));
            this.bubble.setType(16);
            this.bubble.setCollisionType(BubbleManager.getCollisionType(16));
            this.bubble.setPriority(0);
            this.bubble.setVisible(shouldShow());
            this.bubble.setAngle((long) this.info.angle);
            this.bubble.setGeoAngle(isGeoAngleType());
            this.bubble.updateOverlayRect(this.buildOverlayRect());
            BubbleManager bubbleManager = TrafficIconOverlay.bubbleManagerOf(TrafficIconOverlay.this);
            if (bubbleManager != null) {
                bubbleManager.addBubble(this.bubble);
            }
        }

        /**
         * Main icons use a dark or pale slate, and other icons a dark or light red, picked by the
         * night flag.
         */
        public final String pickColor(boolean night, boolean mainIcon) {
            if (mainIcon) {
                return night ? "#313948" : "#DAE0EB";
            }
            return night ? "#AC3B49" : "#FA7481";
        }

        /**
         * Main icon polylines are left untouched here.
         */
        public void rebuild() {
            if (!this.isMainIcon) {
                removeOverlay();
                createPolyline();
            }
        }

        /**
         * Clearing the field after removal makes a second call, such as a release after a rebuild,
         * do nothing.
         */
        public final void removeOverlay() {
            sevenmihyhp_2 currentPolyline = this.polyline;
            if (currentPolyline != null) {
                currentPolyline.sevenvpzbvqkxr();
                this.polyline = null;
            }
        }

        /**
         * Main icons get a polyline only when canShowPolyline allows it, and they pass 9 and 15.0f
         * to the options. Other icons pass 5 and 6.0f, and those with explainType 3 get no
         * polyline at all. Without a map the options are built but nothing is added, and polyline
         * stays null.
         */
        public final void createPolyline() {
            if (!this.isMainIcon || canShowPolyline(TrafficIconOverlay.this)) {
                PolylineOptions polylineOptions = new PolylineOptions();
                polylineOptions.o(this.info.geos);
                polylineOptions.d(false);
                polylineOptions.e(false);
                if (this.isMainIcon) {
                    polylineOptions.f(true);
                    polylineOptions.q(9);
                    polylineOptions.sevenytdvtrmbc(Color.parseColor(pickColor(this.night, true)));
                    polylineOptions.y(15.0f);
                    polylineOptions.sevenbjlrh(false);
                } else if (3 == this.info.explainType) {
                    return;
                } else {
                    polylineOptions.q(5);
                    polylineOptions.f(true);
                    polylineOptions.sevenytdvtrmbc(Color.parseColor(pickColor(this.night, false)));
                    polylineOptions.y(6.0f);
                    polylineOptions.sevenbjlrh(false);
                }
                DidiMap synoNix = mapOf(TrafficIconOverlay.this);
                if (synoNix != null) {
                    this.polyline = synoNix.j0(polylineOptions);
                }
            }
        }
    }

    /**
     * These static helpers forward to the instance methods of the given overlay and add no logic
     * of their own.
     */
    public static NavRouteAvoidInterInfo getInfo(TrafficIcon icon) {
        return icon.info;
    }

    public static boolean isIconAllowedFor(TrafficIconOverlay trafficIconOverlay, long iconId) {
        return trafficIconOverlay.isIconAllowed(iconId);
    }

    public static BubbleManager bubbleManagerOf(TrafficIconOverlay trafficIconOverlay) {
        return trafficIconOverlay.getBubbleManager();
    }

    public static boolean isScaleInRangeOf(TrafficIconOverlay trafficIconOverlay) {
        return trafficIconOverlay.isScaleInRange();
    }

    public static void reportIconEventFor(TrafficIconOverlay trafficIconOverlay, boolean isShow, NavRouteAvoidInterInfo info) {
        trafficIconOverlay.reportIconEvent(isShow, info);
    }

    public static boolean canShowPolyline(TrafficIconOverlay trafficIconOverlay) {
        return trafficIconOverlay.isPolylineEnabled();
    }

    public static void logMessage(String msg) {
        HWLog.sevenbjlrh("PriteTiaInterInfo", msg);
    }

    public static DidiMap mapOf(TrafficIconOverlay trafficIconOverlay) {
        return trafficIconOverlay.getMap();
    }

    public static void logClick(String msg) {
        logMessage(msg);
    }

    @NonNull
    public final PriteTiaInfoHolder dataHolder;
    @NonNull
    public final NavigationEngine navigationEngine;
    @NonNull
    public final NaviMapView naviMapView;
    public final com.didi.map.base.bubble.outroute.sevengrvhr_2 trafficIconLoader;
    @NonNull
    public Context context;

    /**
     * registerLoader may fail here when the map has no bubble manager yet; onResume and reloadData
     * try again. The loader is built from HWContextProvider's context, not the one passed in.
     */
    public TrafficIconOverlay(@NonNull NaviMapView mapView, @NonNull NavigationEngine navigationEngine, @NonNull Context context, @NonNull PriteTiaInfoHolder dataHolder) {
        this.naviMapView = mapView;
        this.navigationEngine = navigationEngine;
        this.context = context;
        this.dataHolder = dataHolder;
        this.nightMode = queryNightMode();
        this.trafficIconLoader = new com.didi.map.base.bubble.outroute.sevengrvhr_2(HWContextProvider.getContext());
        registerLoader();
    }

    /**
     * Loader registration is retried first so that any rebuilt bubbles can load their images.
     */
    public void onResume() {
        registerLoader();
        if (this.dataHolder.isReady()) {
            reloadData();
        }
    }

    public void updateIconState(long iconId, int iconType, boolean selected) {
        long previousId = this.selectedIconId;
        this.selectedIconId = iconId;
        this.iconActive = selected;
        logMessage("updateIconState=" + this.iconActive + "," + this.selectedIconId + "," + iconId);
        for (TrafficIcon item : this.bubbles) {
            // Icons with the new id and icons hidden by the previous selection are refreshed.
            if (getInfo(item).iconId == iconId || getInfo(item).iconId == previousId) {
                item.updateVisibility();
            }
        }
    }

    /**
     * Fresh data replaces all icons. Otherwise the existing non-main icons only redraw their
     * polylines from the infos they already hold.
     */
    public void onRouteRefresh() {
        if (this.dataHolder.isReady()) {
            reloadData();
        } else if (!CollectionsUtils.isEmpty(this.bubbles)) {
            logMessage("routeRefresh:" + CollectionsUtils.size(this.bubbles));
            for (TrafficIcon item : this.bubbles) {
                item.rebuild();
            }
        }
    }

    /**
     * Old icons are released before new ones are made, so each info has exactly one bubble. The
     * ready flag is cleared only after a non-empty list has been processed. With empty data it
     * stays set, and the next onResume or onRouteRefresh calls this again.
     */
    public final void reloadData() {
        clearBubbles();
        registerLoader();
        List<NavRouteAvoidInterInfo> infos = this.dataHolder.getInfos();
        if (CollectionsUtils.isEmpty(infos)) {
            logMessage("setData-NoData");
            return;
        }
        for (NavRouteAvoidInterInfo info : infos) {
            if (isValidInfo(info)) {
                logMessage("setData:" + info);
                reportIconEvent(true, info);
                this.bubbles.add(new TrafficIcon(info, queryNightMode()));
            }
        }
        this.dataHolder.clearReadyFlag();
    }

    /**
     * Rejects null, AOI infos and icon types missing from RouteAvoidDataCenter's type table. For
     * example, type 3 passes only if that table contains 3.
     */
    public final boolean isValidInfo(NavRouteAvoidInterInfo info) {
        if (info == null) {
            return false;
        }
        if (info.isAOI()) {
            logMessage("check-E-AOI");
            return false;
        } else if (!RouteAvoidDataCenter.sevengrvhr.containsKey(info.iconType)) {
            logMessage("check-E-type:" + info.iconType);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each icon's setNight2 repeats the change check, so icons already in the new mode are left
     * alone.
     */
    public void setNightMode(boolean isNightMode) {
        if (this.nightMode != isNightMode) {
            logMessage("toggleDayNight:" + isNightMode);
            this.nightMode = isNightMode;
            if (!CollectionsUtils.isEmpty(this.bubbles)) {
                for (TrafficIcon bubble : this.bubbles) {
                    bubble.setNight2(isNightMode);
                }
            }
        }
    }

    /**
     * The range check is computed once and shared by all icons; with no icons nothing is logged.
     */
    public void onMapScaleChange() {
        if (!CollectionsUtils.isEmpty(this.bubbles)) {
            int zoom = getZoom();
            boolean isScaleInRange = isScaleInRange();
            logMessage("ScaleChange:" + zoom + " " + isScaleInRange);
            for (TrafficIcon bubble : this.bubbles) {
                bubble.onScaleChange(isScaleInRange);
            }
        }
    }

    /**
     * Unregisters the loader first, then removes every bubble and polyline; the overlay can
     * register again through onResume.
     */
    public void destroy() {
        logMessage("destroy");
        unregisterLoader();
        clearBubbles();
    }

    /**
     * Returns -1 when there is no map, and isScaleInRange treats that as in range.
     */
    public final int getZoom() {
        DidiMap synoNix = getMap();
        if (synoNix == null) {
            return -1;
        }
        return synoNix.E();
    }

    /**
     * The zoom level is compared with the inclusive range 15 to 20. At zoom 14 icons are hidden,
     * at 20 they are shown, and with no map they stay allowed.
     */
    public final boolean isScaleInRange() {
        int zoom = getZoom();
        if (zoom >= 0) {
            return isIconTypeInRange(zoom);
        }
        return true;
    }

    public final boolean isIconTypeInRange(int iconType) {
        return 15 <= iconType && iconType <= 20;
    }

    public final void registerLoader() {
        if (!this.loaderRegistered) {
            BubbleManager bubbleManager = getBubbleManager();
            if (bubbleManager != null) {
                //处理事件图层的图标加载
                bubbleManager.registerBitmapLoader("OutRouteTrafficIconBitmapLoader", this.trafficIconLoader);
                this.loaderRegistered = true;
            }
        }
    }

    public final void unregisterLoader() {
        if (this.loaderRegistered) {
            BubbleManager bubbleManager = getBubbleManager();
            if (bubbleManager != null) {
                bubbleManager.unregisterBitmapLoader("OutRouteTrafficIconBitmapLoader");
                this.loaderRegistered = false;
            }
        }
    }

    public void clearBubbles() {
        for (TrafficIcon bubble : this.bubbles) {
            bubble.release();
        }
        this.bubbles.clear();
    }

    public final boolean isIconAllowed(long iconId) {
        // Example: with iconActive false and selectedIconId 42, the icon with id 42 is hidden and
        // all others are shown. With iconActive true or selectedIconId 0, every icon is shown.
        return this.iconActive || this.selectedIconId <= 0 || this.selectedIconId != iconId;
    }

    //is night mode
    public final boolean queryNightMode() {
        // Goes through the map view's own bubble manager rather than through getBubbleManager and
        // the map.
        return naviMapView.getBubbleManager().sevenwjqnwpq();
    }

    public final boolean isPolylineEnabled() {
        return true;
    }

    /**
     * Returns null when the navigation engine has no route downloader.
     */
    @Nullable
    public final DriverRouteParamReq getDriverRouteParam() {
        final sevenzuthmfa_2 downloader = this.navigationEngine.getRouteDownloader();
        if (downloader != null) {
            return downloader.doParamGet();
        }
        return null;
    }

    /**
     * Any exception, such as a failed cast of the map to DidiMapExt, is printed and turned into
     * null, and callers treat null as "skip this step".
     */
    @Nullable
    public final BubbleManager getBubbleManager() {
        try {
            DidiMapExt synoNix = (DidiMapExt) getMap();
            if (synoNix != null) {
                return synoNix.A1();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public final DidiMap getMap() {
        return this.naviMapView.getSynoNix();
    }

    /**
     * Order status 1 gives the topic "pickwait" and 4 gives "ontheway"; any other status, or no
     * route parameters, leaves the topic empty. Order and route ids are also left empty when there
     * are no parameters.
     */
    public final void reportIconEvent(boolean show, @NonNull NavRouteAvoidInterInfo info) {
        if (info != null) {
            int type = info.iconType;
            int explainInfoType = info.explainType;
            final DriverRouteParamReq driverRouteParam = getDriverRouteParam();
            String topic = "";
            String orderId = topic;
            String routeId = orderId;
            if (driverRouteParam != null) {
                orderId = driverRouteParam.orderId;
                routeId = driverRouteParam.sevengrvhr;
                logMessage("toOMG:" + driverRouteParam.sevenzuthmfa + " " + routeId + " " + orderId);
                int orderStatus = driverRouteParam.sevenzuthmfa;
                if (1 != orderStatus) {
                    if (4 == orderStatus) {
                        topic = "ontheway";
                    }
                } else {
                    topic = "pickwait";
                }
            }
            TrafficIconTracker.trackIconEvent(show, orderId, routeId, topic, String.valueOf(type), String.valueOf(explainInfoType));
        }
    }
}
