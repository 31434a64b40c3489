/*
 * Presenter that feeds a map-routing component with the route for the current ride order and keeps
 * it in step with order changes. onCreate must run first: it builds the view, takes the router
 * from it and registers the local broadcast receiver, which onDestroy unregisters. refreshRoute
 * reads the cached order, configures the router, then installs one contract object chosen by order
 * status. The router calls back into that contract for start, end and pass points, voice output
 * and progress events. Broadcasts about status changes, finished orders, changed departure or
 * destination and map pushes lead back to these handlers, which reset or update the route.
 */
package com.peltelin.driver.order_serving.serving.component.map.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.common.map.model.LatLng;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.DriverServiceManager;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.TtsManager;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.PickupRouteCallback;
import com.didichuxing.map.maprouter.sdk.base.RouteCallback;
import com.didichuxing.map.maprouter.sdk.base.RouteEnvInfo;
import com.didichuxing.map.maprouter.sdk.base.RoutePassPoint;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.RouteUpdate;
import com.didichuxing.map.maprouter.sdk.base.SendoffRouteCallback;
import com.didichuxing.map.maprouter.sdk.base.WaitRouteCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.OrderServingClient;
import com.peltelin.driver.order_serving.ServingConstant;
import com.peltelin.driver.order_serving.modifydeparture.ModifyDepartureHelper;
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.serving.component.map.utils.ArrivalEndRemindControlApollo;
import com.peltelin.driver.order_serving.serving.component.map.utils.NaviVoicePlayUtils;
import com.peltelin.driver.order_serving.serving.component.map.view.FlowMapView;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.StopoverPoint;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor;
import com.peltelin.driver.order_serving.serving.util.ServingPreference;
import com.peltelin.driver.util.HtmlTextUtils;

import app.navi.route.RequestParams;
import app.navi.route.RouteNotice;

import java.util.ArrayList;
import java.util.List;

import appcore.AppContextUtils;
import appcore.DoubleUtils;

import bubble.WaitBubble;

import util.CollectionUtils;

import routemodel.RouteParams;

public class FlowMapPresenter extends IPresenter<FlowMapView> implements ServingConstant {

    public static final String LOG_TAG = "FlowMapPresenter -> ";
    public static final String BIZ_TYPE_TOGGLE_KEY = "hhdriver_switch_map_biztype";

    /**
     * Taken from the view in onCreate; stays null until then, and most handlers return early while
     * it is null.
     */
    public MapRouter.Presenter mapRouter;
    /**
     * Created in the constructor so that onCreate can register it and onDestroy can unregister the
     * same instance.
     */
    public BroadcastReceiver receiver;
    /**
     * Optional listener; the pickup and send-off contracts forward navigation start and end to it
     * only when it is non-null.
     */
    public INavCallback naviCallback;

    /**
     * Created on the first bubble display and reused afterwards.
     */
    public WaitBubble waitBubble;
    /**
     * Holds the last send-off contract built by createSendoffContract, so a destination change can
     * push new stopover points into it.
     */
    public SendoffContract sendoffContract;
    /**
     * Holds the pending bubble task so a newer schedule can cancel it and only one stays queued.
     */
    public Runnable lateControlTask;

    /**
     * Only the receiver is built here; the router is not available until onCreate.
     */
    public FlowMapPresenter(Context context) {
        super(context);
        this.receiver = new BroadcastReceiver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view.onCreate(savedInstanceState);
        // Read after view.onCreate because the view supplies the router; registering the receiver
        // afterwards means broadcast handlers find mapRouter already set.
        mapRouter = view.getPresenter();
        receiver.registerToBroadcast(AppContextUtils.getContext());

        DriverServiceManager.getInstance().init();
    }

    public void setNaviCallback(INavCallback callback) {
        this.naviCallback = callback;
    }

    /**
     * Moves the route start to the departure point carried by the model, then asks the router to
     * update the route. A null latitude or longitude becomes 0.0, so a departure with only lat
     * 30.5 yields the point (30.5, 0.0).
     */
    public void handleDepartureModified(ModifyDepartureResultModel model) {

        if (model == null || model.getDeparture() == null || mapRouter == null) {
            LogFacade.getInstance().info(LOG_TAG + "cancel handleModifyDepartureResult.(presenter or model is null)");
            return;
        }

        double lat = 0.0;
        if (model.getDeparture().getLat() != null) {
            lat = model.getDeparture().getLat().doubleValue();
        }

        double lng = 0.0;
        if (model.getDeparture().getLng() != null) {
            lng = model.getDeparture().getLng().doubleValue();
        }

        RoutePoint routePoint = new RoutePoint(new LatLng(lat, lng),
                model.getDeparture().getAddress(), model.getDeparture().getPoiId());

        LogFacade.getInstance().info(LOG_TAG + "handleModifyDepartureResult: " + routePoint);

        mapRouter.updateRoute(new RouteUpdate(routePoint));
    }

    /**
     * Applies an accepted destination change; a model with isAccept false is ignored. Stopover
     * points are written into the send-off contract first, so its order holds the new list before
     * the router is called. When the driver made the change the router changes destination;
     * otherwise it updates the route with the model's update type.
     */
    public void handleDestinationModified(ModifyDestinationResultModel model, boolean isDriver) {

        if (model == null || !model.isAccept || mapRouter == null) {
            LogFacade.getInstance().info(LOG_TAG + "cancel handleModifyDestinationResult.(presenter or model is null)");
            return;
        }
        if (sendoffContract != null) {
            sendoffContract.setStopoverPoints(model.stopoverPoints);
        }

        RoutePoint routePoint = new RoutePoint(new LatLng(model.toLat, model.toLng), model.toAddress, model.toPoiId);

        LogFacade.getInstance().info(LOG_TAG + "handleModifyDestinationResult: " + routePoint);
        if (isDriver) {
            //司机主动修改目的地
            mapRouter.changeDestination(routePoint);
        } else {
            mapRouter.updateRoute(new RouteUpdate(routePoint, model.updateType));
        }
    }

    /**
     * Rebuilds the route from the cached current order: the router is configured for that order,
     * then a contract is chosen from its status. For a status other than 1, 2 or 4 the router
     * settings are still refreshed, but no new contract is installed.
     */
    public final void refreshRoute() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        initMapRouter(order);

        switch (order.getOrderStatus()) {
            case 1: //去接乘
                handlePickup(order);
                break;
            case 2: //等待
                handleWaitOrder(order);
                break;
            case 4: //送乘
                handleSendoff(order);
                break;
        }
    }

    /**
     * Goes through createSendoffContract rather than a plain constructor so the contract is also
     * kept in sendoffContract.
     */
    public final void handleSendoff(NOrderInfo order) {
        mapRouter.setContract(createSendoffContract(order));
    }

    public final void handlePickup(final NOrderInfo order) {
        mapRouter.setContract(new PickupContract(order));
    }

    /**
     * The wait stage is the only stage that also schedules the waiting-passenger bubble.
     */
    public final void handleWaitOrder(NOrderInfo order) {
        mapRouter.setContract(new WaitContract(order));

        scheduleLateControl(order.lateControl);
    }

    public final SendoffContract createSendoffContract(NOrderInfo order) {
        sendoffContract = new SendoffContract(order);
        return sendoffContract;
    }

    /**
     * The lifecycle callbacks pass straight through to the view, which hosts the map.
     */
    @Override
    public void onStart() {
        view.onStart();
    }

    @Override
    public void onResume() {
        view.onResume();
    }

    @Override
    public void onPause() {
        view.onPause();
    }

    @Override
    public void onStop() {
        view.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the view is destroyed, so no broadcast reaches a presenter whose view
        // is gone.
        receiver.unregisterFromBroadcast(AppContextUtils.getContext());
        view.onDestroy();
    }

    /**
     * Returns the router obtained in onCreate.
     */
    @NonNull
    public MapRouter.Presenter getMapRouterPresenter() {
        return mapRouter;
    }

    /**
     * Copies the order and user context into the router before any contract is set. It builds the
     * route notice from the signed-in user's id, phone and ticket, sets order id, status, app
     * version and ride type, and builds the environment info from the passenger id and the order's
     * route list. The toggle decides the biz type: when it is present and allowed the fixed value
     * 260 is used, otherwise the value from DoubleUtils.
     */
    public void initMapRouter(@NonNull NOrderInfo order) {

        if (mapRouter == null || order == null) {
            LogFacade.getInstance().info(LOG_TAG + "BaseFlowMapPresenter->initMapRouter: order or map is null");
            return;
        }
        RouteNotice rn = new RouteNotice();
        rn.eventTitle= null;
        rn.userId = BusinessEnv.getUserInfo().getId();
        rn.phone = BusinessEnv.getUserInfo().getPhone();
        rn.ticket = BusinessEnv.getUserInfo().getTicket();
        mapRouter.setRouteNotice(rn);

        mapRouter.setOrderId(order.mOrderId);
        IToggle toggle = Apollo.getToggle(BIZ_TYPE_TOGGLE_KEY);
        if (toggle != null && toggle.isAllow()) {
            LogFacade.getInstance().info(LOG_TAG + "navigation biz type old 260");
            mapRouter.setBizType(260);
        } else {
            LogFacade.getInstance().info(LOG_TAG + "navigation biz type new " + DoubleUtils.getBizType());
            mapRouter.setBizType(DoubleUtils.getBizType());
        }
        mapRouter.setOrderStatus(order.mStatus);
        mapRouter.setAppVersion(HHDriverApplication.getInstance().getVersionName());

        RouteEnvInfo routeInfo = new RouteEnvInfo();
        routeInfo.setPassengerId(String.valueOf(order.passenger_id));
        routeInfo.setOrderId(order.mOrderId);
        routeInfo.setRoutePoints(order.getRouteList());

        mapRouter.setRouteInfo(routeInfo);
        mapRouter.setHHSfcType(order.hhSfcType);

        LogFacade.getInstance().info(LOG_TAG + "BaseFlowMapPresenter->initMapRouter:" + order.mOrderId +
                ", " + order.mStatus);

    }

    /**
     * Hands the raw "data" byte array from a map push broadcast to the router; a push arriving
     * before onCreate is dropped.
     */
    public void handleMapPush(Intent intent) {
        if (mapRouter == null) {
            return;
        }
        byte[] pushData = intent.getByteArrayExtra("data");
        mapRouter.onPushData(pushData);
    }

    /**
     * 去接乘路线
     */
    public class PickupContract implements PickupRouteCallback {

        /**
         * The order is fixed at construction, so a later refreshRoute builds a new contract and
         * does not mutate this one.
         */
        public NOrderInfo order;

        public PickupContract(NOrderInfo order) {
            this.order = order;
        }

        /**
         * The start point is the order's pickup address with its coordinates and POI id, logged
         * before use.
         */
        @NonNull
        @Override
        public RoutePoint getStartPoint() {
            if (order != null && order.mFromAddr != null) {
                LogFacade.getInstance().info(LOG_TAG + "路径刷新，起点名称：" + order.mFromAddr + "，" + "经度（lng）：" + order.mFromLng + "，纬度(lat)：" + order.mFromLat);
            }
            RoutePoint routePoint = new RoutePoint(new LatLng(order.mFromLat, order.mFromLng), order.mFromAddr, order.mFromPoiId);
            return routePoint;
        }

        @NonNull
        @Override
        public RoutePoint getEndPoint() {
            if (order != null && order.mToAddr != null) {
                LogFacade.getInstance().info(LOG_TAG + "路径刷新，目的地名称：" + order.mToAddr + "，" + "经度（lng）：" + order.mToLng + "，纬度(lat)：" + order.mToLat);
            }
            RoutePoint routePoint = new RoutePoint(new LatLng(order.mToLat, order.mToLng), order.mToAddr, order.mToPoiId);
            return routePoint;
        }

        @Override
        public RouteParams getOrderInfo() {
            return buildOrderInfo(order);
        }

        @Override
        public List<RoutePassPoint> getPassPoints() {
            return buildPassPoints(order);
        }

        /**
         * Both speak here and playTts below hand voice output to app services instead of the
         * router.
         */
        @Override
        public void speak(String content) {

            TtsManager.getInstance().speak(content, 2);
        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public RouteEnvInfo getRouteInfo() {
            return buildRouteInfo();
        }

        @Override
        public boolean shouldAvoidToll() {
            return false;
        }

        @Override
        public void onRemainDistance(int remainDistance) {

        }

        @Override
        public void onEtaUpdated(int eta, int eda) {

        }

        @Override
        public void playTts(RequestParams params) {
            NaviVoicePlayUtils.play(params);
        }

        /**
         * Navigation start and end are reported to the presenter's optional callback.
         */
        @Override
        public void onNaviStart() {
            if (naviCallback != null) {
                naviCallback.onNaviStart();
            }
        }

        @Override
        public void onNaviEnd() {
            if (naviCallback != null) {
                naviCallback.onNaviEnd();
            }
        }

        @Override
        public void onRouteError(String errorMessage) {

        }

        @Override
        public void onNavSpeedChanged(NavSpeedInfo speedInfo) {

        }

        @Override
        public void onRouteChanged(LatLng lastPosition, LatLng currentPosition) {

        }

        @Override
        public boolean isRerouting() {
            return false;
        }
    }

    /**
     * 等待路线
     */
    public class WaitContract implements WaitRouteCallback {

        /**
         * Holds the order this contract was built for, read each time the router asks for points.
         */
        public NOrderInfo order;

        public WaitContract(NOrderInfo order) {
            this.order = order;
        }

        @NonNull
        @Override
        public RoutePoint getStartPoint() {
            if (order != null && order.mFromAddr != null) {
                LogFacade.getInstance().info(LOG_TAG + "路径刷新，起点名称：" + order.mFromAddr + "，" + "经度（lng）：" + order.mFromLng + "，纬度(lat)：" + order.mFromLat);
            }
            return new RoutePoint(new LatLng(order.mFromLat, order.mFromLng),
                    order.mFromAddr, order.mFromPoiId);
        }

        @NonNull
        @Override
        public RoutePoint getEndPoint() {
            if (order != null && order.mToAddr != null) {
                LogFacade.getInstance().info(LOG_TAG + "路径刷新，目的地名称：" + order.mToAddr + "，" + "经度（lng）：" + order.mToLng + "，纬度(lat)：" + order.mToLat);
            }
            RoutePoint routePoint = new RoutePoint(new LatLng(order.mToLat, order.mToLng), order.mToAddr, order.mToPoiId);
            return routePoint;
        }

        @Override
        public List<RoutePassPoint> getPassPoints() {
            return buildPassPoints(order);
        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public RouteEnvInfo getRouteInfo() {
            return buildRouteInfo();
        }

        @Override
        public RouteParams getOrderInfo() {
            return buildOrderInfo(order);
        }

        @Override
        public boolean isOrderCanceled() {
            return false;
        }
    }


    /**
     * 送乘路线
     */
    public class SendoffContract implements SendoffRouteCallback {

        @NonNull
        public NOrderInfo order;

        public final int remindDistance;
        public final int remindSeconds;

        /**
         * Remind thresholds are read once from the remote config here, so a config change only
         * applies to contracts built afterwards.
         */
        public SendoffContract(@NonNull NOrderInfo order) {
            ArrivalEndRemindControlApollo apollo = ArrivalEndRemindControlApollo.INSTANCE;
            this.remindDistance = apollo.getRemindDistance();
            this.remindSeconds = apollo.getRemindSeconds();
            this.order = order;
        }


        @NonNull
        @Override
        public RoutePoint getStartPoint() {
            if (order.mFromAddr != null) {
                LogFacade.getInstance().info(LOG_TAG + "路径刷新，起点名称：" + order.mFromAddr + "，" + "经度（lng）：" + order.mFromLng + "，纬度(lat)：" + order.mFromLat);
            }
            return new RoutePoint(new LatLng(order.mFromLat, order.mFromLng),
                    order.mFromAddr, order.mFromPoiId);
        }

        @NonNull
        @Override
        public RoutePoint getEndPoint() {
            if (order.mToAddr != null) {
                LogFacade.getInstance().info(LOG_TAG + "路径刷新，目的地名称：" + order.mToAddr + "，" + "经度（lng）：" + order.mToLng + "，纬度(lat)：" + order.mToLat);
            }
            return new RoutePoint(new LatLng(order.mToLat, order.mToLng), order.mToAddr, order.mToPoiId);
        }

        @Override
        public RouteParams getOrderInfo() {
            return buildOrderInfo(order);
        }

        /**
         * Called for the close-range pass-point arrival. It always sends a local broadcast
         * carrying the stop id, unlike the 200 m variant below, which depends on a flag. A null
         * point is only logged.
         */
        @Override
        public void onArrivedPassPoint(RoutePassPoint point) {
            if (point == null) {
                LogFacade.getInstance().info(LOG_TAG + "arrivedPassPoint passWayPoint == null");
                return;
            }

            LogFacade.getInstance().info(LOG_TAG + "到达途经点：arrivedPassPoint -> " + (point.name != null ? point.toString() : ""));

            // 发送40米广播
            Intent intent = new Intent("action_arrived_pass_point_40");
            intent.putExtra("order_stopover_point_id", point.stopId);
            LocalBroadcastManager.getInstance(getSendoffContext(FlowMapPresenter.this)).sendBroadcast(intent);
        }

        /**
         * Sends the 200 m broadcast with the stop id only when isChangeOrder is true; otherwise
         * the arrival is just logged.
         */
        @Override
        public void onArrivedPassPoint200(RoutePassPoint point, boolean isChangeOrder) {
            if (point == null) {
                LogFacade.getInstance().info(LOG_TAG + "arrivedPassPointFor200 passWayPoint == null");
                return;
            }

            LogFacade.getInstance().info(LOG_TAG + "途经点200米范围：arrivedPassPointFor200 -> " + (point.name != null ? point.toString() : "") + "， show = " + isChangeOrder);

            if (isChangeOrder) {
                // 发送200米广播
                Intent intent = new Intent("action_arrived_pass_point_200");
                intent.putExtra("order_stopover_point_id", point.stopId);
                LocalBroadcastManager.getInstance(getPresenterContext(FlowMapPresenter.this)).sendBroadcast(intent);
            }
        }

        @Override
        public boolean shouldAvoidToll() {
            return false;
        }

        /**
         * On each remaining-distance report a delay monitor is created for this order and distance
         * and started if create returns one; the distance is then checked against the remind
         * threshold.
         */
        @Override
        public void onRemainDistance(int remainDistance) {
            EndChargeDelayBehaviorMonitor monitor = EndChargeDelayBehaviorMonitor.create(order, remainDistance);
            if (monitor != null) {
                monitor.start();
            }

            checkRemindByDistance(remainDistance);
        }

        /**
         * Only the ETA in seconds is checked against the time threshold; the distance value eda is
         * ignored here.
         */
        @Override
        public void onEtaUpdated(int eta, int eda) {
            checkRemindBySecond(eta);
        }

        /**
         * Both bounds are strict: with remindSeconds 120, an ETA of 90 triggers the reminder,
         * while 0 or 120 do not.
         */
        public void checkRemindBySecond(int seconds) {
            if (seconds > 0 && seconds < remindSeconds) {
                remindArrivalDestination();
            }
        }

        /**
         * Same rule for distance: with remindDistance 500, 300 triggers and 0 does not, so a zero
         * or negative report never reminds.
         */
        public void checkRemindByDistance(int distance) {
            if (distance > 0 && distance < remindDistance) {
                remindArrivalDestination();
            }
        }

        /**
         * Re-reads the cached current order rather than this contract's order, and acts only when
         * its remind status is 4. The preference flag makes the broadcast fire once: the first
         * qualifying ETA or distance report sends it and sets the flag, and later reports do
         * nothing while the flag stays true.
         */
        public final void remindArrivalDestination() {
            NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
            if (order != null && order.getRemindStatus() == 4) {
                if (!ServingPreference.getInstance().isBroadcastTts()) {
                    BroadcastUtil.sendBroadcast("action_arrival_destination_remind");
                    ServingPreference.getInstance().setBroadcastTts(true);
                }
            }
        }

        @Override
        public void speak(String content) {
            TtsManager.getInstance().speak(content, 2);
        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public RouteEnvInfo getRouteInfo() {
            return buildRouteInfo();
        }

        @Override
        public void playTts(RequestParams params) {
            NaviVoicePlayUtils.play(params);
        }

        @Override
        public List<RoutePassPoint> getPassPoints() {
            return buildPassPoints(order);
        }

        @Override
        public void onNaviStart() {
            if (naviCallback != null) {
                naviCallback.onNaviStart();
            }
        }

        @Override
        public void onNaviEnd() {
            if (naviCallback != null) {
                naviCallback.onNaviEnd();
            }
        }

        @Override
        public void onNavSpeedChanged(NavSpeedInfo speedInfo) {

        }

        @Override
        public void onRouteChanged(LatLng lastPosition, LatLng currentPosition) {

        }

        /**
         * Writes into the order instance this contract was built with, so later getPassPoints
         * calls build from the new list.
         */
        public void setStopoverPoints(List<StopoverPoint> stopoverPoints) {
            this.order.stopoverPoints = stopoverPoints;
        }
    }

    public final RouteEnvInfo buildRouteInfo() {
        return null;
    }

    /**
     * Returns empty params for a null order; the order type is set to 2 only when priceType is 0,
     * and is left unset for any other price type.
     */
    public final RouteParams buildOrderInfo(NOrderInfo orderInfo) {
        RouteParams params = new RouteParams();
        if (orderInfo == null) {
            return params;
        }
        if (orderInfo.priceType == 0) {
            params.setOrderType(2);
        }
        return params;
    }

    /**
     * Turns the order's stopovers into router pass points and keeps only non-null entries with
     * status 0. For example, [A status 0, B status 1, null, C status 0] gives [A, C]. The list is
     * created lazily, so the result is null, not an empty list, when no stopover qualifies or the
     * order is null.
     */
    public final List<RoutePassPoint> buildPassPoints(NOrderInfo orderInfo) {
        List<RoutePassPoint> routePassPointList = null;
        if (orderInfo != null && !CollectionUtils.isEmpty(orderInfo.stopoverPoints)) {
            for (StopoverPoint stopoverPoint : orderInfo.stopoverPoints) {
                if (stopoverPoint == null || stopoverPoint.status != 0) {
                    continue;
                }

                if (routePassPointList == null) {
                    routePassPointList = new ArrayList<>();
                }
                // The third argument is always an empty string; the stop id is passed through so
                // arrival callbacks can report it.
                routePassPointList.add(new RoutePassPoint(
                        stopoverPoint.name,
                        stopoverPoint.poiId,
                        "",
                        new LatLng(stopoverPoint.lat, stopoverPoint.lng),
                        stopoverPoint.stopId
                ));
            }
        }
        return routePassPointList;
    }

    /**
     * 等待乘客泡泡Runnable
     */
    public final void scheduleLateControl(final OrderLateControl info) {
        if (info == null) {
            return;
        }
        // An exception from the serving-order lookup is printed and ends scheduling, as does a
        // current order whose status is not 2.
        CommonNOrderInfo orderInfo = null;
        try {
            orderInfo = OrderServingClient.getCurrentServingOrder();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (orderInfo == null || orderInfo.mStatus != 2) {
            return;
        }

        // Both values are offsets from the driver's arrival time. With dArrivedTime 1000,
        // currentTime 1090 and pLateTime 1300, elapsed is 90 and the allowed wait is 300.
        final int currentTime = info.currentTime - info.dArrivedTime; //已经过了时间
        final int passengerLateTime = info.pLateTime - info.dArrivedTime; // 乘客可以允许的时间
        if (currentTime < 0 || passengerLateTime < 0) {
            return; //时间有误--不显示
        }

        //1秒后展示等待乘客泡泡
        if (lateControlTask != null) {
            Schedulers.removeCallbacks(lateControlTask);
        }
        // The lambda captures the offsets computed now, so the bubble shows values from scheduling
        // time even though it runs one second later.
        lateControlTask = () -> showWaitPassengerBubble(info, currentTime, passengerLateTime);
        Schedulers.postDelayed(lateControlTask, 1000L);
    }

    /**
     * 展示等待乘客泡泡
     */
    public final void showWaitPassengerBubble(OrderLateControl info,int currentTime,int passengerLateTime){
        LogFacade.getInstance().info(LOG_TAG + "showWaitPassengerBubble info , " + info.toString());

        if (waitBubble == null) {
            waitBubble = new WaitBubble(context, mapRouter);
        }
        String bubbleTitle = context.getString(R.string.hh_main_map_bubble_wait_time);
        String bubbleContent = info.currentTime <= info.pLateTime ? info.psgNoLateText.timeHint : info.psgLateText.timeHint; //小于允许时间 展示正常   //大于允许等待时间 展示超时
        waitBubble.show(currentTime + 1, passengerLateTime, bubbleTitle, bubbleContent); // 这里单位是秒

    }

    /**
     * Local receiver that connects app-wide order broadcasts to the presenter's route handlers.
     */
    public class BroadcastReceiver extends android.content.BroadcastReceiver {

        /**
         * Registers with LocalBroadcastManager, so only broadcasts sent in this process through
         * the same manager arrive.
         */
        public void registerToBroadcast(Context context) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_order_status_changed");
            filter.addAction("action_order_finish_success");
            filter.addAction("action_map_push_req");
            filter.addAction("action_order_serving_activity_finished");
            filter.addAction("action_destination_modified_by_passenger");
            filter.addAction("action_departure_modified_by_passenger");
            filter.addAction("action_refresh_route_point_map");
            LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        }

        public void unregisterFromBroadcast(Context context) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }

        /**
         * Ignores null intents and blank actions and dispatches on the action string. A status
         * change and a route-point refresh both go to the same handler, and a passenger
         * destination change goes through the non-driver path.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (HtmlTextUtils.isBlank(action)) {
                return;
            }
            LogFacade.getInstance().info(LOG_TAG + "onReceive action: " + action);
            if ("action_order_serving_activity_finished".equals(action) ||
                    "action_order_finish_success".equals(action)
            ) {
                handleOrderFinished();
            } else if ("action_order_status_changed".equals(action) ||
                    "action_refresh_route_point_map".equals(action)) {
                handleOrderStatusChanged();
            } else if ("action_destination_modified_by_passenger".equals(action)) {
                handleDestinationModified(ModifyDestinationHelper.fromIntent(intent), false);
            } else if ("action_map_push_req".equals(action)) {
                handleMapPush(intent);
            } else if ("action_departure_modified_by_passenger".equals(action)) {
                handleDepartureModified(ModifyDepartureHelper.fromIntent(intent));
            }
        }

        /**
         * 服务结束：路线就绪时先重置路线，再按订单状态刷新
         */
        public void handleOrderFinished() {
            // Acts only when the router is ready; if it is not, the finish event causes no reset
            // or refresh at all.
            if (getMapRouter(FlowMapPresenter.this).isReady()) {
                getMapRouter(FlowMapPresenter.this).resetRoute(new RouteCallback() {
                    @Override
                    public void onResult() {
                        handleOrderStatusChanged();
                    }
                });
            }
        }

        /**
         * When the router is ready the route is reset first, and refreshRoute runs in the reset
         * callback so the new contract is installed only after the reset finishes. When it is not
         * ready, the route is refreshed at once.
         */
        public final void handleOrderStatusChanged() {
            if (getMapRouter(FlowMapPresenter.this) == null) {
                LogFacade.getInstance().info(
                        LOG_TAG + "handleOrderStatusChanged-> presenter is null");
                return;
            }
            boolean isReady = getMapRouter(FlowMapPresenter.this).isReady();

            LogFacade.getInstance().info(
                    LOG_TAG + "handleOrderStatusChanged->" + isReady);

            if (isReady) {
                getMapRouter(FlowMapPresenter.this).resetRoute(new RouteCallback() {
                    @Override
                    public void onResult() {
                        refreshOrderRoute(FlowMapPresenter.this);
                    }
                });
            } else {
                refreshOrderRoute(FlowMapPresenter.this);
            }
        }
    }

    /**
     * Static accessors through which the inner classes reach the presenter's context, router and
     * helpers.
     */
    public static Context getSendoffContext(FlowMapPresenter presenter) {
        return presenter.context;
    }

    public static Context getPresenterContext(FlowMapPresenter presenter) {
        return presenter.context;
    }

    public static void refreshOrderRoute(FlowMapPresenter presenter) {
        presenter.refreshRoute();
    }

    public static MapRouter.Presenter getMapRouter(FlowMapPresenter presenter) {
        return presenter.mapRouter;
    }

    public static RouteParams resolveOrderInfo(FlowMapPresenter presenter, NOrderInfo order) {
        return presenter.buildOrderInfo(order);
    }

    public static List<RoutePassPoint> getPassPoints(FlowMapPresenter presenter, NOrderInfo order) {
        return presenter.buildPassPoints(order);
    }

    public static RouteEnvInfo getRouteInfo(FlowMapPresenter presenter) {
        return presenter.buildRouteInfo();
    }

    public static INavCallback getNaviCallback(FlowMapPresenter presenter) {
        return presenter.naviCallback;
    }

    /**
     * Receives navigation start and end from the pickup and send-off contracts.
     */
    public interface INavCallback {

        void onNaviStart();

        void onNaviEnd();
    }
}
