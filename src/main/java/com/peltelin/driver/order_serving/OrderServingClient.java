/*
 * Exposes the shared order cache, location reporting and serving preferences through static
 * helpers, and runs the per-screen serving lifecycle through one instance. All order lookups,
 * status updates and removals go to the OrderCache singleton, so every caller sees the same
 * current order. attachServing picks a carpool or normal controller from the current order.
 * onServingDetach and getServingState only reach that controller after attachServing has set it.
 * applyOrderFilter first resolves the order from the intent, which can switch the cached current
 * order, and then pushes that order's status to location reporting. A login listener registered on
 * class load clears the cache and the daemon flag on logout.
 */
package com.peltelin.driver.order_serving;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrder;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.carpool.servingcontroller.CarpoolServingController;
import com.peltelin.driver.order_serving.carpool.util.ServingInterceptUtil;
import com.peltelin.driver.order_serving.serving.biz.RequestHttpBiz;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.ordercache.OrderNULLException;
import com.peltelin.driver.order_serving.serving.servingcontroller.IServingController;
import com.peltelin.driver.order_serving.serving.servingcontroller.impl.NormalServingController;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.util.EndChargeUtil;
import com.peltelin.driver.order_serving.serving.util.FinishOrderUtil;
import com.peltelin.driver.order_serving.serving.util.ServingPreference;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.HtmlTextUtils;

public class OrderServingClient {
    /**
     * Stays null until attachServing finds a current order, which is why the detach and state
     * methods check it.
     */
    public IServingController servingController;

    // Clears the cached orders once the user is no longer logged in
    public static final LoginStateListeners.LoginStateListener LOGIN_STATE_LISTENER =
            OrderServingClient::handleDaemonStateChange;
    static {
        // Runs once, when the class is first loaded, and nothing shown removes the listener
        // afterwards.
        BusinessEnv.getInstance().addLoginStateListener(LOGIN_STATE_LISTENER);
    }

    /**
     * Throws OrderNULLException rather than returning null; getCurrentOrderId is the null-tolerant
     * way to ask the same question.
     */
    public static NOrderInfo getCurrentServingOrder() throws Exception {
        NOrderInfo info = OrderCache.getInstance().getCurrentOrder();
        if (info == null) {
            throw new OrderNULLException("getCurrentServingOrder can not be null");
        }
        return info;
    }

    public static void requestOrderDetail(String oid, String travelId, NetRequestCallback<OrderDetailResponse> callback) {
        new RequestHttpBiz().requestOrderDetail(oid, travelId, callback);
    }

    public static void bindSerialOrder(String orderId, String serialOid) {
        OrderCache.getInstance().setSerialOid(orderId, serialOid);
    }


    public void onCreateServing() {

    }

    /**
     * Clears the current order before resetting location reports, so nothing reads a stale order
     * while the report filter is being reset.
     */
    public void stopServingSession() {
        OrderCache.getInstance().setCurrentOrder(null);
        LocationReportBusinessService.getInstance().resetFinishServingStatus();
        LocationReportBusinessService.getInstance().setOrderFilter(null);
    }

    public void onServingResume() {
    }

    /**
     * The filter is built from the resolved order's mStatus with 0 as its second argument, and the
     * business status is then set to 1.
     */
    public void applyOrderFilter(Intent intent) throws Exception {
        NOrderInfo orderInfo = resolveOrderFromIntent(intent);
        if (orderInfo == null) {
            throw new Exception("orde can not be null");
        }
        LocationReportBusinessService.getInstance().setOrderFilter(new FilterOrder(orderInfo.mStatus, 0));
        LocationReportBusinessService.getInstance().setBizStatus(1);
    }

    public void onServingDestroy() {
    }

    public void onServingDetach() {
        if (servingController != null) {
            servingController.onDetach();
        }
    }

    public IState getServingState() {
        if (servingController != null) {
            return servingController.getState();
        }
        return null;
    }

    public static void updateOrderStatus(String oid, int orderStatus) {
        OrderCache.getInstance().setStatus(oid, orderStatus);
    }

    public static boolean isServing() {
        return ServingUtil.isServingActive();
    }

    /**
     * Returns silently when the activity or the order is null, so the callback is never handed to
     * EndChargeUtil in that case.
     */
    public static void startEndCharge(final FragmentActivity activity, final NOrderInfo orderInfo, IOrderServingCallbacks.IChargeEndCallback iCallBack) {
        if (activity == null || orderInfo == null) {
            return;
        }

        EndChargeUtil endChargeUtil = new EndChargeUtil(activity, iCallBack);
        endChargeUtil.endCharge(orderInfo.mOrderId);
    }

    /**
     * Can replace the cached current order as a side effect. Example: current order "A" with
     * params_oid "B" looks up "B" and makes it current. An empty params_oid keeps "A". With no
     * current order, whatever getOrder returns for the intent's id is stored as current.
     */
    public final NOrderInfo resolveOrderFromIntent(Intent intent) {
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        String extractedOid = null;
        if (intent != null) {
            extractedOid = intent.getStringExtra("params_oid");
        }
        // && binds tighter than ||, so this reads: no current order, or a non-empty intent id that
        // differs from the current order's id.
        if (orderInfo == null || !HtmlTextUtils.isEmpty(extractedOid) && !extractedOid.equals(orderInfo.mOrderId)) {
            orderInfo = OrderCache.getInstance().getOrder(extractedOid);
            OrderCache.getInstance().setCurrentOrder(orderInfo);
        }
        return orderInfo;
    }

    public static void finishOrder(FragmentActivity activity, NOrderInfo orderInfo, IOrderServingCallbacks.ITripEndCallback iCallBack,
                                   Bundle data, String strategyType, String buttonToken, int selectType) {
        FinishOrderUtil finishOrderUtil = new FinishOrderUtil(activity, orderInfo, iCallBack, data, strategyType, buttonToken, selectType);
        finishOrderUtil.finishOrder();
    }

    public static void showDefaultDialog(Activity activity) {
        ServingUtil.showDefaultDialog(activity);
    }

    public static void setDaemonService(boolean needDaemonService) {
        ServingPreference.getInstance().putBoolean("daemon_service", needDaemonService);
    }

    /**
     * A login event returns at once. A logout clears the cached orders before turning the daemon
     * flag off.
     */
    public static void handleDaemonStateChange(boolean loggedIn) {
        if (loggedIn) {
            return;
        }
        clearOrderCache();
        setDaemonService(false);
    }

    public static void removeOrder(String oid, boolean isFinishedDel) {
        OrderCache.getInstance().removeOrder(oid, isFinishedDel);
    }

    /**
     * Returns null instead of throwing when no order is current, unlike getCurrentServingOrder.
     */
    public static String getCurrentOrderId() {
        CommonNOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        return orderInfo != null ? orderInfo.mOrderId : null;
    }


    public static boolean isDaemonService() {
        // Reads false when the flag was never written.
        return ServingPreference.getInstance().getBoolean("daemon_service", false);
    }

    public static NOrderInfo getOrderById(String oid) {
        return OrderCache.getInstance().getOrder(oid);
    }

    public static void clearOrderCache() {
        OrderCache.getInstance().clearOrders();
    }

    public static String getSavedServingKey() {
        return ServingPreference.getInstance().getChargingOid();
    }

    /**
     * With no current order this returns early and leaves any earlier servingController in place.
     */
    public void attachServing(Intent intent, FragmentActivity activity) {
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        if (orderInfo == null) {
            return;
        }
        LogFacade.l().f("OrderServingActivity onAttachedToWindow");
        // The carpool flag on the current order decides which controller implementation handles
        // the screen.
        if (orderInfo.isCarpool()) {
            servingController = new CarpoolServingController(activity);
        } else {
            servingController = new NormalServingController(activity);
        }
        // The controller gets the intent before the order's generalInterceptData is handled for
        // the activity.
        servingController.onAttach(intent);
        ServingInterceptUtil.INSTANCE.handleIntercept(activity, orderInfo.generalInterceptData);
    }

    public static void releaseServing() {
        ServingUtil.stopServiceIfNoOrder();
    }
}
