/*
 * Wraps SelectableOrderStriver for the selectable-order screen. beginStrive first checks that the
 * shared broad-order cache holds no order and that the network is up. It then records the order as
 * grabbingOrder, stores it in the cache and starts the grab request. Results arrive by two routes:
 * the base class's network responses through striveListener, and cache events through
 * cacheResultListener. Both routes translate a result into a UiCallback call. Every handler acts
 * only while grabbingOrder is non-null and ends with performOnGrabFinish, so only the first result
 * of a grab reaches the UI.
 */
package pritetix;

import com.didi.sdk.business.api.OnlineStateServiceProvider;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.orderselector.model.SelectableOrderGrabResult;
import com.didi.sdk.util.NetworkUtils;

import app.orderselector.request.RequestConfig;
import app.orderselector.request.RequestPolicy;

/**
 * 供可选订单 策略 调用的抢单模块，约定 可选订单使用
 */
public class OrderSelectorStriver extends SelectableOrderStriver {

    public static final String ORDER_SELECTOR_LOG_TAG = "OrderSelectorStriver -> ";
    /**
     * Receives every user-visible outcome; beginStrive and all handlers call it without a null
     * check, so it must be non-null.
     */
    public final UiCallback uiCallback;

    /**
     * 当前抢单的订单缓存
     */
    public final IBroadOrderCache orderCache;

    /**
     * 存储当前正在抢的订单
     */
    public BroadOrder grabbingOrder;

    /**
     * Takes the cache from BroadOrderBusinessService once; registerListener and stopStrive fetch
     * the cache from the service again instead of reading this field.
     */
    public OrderSelectorStriver(UiCallback uiCallback) {
        super();
        this.orderCache = BroadOrderBusinessService.getInstance().getBroadOrderCache();

        this.uiCallback = uiCallback;
    }

    /**
     * Calls stopStrive first, which removes any cacheResultListener already added and cancels a
     * running request, before the listener is added again.
     */
    public final void registerListener(@NonNull LifecycleOwner owner) {
        stopStrive();
        BroadOrderBusinessService.getInstance().getBroadOrderCache().addListener(cacheResultListener);
    }

    /**
     * Sets the gate that every result handler checks. It also puts the order into the shared
     * cache, which makes later beginStrive calls report onAnotherOrderStriving until
     * performOnGrabFinish clears it.
     */
    public final void performOnGrabStart(BroadOrder order) {
        LogFacade.get().event(ORDER_SELECTOR_LOG_TAG, "performOnGrabStart");
        grabbingOrder = order;
        orderCache.setOrder(grabbingOrder);
    }

    /**
     * The base stop acts only while striving; removing cacheResultListener here happens on every
     * call, so cache events stop even when no request was running.
     */
    @Override
    public void stopStrive() {
        super.stopStrive();
        LogFacade.get().event(ORDER_SELECTOR_LOG_TAG, "stopStrive");
        BroadOrderBusinessService.getInstance().getBroadOrderCache().removeListener(cacheResultListener);
    }

    /**
     * Each refusal below goes to uiCallback and returns before any listener, field or cache is
     * changed.
     */
    public void beginStrive(@NonNull LifecycleOwner owner, @NonNull BroadOrder model,
            @NonNull RequestPolicy policy, StriveRequester requester,
            @Nullable StriveListener listener) {
        LogFacade.get().event(ORDER_SELECTOR_LOG_TAG, "startStrive");
        // A stored order means a grab is already in progress; the new model is reported alongside
        // it and not started.
        if (orderCache.getOrder() != null) {
            uiCallback.onAnotherOrderStriving(orderCache.getOrder(), model);
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getInstance().getAppContext())) {
            uiCallback.onNetworkUnavailable();
            return;
        }

        // Order matters: the listener is registered and grabbingOrder is set before
        // super.startStrive, because every handler drops results while grabbingOrder is null.
        registerListener(owner);
        model.isAutoBroadOrder = false;
        uiCallback.onGrabStart(model);
        performOnGrabStart(model);
        // Network outcomes are routed to striveListener, whose StriveOrderCallback maps them onto
        // uiCallback.
        super.startStrive(model, policy, requester, striveListener);
    }

    /**
     * stopStrive runs before grabbingOrder is nulled, so requests are cancelled and cache events
     * unregistered; any result that still arrives fails the handlers' null check. Clearing the
     * cache then lets the next beginStrive proceed.
     */
    public final void performOnGrabFinish() {
        LogFacade.get().event(ORDER_SELECTOR_LOG_TAG, "performOnGrabFinish");
        stopStrive();
        grabbingOrder = null;
        orderCache.clear();
    }

    /**
     * One instance is handed to the base class on every strive; as an inner-class object it reads
     * this striver's grabbingOrder and uiCallback.
     */
    public final StriveListener striveListener = new StriveOrderCallback();

    /**
     * 抢单结果回调
     */
    public interface UiCallback {

        /**
         * 表明抢单开始，需要更新抢单前UI
         * @param order 可抢单的 订单信息
         */
        void onGrabStart(BroadOrder order);

        /**
         * 表明订单已被抢走，订单未抢到，需要更新UI
         * @param result 抢单的结果信息，具体参见 {@link SelectableOrderGrabResult}
         */
        void onOrderStrived(SelectableOrderGrabResult result);

        /**
         * 表明收车拦截原因，导致订单未抢到，需要更新UI
         * @param config 抢单、收车的 rpc请求结构，具体参见 {@link RequestConfig}
         * @param response 收车rpc 返回结果，具体参见 {@link OnlineStateServiceProvider.SetOnlineStatusResponse}
         */
        void onStartOffIntercept(RequestConfig config, OnlineStateServiceProvider.SetOnlineStatusResponse response);

        /**
         * 用户提前取消订单导致抢单失败，需要更新UI
         * @param result 抢单的结果信息，具体参见 {@link SelectableOrderGrabResult}
         */
        void onOrderCanceled(SelectableOrderGrabResult result);

        /**
         * 网络不可用导致未抢到订单，需要更新UI
         */
        void onNetworkUnavailable();


        /**
         * 已有订单在抢单中，需要更新UI
         * @param oldOrder 已经在抢的旧订单
         * @param newOrder 本次新发起的抢单请求
         */
        void onAnotherOrderStriving(BroadOrder oldOrder, BroadOrder newOrder);

        /**
         * 其他原因导致抢单失败，需要更新UI
         * @param result 抢单的结果信息，具体参见 {@link SelectableOrderGrabResult}
         */
        void onOtherStriveResult(SelectableOrderGrabResult result);

        /**
         * 禁抢，需要更新UI
         * @param config 抢单、收车的 rpc请求结构，具体参见 {@link RequestConfig}
         * @param data 抢单、收车的 rpc返回信息，具体参见{@link SelectableOrderGrabResult.Data}
         */
        void onDisallow(RequestConfig config, SelectableOrderGrabResult.Data data);

        /**
         * 抢单成功，需要更新UI
         * @param order 被抢的订单信息
         * @param result 抢单订单返回结果，具体参见 {@link SelectableOrderGrabResult}
         */
        void onStriveSucceed(BroadOrder order, SelectableOrderGrabResult result);
    }

    /**
     * Maps each base-class outcome onto the UiCallback method of the same name and passes the
     * result on unchanged; the success handler also supplies grabbingOrder as the order that was
     * won.
     */
    public class StriveOrderCallback implements StriveListener {

        public static final String LOG_TAG = "StriveOrderCallback -> ";

        @Override
        public void onStriveSucceed(@NonNull SelectableOrderGrabResult result) {
            // grabbingOrder is null once performOnGrabFinish has run, so a second outcome for the
            // same grab is ignored.
            if (grabbingOrder != null) {
                LogFacade.get().info(LOG_TAG + "onStriveSucceed");
                uiCallback.onStriveSucceed(grabbingOrder, result);
                // Runs after the UI call, so while onStriveSucceed runs the cache and
                // grabbingOrder still hold the order.
                performOnGrabFinish();
            }
        }

        @Override
        public void onOrderStrived(@NonNull SelectableOrderGrabResult result) {
            if (grabbingOrder != null) {
                LogFacade.get().info(LOG_TAG + "onOrderStrived");
                uiCallback.onOrderStrived(result);
                performOnGrabFinish();
            }
        }

        /**
         * Checks grabbingOrder here and in onDisallow, like the other handlers.
         */
        @Override
        public void onStartOffIntercept(RequestConfig config, @NonNull OnlineStateServiceProvider.SetOnlineStatusResponse response) {
            if (grabbingOrder != null) {
                LogFacade.get().info(LOG_TAG + "onStartOffIntercept");
                uiCallback.onStartOffIntercept(config, response);
                performOnGrabFinish();
            }
        }

        @Override
        public void onOtherStriveResult(@NonNull SelectableOrderGrabResult result) {
            if (grabbingOrder != null) {
                LogFacade.get().info(LOG_TAG + "onGetOtherStriveResult");
                uiCallback.onOtherStriveResult(result);
                performOnGrabFinish();
            }
        }

        @Override
        public void onDisallow(RequestConfig config, @NonNull SelectableOrderGrabResult.Data data) {
            if (grabbingOrder != null) {
                LogFacade.get().info(LOG_TAG + "onDisallow");
                uiCallback.onDisallow(config, data);
                performOnGrabFinish();
            }
        }

        @Override
        public void onOrderCanceled(@NonNull SelectableOrderGrabResult result) {
            if (grabbingOrder != null) {
                LogFacade.get().info(LOG_TAG + "onOrderCanceled");
                uiCallback.onOrderCanceled(result);
                performOnGrabFinish();
            }
        }
    }

    /**
     * Handles results reported through the broad-order cache, and is registered only between
     * registerListener and stopStrive. Both onStrived and onStriveFailed reach the UI as
     * onOrderStrived, and API and push cancellations both reach it as onOrderCanceled. Each
     * handler first converts the cache result into a SelectableOrderGrabResult.
     */
    public final IBroadOrderCache.IOnBroadOrderResultListener cacheResultListener = new IBroadOrderCache.IOnBroadOrderResultListener() {
        @Override public void onStrived(@NonNull BroadOrderStriveResult result) {
            if (grabbingOrder != null) {
                LogFacade.get().event(ORDER_SELECTOR_LOG_TAG, "onOrderStrived");
                // The parsed result passes through ensureTipsInfoNoEmptyForOrderStriven before the
                // UI sees it.
                uiCallback.onOrderStrived(SelectableOrderGrabResult.parseFrom(result)
                        .ensureTipsInfoNoEmptyForOrderStriven());
                performOnGrabFinish();
            }
        }

        @Override public void onCanceledFromApi(@NonNull BroadOrderStriveResult result) {
            if (grabbingOrder != null) {
                LogFacade.get().event(ORDER_SELECTOR_LOG_TAG, "onOrderCanceledFromApi");
                uiCallback.onOrderCanceled(SelectableOrderGrabResult.parseFrom(result)
                        .ensureTipsInfoNoEmptyForPsgCancel());
                performOnGrabFinish();
            }
        }

        @Override public void onCanceledFromPush(@NonNull BroadOrderResultCancelled result) {
            if (grabbingOrder != null) {
                LogFacade.get().event(ORDER_SELECTOR_LOG_TAG, "onOrderCanceledFromPush");
                // A push cancellation carries a BroadOrderResultCancelled, so it needs the
                // push-specific parser instead of parseFrom.
                uiCallback.onOrderCanceled(SelectableOrderGrabResult.parseFromPsgCancelledPush(result)
                        .ensureTipsInfoNoEmptyForPsgCancel());
                performOnGrabFinish();
            }
        }

        @Override public void onStriveSucceed(@NonNull BroadOrderStriveResult result) {
            if (grabbingOrder != null) {
                LogFacade.get().event(ORDER_SELECTOR_LOG_TAG, "onStriveSucceed");
                // Unlike the other cache handlers, the success result goes to the UI without an
                // ensureTipsInfo step.
                uiCallback.onStriveSucceed(grabbingOrder, SelectableOrderGrabResult.parseFrom(result));
                performOnGrabFinish();
            }
        }

        @Override public void onStriveFailed(@NonNull BroadOrderStriveResult result) {
            if (grabbingOrder != null) {
                // A failed strive is shown to the UI the same way as an order that was already
                // taken.
                LogFacade.get().event(ORDER_SELECTOR_LOG_TAG, "liveResultStrivedFailed");
                uiCallback.onOrderStrived(SelectableOrderGrabResult.parseFrom(result)
                        .ensureTipsInfoNoEmptyForOrderStriven());
                performOnGrabFinish();
            }
        }
    };
}
