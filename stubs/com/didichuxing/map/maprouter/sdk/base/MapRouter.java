// Stand-in for the map router SDK (not served): keeps what the app sets on it; routes come from the points it is given and are drawn on its map as markers joined by a straight line.
package com.didichuxing.map.maprouter.sdk.base;

import androidx.annotation.NonNull;

import app.navi.route.RequestParams;
import app.navi.route.RouteNotice;

import callback.RawMessageCallback;

import com.didi.common.map.model.LatLng;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.LatLngBounds;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.PolylineOptions;
import com.didi.map.outer.model.sevenmihyhp_2;
import com.didi.navi.core.model.NavSpeedInfo;

import java.util.ArrayList;
import java.util.List;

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

        Presenter(DidiMap map) {
            this.map = map;
        }

        public void setContract(Contract contract) {
            this.contract = contract;
            this.start = contract != null ? contract.getStartPoint() : null;
            this.destination = contract != null ? contract.getEndPoint() : null;
            draw();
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
        }

        public RouteUpdate getLastUpdate() {
            return lastUpdate;
        }

        public void changeDestination(RoutePoint point) {
            destination = point;
            draw();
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
