/*
 * Runs one grab request for a BroadOrder and turns the server's answer into StriveListener calls.
 * startStrive stores the order and listener, sets striving and sends the request through a
 * StriveRequester with DelegatingCallback. A WAIT answer or a network error schedules
 * queryRunnable three seconds later; its status query returns to StriveResponseCallback and can
 * schedule another. The striving flag gates every response. stopStrive clears that flag, drops the
 * listener, unschedules the query and cancels both outstanding requests.
 */
package pritetix;

import com.didi.sdk.business.api.OnlineStateServiceProvider;
import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.OrderTracker;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.model.BaseBroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.StriveOrderResultCode;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.orderselector.constants.ErrorCode;
import com.didi.sdk.business.core.orderselector.constants.OperationType;
import com.didi.sdk.business.core.orderselector.constants.RequestScene;
import com.didi.sdk.business.core.orderselector.model.SelectableOrderGrabResult;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;

import app.orderselector.request.RequestConfig;
import app.orderselector.request.RequestPolicy;

/**
 * 可选订单抢单（争单）工具
 */
public class SelectableOrderStriver {

    public static final String LOG_TAG = "SelectableOrderStriver -> ";

    /**
     * Set by startStrive; read by the status query and used to fill in a missing order id in a
     * response.
     */
    public BroadOrder order;

    /**
     * Handed to the requester for the grab request itself; it also resets the timer on WAIT
     * answers.
     */
    public final DelegatingCallback callback = new DelegatingCallback();
    /**
     * Handles status-query responses; it is a separate instance from the one inside callback, so
     * each keeps its own grabResult.
     */
    public final StriveResponseCallback responseCallback = new StriveResponseCallback();
    public StriveListener listener;

    /**
     * Wall-clock milliseconds of the strive start or of the latest WAIT answer to the grab
     * request.
     */
    public long timestamp;
    /**
     * True from startStrive until stopStrive; responses and errors that arrive while it is false
     * are ignored.
     */
    public boolean striving;

    /**
     * Request handles kept so stopStrive can cancel them through NetRequestManager.
     */
    public Object striveRequest;
    public Object queryRequest;
    /**
     * Posted by queryStriveStatus; it skips the query while no order is set and keeps the query
     * handle for cancellation.
     */
    public final Runnable queryRunnable = new Runnable() {
        @SuppressLint("WrongConstant")
        @Override
        public void run() {
            if (order != null) {
                LogFacade.get().info(LOG_TAG + "doQueryStriveStatus");
                queryRequest = BroadOrderBusinessService.getInstance()
                        .queryOrderStatus(order, responseCallback);
            }
        }
    };
    /**
     * Counts the status queries this instance has scheduled; the count is only logged.
     */
    public int retryCount;

    public SelectableOrderStriver() {
        retryCount = 0;
    }

    /**
     * order and listener are stored and striving is set before the request goes out, so the
     * response callbacks find them in place.
     */
    public void startStrive(@NonNull BroadOrder order, @NonNull RequestPolicy policy,
            StriveRequester requester, @NonNull StriveListener listener) {
        this.order = order;
        this.listener = listener;

        striving = true;
        resetStriveTimer();
        // The outcome arrives at callback; the returned handle is kept so stopStrive can cancel
        // it.
        striveRequest = requester.requestStrive(order.mOid, order.mPushToken, policy, order.isGrabFromDmcMsg, callback);
        OrderTracker.getInstance().recordStrive(order.mOid);
    }

    public boolean isStriving() {
        return striving;
    }

    public final void resetStriveTimer() {
        timestamp = System.currentTimeMillis();
    }

    /**
     * A delay of zero or less posts the query at once; a delay of 3000 runs it three seconds
     * later.
     */
    public final void queryStriveStatus(long delay) {
        retryCount++;
        LogFacade.get().info(LOG_TAG + "queryPriteTixStatus retry count: " + retryCount);
        if (delay <= 0) {
            Schedulers.post(queryRunnable);
        } else {
            Schedulers.postDelayed(queryRunnable, delay);
        }
    }

    /**
     * Acts only while striving, so a repeated call does nothing; nulling the listener means a late
     * result reaches no one.
     */
    public void stopStrive() {
        if (striving) {
            striving = false;
            listener = null;

            Schedulers.removeCallbacks(queryRunnable);
            if (striveRequest != null) {
                NetRequestManager.getInstance().cancel(striveRequest);
                striveRequest = null;
            }
            if (queryRequest != null) {
                NetRequestManager.getInstance().cancel(queryRequest);
                queryRequest = null;
            }
        }
    }

    //region 内部类

    //代理原始的 NetRequestCallback，只为重置 timestamp
    public class DelegatingCallback implements NetRequestCallback<String> {
        /**
         * Has its own StriveResponseCallback, so the grabResult read below comes from the grab
         * request and not from status queries.
         */
        public final StriveResponseCallback delegate = new StriveResponseCallback();

        @Override public void onReceiveError(String result, BaseNetResponse response) {
            delegate.onReceiveError(result, response);
        }

        @Override public void onReceiveResponse(String result, String response) {
            // The delegate runs first and may already deliver the outcome and stop the strive; the
            // timer is then reset only for a WAIT answer.
            delegate.onReceiveResponse(result, response);
            BaseBroadOrderStriveResult parsed = delegate.grabResult;
            if (parsed != null && parsed.resultCode == StriveOrderResultCode.WAIT) {
                resetStriveTimer();
            }
        }
    }

    //处理抢单网络请求的各种结果回调
    public class StriveResponseCallback implements NetRequestCallback<String> {

        public SelectableOrderGrabResult grabResult;

        //请求出错时，3 秒后轮询抢单状态
        @Override
        public void onReceiveError(String result, BaseNetResponse response) {
            // Errors from both the grab request and the status queries land here, so polling goes
            // on after each failure until stopStrive clears striving.
            if (striving) {
                LogFacade.get().info(LOG_TAG +
                        getClass().getSimpleName() + " onReceiveError -> queryPriteTixStatus");
                queryStriveStatus(3000);
            }
        }

        @Override
        public void onReceiveResponse(String key, String result) {
            if (!striving) {
                LogFacade.get().info(LOG_TAG +
                        getClass().getSimpleName() + " onReceiveResponse ignore. (no serving)");
                return;
            }
            // Removes any status query already scheduled, since this response supersedes it.
            Schedulers.removeCallbacks(queryRunnable);

            //先封装服务器结果json
            grabResult = SelectableOrderGrabResult.parseFromStriveRequest(result);
            // A response without an order id is given the id of the order being grabbed.
            if (TextUtil.isEmpty(grabResult.getOrderID())) {
                grabResult.setOrderID(order.mOid);
            }

            //解析服务端返回的结果码，并执行响应的的抢单流程
            StriveOrderResultCode resultCode = grabResult.getStriveOrderResultCode();
            if (resultCode == StriveOrderResultCode.SUCCESS) { //抢单成功
                OrderTracker.getInstance().recordGrab(grabResult.getOrderID());
                if (listener != null) {
                    listener.onStriveSucceed(grabResult);
                }
            } else if (resultCode == StriveOrderResultCode.STRIVED_ORDER) {    //已被抢
                if (listener != null) {
                    listener.onOrderStrived(grabResult);
                }
            } else if (resultCode == StriveOrderResultCode.ORDER_CANCEL) { //取消
                if (listener != null) {
                    listener.onOrderCanceled(grabResult);
                }
            } else if (resultCode == StriveOrderResultCode.WAIT) { //加入轮询
                // No listener call here; the status query's response comes back through
                // responseCallback and runs this dispatch again.
                queryStriveStatus(3000);
            } else {     //争单失败的其他情况
                int errno = grabResult.errno;
                SelectableOrderGrabResult.Data data = grabResult.getData();
                // Every remaining outcome is reported with a manual-refresh, grab-order request
                // config.
                RequestConfig requestConfig = new RequestConfig(RequestScene.REFRESH_MANUAL, OperationType.GRAB_ORDER);
                // Disallow and start-off intercept each need their payload present; without it the
                // result falls through to onOtherStriveResult.
                if (errno == ErrorCode.DISALLOW.getCode() && data != null) { //禁抢
                    if (listener != null) {
                        listener.onDisallow(requestConfig, data);
                    }
                } else if (errno == ErrorCode.START_OFF_INTERCEPT.getCode() && data != null && data.getOnlineStatusResponse() != null) { //收车拦截
                    if (listener != null) {
                        listener.onStartOffIntercept(requestConfig, data.getOnlineStatusResponse());
                    }
                } else {
                    if (listener != null) {
                        listener.onOtherStriveResult(grabResult);
                    }
                }
            }
        }
    }

    /**
     * Outcomes of one strive; each response other than WAIT causes at most one call, made on
     * whatever listener is held at that moment.
     */
    public interface StriveListener {
        void onStriveSucceed(@NonNull SelectableOrderGrabResult result);

        void onOrderStrived(@NonNull SelectableOrderGrabResult result);

        void onStartOffIntercept(RequestConfig config, @NonNull OnlineStateServiceProvider.SetOnlineStatusResponse response);

        void onOtherStriveResult(@NonNull SelectableOrderGrabResult result);

        void onDisallow(RequestConfig config, @NonNull SelectableOrderGrabResult.Data data);

        void onOrderCanceled(@NonNull SelectableOrderGrabResult result);
    }

    //endregion

}
