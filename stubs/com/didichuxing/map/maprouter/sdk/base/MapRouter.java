// Stand-in for the map router SDK (not served): keeps what the app sets on it; routes come from the points it is given.
package com.didichuxing.map.maprouter.sdk.base;

import androidx.annotation.NonNull;

import app.navi.route.RequestParams;
import app.navi.route.RouteNotice;

import callback.RawMessageCallback;

import com.didi.common.map.model.LatLng;
import com.didi.navi.core.model.NavSpeedInfo;

import java.util.List;

public final class MapRouter {

    private MapRouter() {
    }

    /** A router for one map; the renderer is not rebuilt here. */
    public static Presenter create() {
        return new Presenter();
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

    /** Keeps the order, the contract and the changes set on it. */
    public static class Presenter {
        private Contract contract;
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

        public void setContract(Contract contract) {
            this.contract = contract;
            this.destination = contract != null ? contract.getEndPoint() : null;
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
            if (callback != null) {
                callback.onResult();
            }
        }

        public void updateRoute(RouteUpdate update) {
            lastUpdate = update;
        }

        public RouteUpdate getLastUpdate() {
            return lastUpdate;
        }

        public void changeDestination(RoutePoint point) {
            destination = point;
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
