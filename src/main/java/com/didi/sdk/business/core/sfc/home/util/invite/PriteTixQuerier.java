/*
 * Sends a strive request for an order, then polls its status until a final answer arrives, and
 * reports that answer to a StriveListener. startQuery marks the broadcast order as strived, stores
 * the request and listener, sets serving and sends the first request through callbackDelegate. The
 * response to that request and every poll response are parsed the same way into a result code. A
 * WAIT code or a network error queues pollTask 3000 ms later, and pollTask sends queryStriveStatus
 * again; any other code calls the matching listener method. stopQuery clears serving and the
 * listener, removes a queued poll and cancels both outstanding requests, after which late
 * callbacks do nothing.
 */
package com.didi.sdk.business.core.sfc.home.util.invite;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.OrderTracker;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.model.StriveOrderResultCode;
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz;
import com.didi.sdk.business.core.sfc.home.model.SFCInviteOrderStriveResult;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class PriteTixQuerier {
    public static final String LOG_TAG = "SFCInviteOrderStriver -> ";
    public static void log(String log) {
        LogFacade.getInstance().info(LOG_TAG + log);
    }

    /**
     * Each response with a final code calls exactly one of these methods; WAIT responses and
     * network errors never reach the listener.
     */
    public interface StriveListener{
        public void onStrivedOrder(SFCInviteOrderStriveResult result);
        public void onStriveSuccess(SFCInviteOrderStriveResult result);
        public void onStriveFailed(SFCInviteOrderStriveResult result);
        public void onOrderCancel(SFCInviteOrderStriveResult result);
    }
    
    /**
     * Does nothing unless serving. Clearing serving makes any callback that still arrives return
     * early instead of reporting.
     */
    public void stopQuery() {
        if (serving) {
            serving = false;
            listener = null;
            Schedulers.removeCallbacks(pollTask);
            if (pendingRequest != null) {
                NetRequestManager.getInstance().cancel(pendingRequest);
                pendingRequest = null;
            }
            if (pendingQuery != null) {
                NetRequestManager.getInstance().cancel(pendingQuery);
                pendingQuery = null;
            }
        }
    }
    
    public boolean isRunning() {
        return serving;
    }

    /**
     * Maps errno to a result code: 0 is SUCCESS, 15011 WAIT, 15004 STRIVED_ORDER, 15005
     * ORDER_CANCEL and anything else OTHER. Example: a body with errno 15011 gives WAIT, which the
     * callback turns into another poll 3000 ms later.
     */
    public static SFCInviteOrderStriveResult parseStriveResult(String respString) {
        SFCInviteOrderStriveResult result = null;
        int errno = -1;
        try {
            result = new Gson().fromJson(respString, SFCInviteOrderStriveResult.class);
            errno = result.errno;
        } catch (Exception e) {
            log("Failed to parseFromResponseOfStriveRequest. " + e.getMessage());
            // A null or empty body makes fromJson return null, so reading errno throws and lands
            // here too; an empty result is then filled with a code taken from the base response
            // instead.
            result = new SFCInviteOrderStriveResult();
            // fall back to the base response to read the error code
            try {
                // Only syntax and null-pointer failures of this second parse are handled here; any
                // other exception propagates to the caller.
                errno = new Gson().fromJson(respString, BaseNetResponse.class).errno;
            } catch (JsonSyntaxException | NullPointerException e1) {
                result.resultCode = StriveOrderResultCode.OTHER;
                return result;
            }
        }
        if (0 == errno) {
            result.resultCode = StriveOrderResultCode.SUCCESS;
        } else if (15011 == errno) {
            result.resultCode = StriveOrderResultCode.WAIT;
        } else if (15004 == errno) {
            result.resultCode = StriveOrderResultCode.STRIVED_ORDER;
        } else if (15005 == errno) {
            result.resultCode = StriveOrderResultCode.ORDER_CANCEL;
        } else {
            result.resultCode = StriveOrderResultCode.OTHER;
        }
        return result;
    }
    
    public StriveRequest request;
    public StriveListener listener;
    
    /**
     * Set by startQuery and cleared by stopQuery; both callbacks check it before acting.
     */
    public boolean serving;

    /**
     * Handles returned by the send and query calls, kept so that stopQuery can cancel them.
     */
    public Object pendingRequest;
    public Object pendingQuery;

    public Object requestStriveStatus(@NonNull StriveRequest striveRequest, StriveCallbackDelegate callback) {
        return SFCHomeBiz.sendStriveRequest(striveRequest, callback);
    }

    /**
     * The listener and the serving flag must be set before the request is sent, because its
     * callback reads both.
     */
    public void startQuery(@NonNull StriveRequest  request, @NonNull StriveListener listener) {
        //change the status of broadorderID
        BroadOrderBusinessService.getInstance().getStriveManager()
                .markStrived(request.getBroadOrderId());

        this.request = request;
        this.listener = listener;
        this.serving = true;
        this.pendingRequest = requestStriveStatus(request, callbackDelegate);
        OrderTracker.getInstance().trackStrive(request.getOrderId());
    }

    /**
     * retryCount goes up by one for every queued poll and is only written to the log; a delay of
     * zero or less posts pollTask right away.
     */
    public final void scheduleQueryStatus(long delayMillis) {
        retryCount = retryCount + 1;
        log("queryPriteTixStatus retry count: " + retryCount);
        if (delayMillis <= 0) {
            Schedulers.post(pollTask);
        } else {
            Schedulers.postDelayed(pollTask, delayMillis);
        }
    }

    /**
     * callbackDelegate forwards to its own StriveResultCallback rather than to holder. As a
     * result, the first response and the poll responses store their parsed results in different
     * objects.
     */
    public final StriveCallbackDelegate callbackDelegate = new StriveCallbackDelegate();
    public final StriveResultCallback holder = new StriveResultCallback();
    /**
     * Does nothing until a request has been started; each run replaces pendingQuery with the
     * handle of the newest query.
     */
    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (null != request) {
                log("doQueryStriveStatus");
                pendingQuery = SFCHomeBiz.queryStriveStatus(request, holder);
            }
        }
    };

    public int retryCount = 0;
    public class StriveCallbackDelegate implements NetRequestCallback<String> {
        public final StriveResultCallback delegate = new StriveResultCallback();
        @Override
        public void onReceiveResponse(String tag, String resp) {
            delegate.onReceiveResponse(tag, resp);
        }

        @Override
        public void onReceiveError(String tag, BaseNetResponse error) {
            delegate.onReceiveError(tag, error);
        }
    }

    public class StriveResultCallback implements NetRequestCallback<String> {
        public SFCInviteOrderStriveResult result;

        @Override
        public void onReceiveError(String tag, BaseNetResponse error) {
            // While serving, an error polls again after 3000 ms. Once serving is cleared, the
            // error is dropped.
            if (serving) {
                log(getClass().getSimpleName() + " onReceiveError -> queryPriteTixStatus");
                scheduleQueryStatus(3000);
            }
        }
        @Override
        public void onReceiveResponse(String tag, String resp) {
            if (!serving) {
                log(getClass().getSimpleName() + " onReceiveResponse ignore. (no serving)");
                return;
            }
            // Removes a poll that is already queued, so a WAIT below leaves only the one poll it
            // queues itself.
            Schedulers.removeCallbacks(pollTask);
            result = parseStriveResult(resp);
            // When the response has no order id, the id is copied from the request, so
            // trackSuccess and the listener still receive one.
            if (TextUtil.isEmpty(result.getOrderID())) {
                result.setOrderID(request.getOrderId());
            }
            StriveOrderResultCode resultCode = result.getStriveOrderResultCode();
            if (resultCode == StriveOrderResultCode.SUCCESS) {
                OrderTracker.getInstance().trackSuccess(result.getOrderID());
                if (null != listener) {
                    listener.onStriveSuccess(result);
                }
            } else if (resultCode == StriveOrderResultCode.STRIVED_ORDER) {
                if (null != listener) {
                    listener.onStrivedOrder(result);
                }
            } else if (resultCode == StriveOrderResultCode.ORDER_CANCEL) {
                if (null != listener) {
                    listener.onOrderCancel(result);
                }
            } else if (resultCode== StriveOrderResultCode.WAIT){
                // WAIT keeps polling without telling the listener; OTHER and any other code fall
                // through to onStriveFailed.
                scheduleQueryStatus(3000);
            }else{
                if (null != listener) {
                    listener.onStriveFailed(result);
                }
            }
        }
    }
}
