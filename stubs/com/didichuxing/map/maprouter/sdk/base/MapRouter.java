// Stand-in for the map router SDK (not served): keeps what the app sets on it; routes come from the points it is given and are drawn on its map as markers joined by a straight line; a navigated route is asked of the route server through the app's RouteRequester, shown through the navigation SDK's map view (with it, the camera overlays) and followed through the app's navigation classes, fed by the location SDK's fixes that the app's NaviUtils asks for.
package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;

import androidx.annotation.NonNull;

import app.navi.route.LocationSnapshot;
import app.navi.route.RequestParams;
import app.navi.route.RouteDelegate;
import app.navi.route.RouteNotice;
import app.navigation.core.LocationHandler;
import app.navigation.core.NavHost;
import app.navigation.core.NavigationManager;
import app.navigation.route.Route;
import app.order.OrderInfo;
import app.pellavan.LocationSwitchManager;

import b0.NaviSdkWrapper;

import camera.overlay.CameraOverlay;
import camera.overlay.CameraSpeedOverlay;
import camera.overlay.RouteRequester;

import callback.RawMessageCallback;

import com.didi.common.map.model.LatLng;
import com.didi.common.navigation.internal.navi.StraightRoute;
import com.didi.hawiinav.core.engine.car.sevenzuthmfa_2;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.MapOverlay;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.sevenmihyhp_2;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.outer.navigation.CarNaviEngine;
import com.didi.navi.outer.navigation.NaviMapRenderer;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;

import java.util.ArrayList;
import java.util.List;

import navigation.LocationInfo2;
import navigation.NaviEvents;
import navi.util.NaviUtils;
import navigation.RouteInfo2;
import pritetia.PriteTiaInfoHolder;
import pritetia.TrafficIconOverlay;
import provider.LocationSource;
import s2.RouteTracker;

public final class MapRouter {

    private MapRouter() {
    }

    /** A router that draws its route on the given map (none: nothing is drawn). */
    public static Presenter create(DidiMap map) {
        return new Presenter(map);
    }

    /** What a route is made of; the router asks the contract for its points. */
    public interface Contract {
        @NonNull
        RoutePoint getStartPoint();

        @NonNull
        RoutePoint getEndPoint();

        List<RoutePassPoint> getPassPoints();

        routemodel.RouteParams getOrderInfo();

        String getDescription();

        RouteEnvInfo getRouteInfo();
    }

    /** A route that is navigated: the engine reports its progress here. */
    public interface NaviContract extends Contract {
        void speak(String content);

        boolean shouldAvoidToll();

        void onRemainDistance(int remainDistance);

        void onEtaUpdated(int eta, int eda);

        void playTts(RequestParams params);

        void onNaviStart();

        void onNaviEnd();

        void onNavSpeedChanged(NavSpeedInfo speedInfo);

        void onRouteChanged(LatLng lastPosition, LatLng currentPosition);
    }

    /** Keeps the order, the contract and the changes set on it, and draws the route on its map. */
    public static class Presenter {
        private final DidiMap map;
        private final List<Marker> markers = new ArrayList<>();
        private sevenmihyhp_2 line;
        private Contract contract;
        private RoutePoint start;
        private RouteNotice routeNotice;
        private String orderId;
        private int bizType;
        private int orderStatus;
        private String appVersion;
        private RouteEnvInfo routeInfo;
        private String hhSfcType;
        private RoutePoint destination;
        private RouteUpdate lastUpdate;
        private byte[] pushData;
        /** Metres from the end of a navigated route at which the car has arrived. */
        private static final int ARRIVAL_RADIUS = 30;
        private Context context;
        private NaviSdkWrapper navi;
        private final NavigationManager navigation = new NavigationManager();
        private final LocationHandler locationHandler = new LocationHandler();
        private RouteTracker tracker;
        private LocationSwitchManager locationSwitch;
        private CameraOverlay cameraOverlay;
        private CameraSpeedOverlay cameraSpeedOverlay;
        private TrafficIconOverlay trafficIconOverlay;
        private NaviContract navigated;
        private RouteDelegate route;
        private LatLng carPosition;
        /** The navigation map view: it shows the navigated route, and the overlays show with it. */
        private NaviMapRenderer renderer;
        private boolean locating;
        private boolean planning;
        /** The name the car's position is asked for by. */
        private static final String CAR_POINT_NAME = "car";

        private final DIDILocationListener fixes = new DIDILocationListener() {
            @Override
            public void onLocationChanged(DIDILocation location) {
                LocationInfo2 info = new LocationInfo2();
                info.latitude = location.getLatitude();
                info.longitude = location.getLongitude();
                info.accuracy = location.getAccuracy();
                info.bearing = location.getBearing();
                info.speed = location.getSpeed();
                info.time = location.getTime();
                info.provider = location.getProvider() == null ? "" : location.getProvider();
                info.name = info.provider;
                locationHandler.onLocationUpdate(info, 0, "");
                locationSwitch.onLocationUpdate(info);
            }

            @Override
            public void onLocationError(int errorCode, ErrInfo errInfo) {
            }

            @Override
            public void onStatusUpdate(String name, int status, String desc) {
                navi.onStatusUpdate(name, status, desc);
            }
        };

        /** The host of the navigation: its fixes come through the location handler. */
        private final NavHost host = new NavHost() {
            @Override
            public sevenzuthmfa_2 getEngineConfig() {
                return new sevenzuthmfa_2();
            }

            @Override
            public boolean isLocationEnabled() {
                return locating;
            }

            @Override
            public LocationSource getLocationListener() {
                return locationHandler;
            }
        };

        private final NaviEvents.Listener naviListener = new NaviEvents.Listener() {
            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void setNaviStatus(int status) {
            }

            @Override
            public void notifyWarning(int type, String message) {
            }
        };

        /** A map in a view also navigates: its view and engine hosts, overlays and track are made here. */
        Presenter(DidiMap map) {
            this.map = map;
            if (map == null || map.getMapView() == null) {
                return;
            }
            context = map.getMapView().getContext().getApplicationContext();
            navi = new NaviSdkWrapper(context, new com.didi.common.map.Map(context));
            renderer = new NaviMapRenderer((DidiMapExt) map);
            CarNaviEngine engine = new CarNaviEngine(context);
            locationSwitch = new LocationSwitchManager(renderer, engine, naviListener);
            cameraOverlay = new CameraOverlay(renderer);
            cameraSpeedOverlay = new CameraSpeedOverlay(renderer);
            trafficIconOverlay = new TrafficIconOverlay(renderer, engine, context, new PriteTiaInfoHolder());
            tracker = new RouteTracker(new MapOverlay(map));
            navigation.init(host, context);
            locationHandler.setObserver(this::follow);
        }

        public void setContract(Contract contract) {
            this.contract = contract;
            this.start = contract != null ? contract.getStartPoint() : null;
            this.destination = contract != null ? contract.getEndPoint() : null;
            draw();
            stopNavigation();
            if (contract instanceof NaviContract && navi != null) {
                navigated = (NaviContract) contract;
                startLocating();
                if (carPosition != null) {
                    plan();
                }
            }
        }

        /** The point the navigated route leads to: the pick-up point on the way to the passenger, else the destination. */
        private RoutePoint target() {
            return navigated instanceof PickupRouteCallback ? start : destination;
        }

        /** Asks the route server for the route from the car to the target and, with the route answered, navigates it. */
        private void plan() {
            if (planning) {
                return;
            }
            planning = true;
            RoutePoint target = target();
            com.didi.navi.outer.json.RouteParams params = new com.didi.navi.outer.json.RouteParams();
            params.startPoint = new com.didi.navi.outer.json.RouteParams.Point(carPosition.latitude, carPosition.longitude, CAR_POINT_NAME);
            params.endPoint = new com.didi.navi.outer.json.RouteParams.Point(target.latLng.latitude, target.latLng.longitude, target.name);
            params.endPoint.uid = target.poiId;
            params.orderId = orderId;
            params.bizType = bizType;
            params.orderStage = orderStatus;
            if (routeNotice != null) {
                params.token = routeNotice.ticket;
                params.driverId = routeNotice.userId;
            }
            // The router is told no passenger phone.
            params.psgPhone = "";
            RouteRequester.requestRoute(params, new NaviEvents.RouteCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onResult(ArrayList<RouteInfo2> routes, String errMsg, Object extra) {
                    planning = false;
                    if (navigated == null || route != null) {
                        return;
                    }
                    if (routes == null || routes.isEmpty()) {
                        if (navigated instanceof PickupRouteCallback) {
                            ((PickupRouteCallback) navigated).onRouteError(errMsg);
                        }
                        return;
                    }
                    List<LatLng> points = new ArrayList<>();
                    for (com.didi.map.outer.model.LatLng point : routes.get(0).getRoutePoints()) {
                        points.add(new LatLng(point.latitude, point.longitude));
                    }
                    startNavigation(new RouteDelegate(new StraightRoute(routes.get(0).getRouteId(), points)));
                }
            });
        }

        private void startNavigation(RouteDelegate planned) {
            if (!navi.startNavi(planned)) {
                return;
            }
            route = planned;
            List<LatLng> points = planned.getRouteInfo().getRoutePoints();
            Route engineRoute = new Route(planned.getRouteInfo().getTime(), planned.getRouteInfo().getDistance());
            List<com.didi.map.outer.model.LatLng> line = new ArrayList<>();
            for (LatLng point : points) {
                line.add(new com.didi.map.outer.model.LatLng(point.latitude, point.longitude));
            }
            engineRoute.pathPoints.addAll(line);
            navigation.startNav(engineRoute, false);
            renderer.setNaviPoints(line);
            renderer.showRoute(Long.parseLong(planned.getRouteId()), 0, orderStatus);
            cameraOverlay.setEnabled(true);
            cameraSpeedOverlay.setEnabled(true);
            trafficIconOverlay.onRouteRefresh();
            navigated.onNaviStart();
        }

        /** A fix the location handler took: the car moves on, the track grows, progress and arrival are told. */
        private void follow(location.LocationResult fix) {
            carPosition = new LatLng(fix.latitude, fix.longitude);
            if (navigated == null) {
                return;
            }
            if (route == null) {
                plan();
                return;
            }
            LocationSnapshot snapshot = new LocationSnapshot();
            snapshot.latitude = fix.latitude;
            snapshot.longitude = fix.longitude;
            snapshot.bearing = fix.bearing;
            snapshot.speed = fix.speed;
            snapshot.timestamp = fix.timestamp;
            snapshot.valid = true;
            navi.updateLocation(snapshot, 0, "gps");
            tracker.updatePosition(new com.didi.map.outer.model.LatLng(fix.latitude, fix.longitude), fix.bearing);
            int remain = (int) Math.round(StraightRoute.distance(navi.getCarPosition(), route.getRouteInfo().getDestination()));
            navigated.onRemainDistance(remain);
            navigated.onEtaUpdated(navi.getTotalRemainTime(), remain);
            if (remain <= ARRIVAL_RADIUS) {
                NaviContract arrived = navigated;
                stopNavigation();
                arrived.onNaviEnd();
            }
        }

        private void startLocating() {
            if (!locating) {
                NaviUtils.startLocationUpdates(context, DIDILocationUpdateOption.IntervalMode.HIGH_FREQUENCY, fixes);
                locating = true;
            }
        }

        private void stopNavigation() {
            if (navi == null) {
                return;
            }
            if (route != null) {
                navi.stopNavi();
                navigation.stopNav();
                renderer.clearRoute();
                cameraOverlay.setEnabled(false);
                cameraSpeedOverlay.setEnabled(false);
            }
            route = null;
            navigated = null;
            locationSwitch.exitSwitch();
        }

        /** Ends navigating and locating and takes the overlays off the map. */
        public void onDestroy() {
            stopNavigation();
            if (locating) {
                NaviUtils.removeLocationListener(context, fixes);
                locating = false;
            }
            if (cameraOverlay != null) {
                cameraOverlay.onDestroy();
                cameraSpeedOverlay.onDestroy();
                trafficIconOverlay.destroy();
                navi.destroy();
            }
        }

        /** The location state the location switch entered (LocationSwitchManager.STATE_*); -1 none. */
        public int getLocationState() {
            return locationSwitch == null ? -1 : locationSwitch.getCurrentState();
        }

        public Contract getContract() {
            return contract;
        }

        public boolean isReady() {
            return contract != null;
        }

        public void resetRoute(RouteCallback callback) {
            contract = null;
            lastUpdate = null;
            draw();
            stopNavigation();
            if (callback != null) {
                callback.onResult();
            }
        }

        /** An update without a type moves the start (a departure change); one with a type, the destination. */
        public void updateRoute(RouteUpdate update) {
            lastUpdate = update;
            if (update.typed) {
                destination = update.point;
            } else {
                start = update.point;
            }
            draw();
            replan();
        }

        public RouteUpdate getLastUpdate() {
            return lastUpdate;
        }

        public void changeDestination(RoutePoint point) {
            destination = point;
            draw();
            replan();
        }

        /** A moved end point: the navigated route is planned again from the car. */
        private void replan() {
            NaviContract navigating = route != null ? navigated : null;
            if (navigating != null) {
                stopNavigation();
                navigated = navigating;
                plan();
            }
        }

        public RoutePoint getDestination() {
            return destination;
        }

        public void setRouteNotice(RouteNotice routeNotice) {
            this.routeNotice = routeNotice;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
            if (locationSwitch != null) {
                locationSwitch.setOrderState(new OrderInfo(orderStatus));
            }
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setRouteInfo(RouteEnvInfo routeInfo) {
            this.routeInfo = routeInfo;
        }

        public void setHHSfcType(String hhSfcType) {
            this.hhSfcType = hhSfcType;
        }

        public void onPushData(byte[] data) {
            pushData = data;
        }

        /** Markers at the start, the pass points and the destination, a line through them, the view fitted to them. */
        private void draw() {
            if (map == null) {
                return;
            }
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
            if (line != null) {
                line.sevenvpzbvqkxr();
                line = null;
            }
            if (contract == null) {
                return;
            }
            List<RoutePoint> points = new ArrayList<>();
            points.add(start);
            List<RoutePassPoint> passPoints = contract.getPassPoints();
            if (passPoints != null) {
                for (RoutePassPoint pass : passPoints) {
                    points.add(new RoutePoint(pass.latLng, pass.name, pass.poiId));
                }
            }
            points.add(destination);
            List<com.didi.map.outer.model.LatLng> latLngs = new ArrayList<>();
            LatLngBounds.Builder bounds = LatLngBounds.builder();
            for (RoutePoint point : points) {
                com.didi.map.outer.model.LatLng latLng =
                        new com.didi.map.outer.model.LatLng(point.latLng.latitude, point.latLng.longitude);
                Marker marker = map.addMarker(new MarkerOptions(latLng));
                marker.o(point.name);
                markers.add(marker);
                latLngs.add(latLng);
                bounds.include(latLng);
            }
            line = map.j0(new PolylineOptions().o(latLngs));
            map.fitBounds(bounds.build());
        }
    }

    /** The order values a route request carries, as the app refreshes them from its order. */
    public static class RouteParams {
        private RouteNotice notice;
        private String orderId;
        private int status;
        private int sourceType;
        private String appVersion;
        private RawMessageCallback rawCallback;
        private RouteEnvInfo routeEnvInfo;

        public void setNotice(RouteNotice notice) {
            this.notice = notice;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setRawCallback(RawMessageCallback rawCallback) {
            this.rawCallback = rawCallback;
        }

        public void setRouteEnvInfo(RouteEnvInfo routeEnvInfo) {
            this.routeEnvInfo = routeEnvInfo;
        }
    }
}
