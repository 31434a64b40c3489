/*
 * Implements the order serving service, registered through the spi annotation, by handing out one
 * instance of each helper provider and answering simple checks directly. Order lookups read the
 * shared order cache, pending order checks go through PendingOrderUtil, order flow calls end in
 * FlowServingOrderUtils, and trip end and cancel handling go to their own pages and managers. Page
 * names for tracking come from instanceof checks on known activities and fragments. The nested
 * classes hold no state apart from the callback adapter, which keeps the caller's callback.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DriverInfoManager;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.PageTracker;
import com.didi.sdk.business.api.serving.CancelProcessor;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.cancel.CancelModel;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;
import com.peltelin.driver.order_serving.cancelconfirm.CancelPageCurrentCache;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.orderbill.BaseOrderBillFragment;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.CancelUtil;
import com.peltelin.driver.order_serving.serving.util.FlowServingOrderUtils;
import com.peltelin.driver.order_serving.serving.util.OperateUtils;
import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import orderdata.Order;
import servingapi.NoopHolder;
import servingapi.OrderFlowProvider;
import servingapi.OrderInfoProvider;
import servingapi.OrderServingService;
import servingapi.PendingOrderProvider;
import servingapi.TripEndProvider;

import java.util.List;

/**
 * 订单服务能力的实现，通过 SPI 装载。
 */

@spi.ServiceProvider(OrderServingService.class)
public class OrderServingFacade implements OrderServingService {

    /**
     * Each provider is created once per facade instance, and its getter always returns that same
     * object, so every caller shares it.
     */
    public final OrderInfoProvider orderInfoProvider = new OrderInfoProviderImpl();

    public final PendingOrderProvider pendingOrderProvider = new PendingOrderImpl();

    public final OrderFlowProvider orderFlowProvider = new OrderFlowImpl();

    public final NoopHolder noopHolderProvider = new NoopHolderImpl();

    public final TripEndProvider tripEndNavigator = new TripEndNavigator();

    public final CancelProcessor cancelProcessor = new CancelProcessorImpl();

    public final PageTracker.PageNameProvider pageNameResolver = new PageNameResolver();

    @NonNull
    @Override
    public OrderInfoProvider getOrderInfoProvider() {
        return orderInfoProvider;
    }

    @NonNull
    @Override
    public PendingOrderProvider getPendingOrderProvider() {
        return pendingOrderProvider;
    }

    @NonNull
    @Override
    public OrderFlowProvider getOrderFlowProvider() {
        return orderFlowProvider;
    }

    @Override
    public boolean hasServingOrder() {
        // True only when a current order is cached and driver info is also loaded; either one
        // missing gives false.
        return getOrderInfoProvider().getCurrentOrder() != null && hasDriverInfo();
    }

    @NonNull
    @Override
    public NoopHolder getNoopHolder() {
        return noopHolderProvider;
    }

    @Override
    public void cancelOrder(String orderId) {
        // Cancels with only the order id; both other arguments are passed as null.
        CancelUtil.cancelOrder(orderId, null, null);
    }

    @Override
    public boolean isActivityClosing(Activity activity) {
        // An activity that is not a BaseRawActivity is never reported as closing, even if it is
        // finishing.
        if (!(activity instanceof BaseRawActivity)) {
            return false;
        }
        BaseRawActivity bra = (BaseRawActivity) activity;
        // True when the page is either finishing or already destroyed.
        return bra.isPageFinishing() || bra.isPageDestroyed();
    }

    @Override
    public void showCancelDialog(FragmentActivity activity, String reason) {
    }

    @Override
    public boolean hasDriverInfo() {
        return DriverInfoManager.getInstance().getDriverInfo() != null;
    }

    @Override
    public void showOrderOperation(Activity activity, String orderId) {
        // Showing order operations for an order means requesting a virtual phone number for it.
        OperateUtils.getInstance().requestVirtualPhone(activity, orderId);
    }

    @Override
    public boolean isModifyingDestination() {
        return ModifyDestinationHelper.isModifyingDestination();
    }

    @Override
    public void reset() {
    }

    @NonNull
    @Override
    public TripEndProvider getTripEndProvider() {
        return tripEndNavigator;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @NonNull
    @Override
    public CancelProcessor getCancelProcessor() {
        return cancelProcessor;
    }

    @NonNull
    @Override
    public PageTracker.PageNameProvider getPageNameProvider() {
        return pageNameResolver;
    }

    @Override
    public void notifyFinishOrContinueOrder() {
        // 发送本地广播，通知结束或继续订单
        android.content.Intent action = new android.content.Intent("FINISH_OR_CONTINUE_ORDER_ACTION");
        // A local broadcast reaches only receivers registered with LocalBroadcastManager in this
        // process, and only those filtering on this exact action string.
        androidx.localbroadcastmanager.content.LocalBroadcastManager
                .getInstance(com.didi.sdk.business.api.AppContextHolder.getInstance().getAppContext())
                .sendBroadcast(action);
    }

    /**
     * 订单信息查询实现，数据来自 OrderCache
     */
    public static class OrderInfoProviderImpl implements OrderInfoProvider {

        @Override
        public boolean containsOrder(String oid) {
            // An order counts as contained exactly when the cache returns a non-null order for the
            // id.
            return OrderCache.getInstance().getOrder(oid) != null;
        }

        @Override
        public String getServingOrCurrentOrderId() {
            // Uses the serving order if there is one, else the current order; null only when
            // neither exists.
            IMServiceProvider.OrderInfo order = getServingOrCurrentOrder();
            return order != null ? order.getOrderId() : null;
        }

        @Override
        public Order getCurrentOrder() {
            return OrderCache.getInstance().getCurrentOrder();
        }

        @Override
        public String getCancelPageOrderId() {
            return CancelPageCurrentCache.INSTANCE.getCurrentOrderId();
        }

        @Override
        public List<? extends Order> getOrdersByTravelId(String travelId) {
            return null;
        }

        @Override
        public String getOrderIdByTravelId(String travelId) {
            return null;
        }

        @Override
        public String getSerialOrderId(String orderId) {
            // Serial order ids are stored in and read back from the order cache, keyed by order
            // id.
            return OrderCache.getInstance().getSerialOrderId(orderId);
        }

        @Override
        public void setSerialOrderId(String oid, String serialOid) {
            OrderCache.getInstance().setSerialOid(oid, serialOid);
        }

        @Override
        public String getServingOrderId() {
            // Null when the cache has no usable order.
            IMServiceProvider.OrderInfo order = getServingOrder();
            return order != null ? order.getOrderId() : null;
        }

        // 优先取服务中的订单，没有时取当前订单
        @Override
        public Order getServingOrCurrentOrder() {
            Order order = getServingOrder();
            return order == null ? getCurrentOrder() : order;
        }

        @Override
        public String getTravelId(String orderId) {
            // Null when the order id is not in the cache.
            Order order = getOrder(orderId);
            return order != null ? order.getTravelId() : null;
        }

        @Override
        public String getCurrentOrderId() {
            IMServiceProvider.OrderInfo order = getCurrentOrder();
            return order != null ? order.getOrderId() : null;
        }

        @Override
        public Order getOrder(String orderId) {
            return OrderCache.getInstance().getOrder(orderId);
        }

        @Override
        public void removeOrder(String orderId) {
            OrderCache.getInstance().removeOrder(orderId, false);
        }

        @Override
        public Order getServingOrder() {
            // The serving order is the cache's current usable order, which is looked up separately
            // from getCurrentOrder and so can differ from it.
            return OrderCache.getInstance().getCurrentUsableOrder();
        }
    }

    /**
     * 后台挂单检查实现，转发到 PendingOrderUtil
     */
    public static class PendingOrderImpl implements PendingOrderProvider {

        @Override
        public boolean hasPendingOrder() {
            return PendingOrderUtil.hasPendingOrder();
        }

        @Override
        public void clearPendingOrder() {
            PendingOrderUtil.clearPendingOrder();
        }

        @Override
        public void checkPendingOrder(@Nullable PendingOrderProvider.CheckCallback callback) {
            // A null callback is passed on as null; otherwise the adapter turns PendingOrderUtil's
            // callbacks into the caller's.
            PendingOrderUtil.checkPendingOrder(callback == null ? null : new PendingOrderCallbackAdapter(callback));
        }
    }

    /**
     * 订单流转触发实现，转发到 FlowServingOrderUtils
     */
    public static class OrderFlowImpl implements OrderFlowProvider {

        @Override
        public void flowServingOrder(@NonNull String oid, @Nullable String travelId) {
            // The two-argument form shows loading and passes no extras and no callback; like every
            // id-based overload, it ends in the five-argument form.
            flowServingOrder(oid, travelId, true, null, null);
        }

        @Override
        public void flowServingOrder(@NonNull String oid, boolean showLoading,
                @Nullable OrderFlowProvider.Callback callback) {
            // No travel id here; for example, a call with id "A", showLoading false and a callback
            // goes to the four-argument form, which adds null extras and reaches the five-argument
            // form.
            flowServingOrder(oid, null, showLoading, callback);
        }

        @Override
        public void flowServingOrder(Order order) {
            // Order-object calls go to a separate FlowServingOrderUtils overload that takes the
            // order itself, never an id.
            flowServingOrder(order, null);
        }

        @Override
        public void flowServingOrder(Order order, @Nullable Bundle extras) {
            FlowServingOrderUtils.flowServingOrder(order, extras);
        }

        @Override
        public void flowServingOrder(@NonNull String oid, boolean showLoading, @Nullable Bundle extras,
                @Nullable OrderFlowProvider.Callback callback) {
            // Forwards with a null travel id, keeping the given extras and callback.
            flowServingOrder(oid, null, showLoading, extras, callback);
        }

        @Override
        public void flowServingOrder(@NonNull String oid) {
            // Forwards with a null travel id to the two-argument form, so loading is shown.
            flowServingOrder(oid, null);
        }

        @Override
        public void preloadOrder(String orderId) {
        }

        @Override
        public void releaseOrder(String orderId) {
        }

        @Override
        public void flowServingOrder(@NonNull String oid, @Nullable String travelId, boolean showLoading,
                @Nullable Bundle extras, @Nullable OrderFlowProvider.Callback callback) {
            // All id-based overloads end here with their defaults filled in.
            FlowServingOrderUtils.flowServingOrder(oid, travelId, showLoading, extras, callback);
        }

        @Override
        public void flowServingOrder(@NonNull String oid, @Nullable String travelId, boolean showLoading,
                @Nullable OrderFlowProvider.Callback callback) {
            // Adds null extras and passes on to the five-argument form.
            flowServingOrder(oid, travelId, showLoading, null, callback);
        }
    }

    /**
     * 无额外行为的实现
     */
    public static class NoopHolderImpl implements NoopHolder {
    }

    /**
     * 行程结束页面跳转与关闭
     */
    public static class TripEndNavigator implements TripEndProvider {

        @Override
        public void finishTripEndPage(boolean needStartOff) {
            // The trip end page is closed by broadcast, and the need-start-off flag travels as an
            // extra under the key below.
            Intent intent = new Intent("action_finish_trip_end_page");
            intent.putExtra("params_need_start_off", needStartOff);
            BroadcastUtil.sendBroadcast(intent);
        }

        @Override
        public void startTripEndPage(Context context, int scene, String orderId, String travelId) {
            // Opens the trip end page with the given scene, order id and travel id.
            TripEndActivity.start(context, scene, orderId, travelId);
        }
    }

    /**
     * 取消订单处理实现，仅处理司机取消消息
     */
    public static class CancelProcessorImpl implements CancelProcessor {

        @Override
        public void showCancelPage(Context context, String orderId) {
        }

        @Override
        public void registerConsumer(@NonNull CancelProcessor.OrderCancelMsgConsumer orderCancelMsgConsumer) {
        }

        @Override
        public void onDriverCancelOrder(CancelProcessor.DriverCancelOrderMsg driverCancelOrderMsg) {
            // A null message is ignored; otherwise its order id, title and content are copied into
            // a CancelModel for the cancel manager.
            if (driverCancelOrderMsg != null) {
                CancelModel model = new CancelModel();
                model.orderId = driverCancelOrderMsg.getOrderId();
                model.title = driverCancelOrderMsg.title;
                model.content = driverCancelOrderMsg.content;
                OrderCancelManager.getInstance().handleDriverCancel(model);
            }
        }

        @Override
        public void onPassengerCancelOrder(CancelProcessor.PassengerCancelOrderMsg passengerCancelOrderMsg) {
        }

        @Override
        public void unregisterConsumer(@NonNull CancelProcessor.OrderCancelMsgConsumer orderCancelMsgConsumer) {
        }
    }

    /**
     * 页面名称解析实现
     */
    public static class PageNameResolver implements PageTracker.PageNameProvider {

        @Override
        public String getActivityPageName(Activity activity) {
            // Both serving pages map to fixed tracking names; any other activity gets null.
            if (activity instanceof OrderServingActivity) {
                return "order_serving";
            }
            if (activity instanceof TripEndActivity) {
                return "trip_end";
            }
            return null;
        }

        @Override
        public String getFragmentPageName(Fragment fragment) {
            // GoPickFragment shares the "order_serving" name with OrderServingActivity; fragments
            // that match none of the three checks get null.
            if (fragment instanceof GoPickFragment) {
                return "order_serving";
            }
            if (fragment instanceof BaseOrderBillFragment) {
                return "order_serving_bill";
            }
            if (fragment instanceof TravelDetailFragment) {
                return "order_serving_more";
            }
            return null;
        }
    }

    /**
     * 把 PendingOrderUtil 的回调转发给调用方的回调
     */
    public static class PendingOrderCallbackAdapter implements PendingOrderUtil.PendingOrderCheckCallback {
        /**
         * The caller's callback, which receives every result from PendingOrderUtil.
         */
        public PendingOrderProvider.CheckCallback callback;

        public PendingOrderCallbackAdapter(@NonNull PendingOrderProvider.CheckCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onNoOrder() {
            // No pending order becomes onNoPendingOrder.
            callback.onNoPendingOrder();
        }

        @Override
        public void onOrderFound(@NonNull String orderId) {
            // A found order passes its id to onPendingOrder.
            callback.onPendingOrder(orderId);
        }

        @Override
        public void onError() {
            // A failed check becomes onCheckError.
            callback.onCheckError();
        }
    }
}
