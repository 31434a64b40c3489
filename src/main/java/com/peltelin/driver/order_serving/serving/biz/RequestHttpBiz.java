/*
 * Builds and sends the driver's order-serving requests to the backend. Each method fills a
 * NetParam with the current session id, a path, POST and main-thread delivery. It hands that to
 * the NetRequestManager singleton with the caller's callback and returns whatever that request
 * call returns. Requests that name one order start from orderParams, which adds the oid; the rest
 * build the same settings inline. The class holds no state, so calls may come in any order and
 * each request stands alone.
 */
package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.business.api.AccountApi;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.peltelin.driver.order_serving.carpool.model.QueryRoutePlanningResponse;
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse;
import com.peltelin.driver.order_serving.serving.model.NGetVirtualPhoneResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderFinishResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderStateResponse;
import com.peltelin.driver.order_serving.serving.model.NRunningOrderResponse;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Order-serving requests to the driver backend.
 */
public class RequestHttpBiz {

    /**
     * Asks for the masked (virtual) number of the order's passenger; the answer comes on the main thread.
     */
    public Object getVirtualPhone(String oid, NetRequestCallback<NGetVirtualPhoneResponse> callback) {
        // The session id is read anew on each call, so a request sent after the session changes
        // carries the new one.
        NetParam param = new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl("dGetVirtualPhone")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", oid)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }

    /**
     * Asks for the order's current detail within its trip; the answer comes on the main thread.
     */
    public Object requestOrderDetail(String oid, String travelId, NetRequestCallback<OrderDetailResponse> callback) {
        NetParam param = new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl("dGetOrderDetail")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", oid)
                .addParam("travel_id", travelId)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }

    /**
     * Reports that the driver is at the pick-up point; extraParams (may be null) go along as they
     * are.
     */
    public Object requestArrived(String oid, Map<String, String> extraParams, NetRequestCallback<NOrderArrivedResponse> callback) {
        // orderParams returns the builder unbuilt, so the extra keys can still be added before
        // build.
        NetParam.Builder builder = orderParams("dArrived", oid);
        if (extraParams != null) {
            // The caller's map is copied into a new String-to-Object map, so the request gets its
            // own map rather than the caller's; a null map adds nothing.
            builder.putAllParams(new HashMap<String, Object>(extraParams));
        }
        return NetRequestManager.getInstance().request(builder.build(), callback);
    }

    /** The passenger is on board: the trip and its charging begin. */
    public Object requestBeginCharge(NOrderInfo order, NetRequestCallback<NOrderBeginChargeResponse> callback) {
        // order must not be null, since its id and travel id are read here before the request is
        // built; travel_id comes from the same mTravelId that getTravelId returns.
        NetParam param = orderParams("dBeginCharge", order.mOrderId)
                .addParam("travel_id", order.travelId())
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }

    /** The passenger is at the destination: charging ends and the fee is computed. */
    public Object requestEndCharge(String oid, NetRequestCallback<NOrderEndChargeResponse> callback) {
        // Only the oid is sent; the fee comes back in NOrderEndChargeResponse.Data.
        return NetRequestManager.getInstance().request(orderParams("dEndCharge", oid).build(), callback);
    }

    /** Closes the order after its bill; the button and strategy name what the driver chose. */
    public Object requestFinishOrder(String oid, String strategyType, String buttonToken, int selectType,
                                     NetRequestCallback<NOrderFinishResponse> callback) {
        // All three choices go along as given, with select_type sent as a number; none of them is
        // checked here.
        NetParam param = orderParams("dFinishOrder", oid)
                .addParam("strategy_type", strategyType)
                .addParam("button_token", buttonToken)
                .addParam("select_type", selectType)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }

    /** The driver cancels the order; reason may be null. */
    public Object requestCancelOrder(String oid, String reason, NetRequestCallback<BaseNetResponse> callback) {
        NetParam.Builder builder = orderParams("dCancelOrder", oid);
        // A null reason leaves the key out rather than sending it empty.
        if (reason != null) {
            builder.addParam("reason", reason);
        }
        return NetRequestManager.getInstance().request(builder.build(), callback);
    }

    /** Whether each of the orders (ids joined by commas) is still legal, and its status. */
    public Object requestOrderState(String oids, NetRequestCallback<NOrderStateResponse> callback) {
        // The joined id string goes under the oid key, so orderParams serves one order or many:
        // for example "a1,b2" asks about both, and each OrderState in the answer carries its own
        // oid.
        return NetRequestManager.getInstance().request(orderParams("dGetOrderState", oids).build(), callback);
    }

    /** The order in which the orders of a carpool trip are to be served. */
    public Object queryRoutePlan(String travelId, NetRequestCallback<QueryRoutePlanningResponse> callback) {
        // Keyed by the trip rather than by an order, so it is built without orderParams.
        NetParam param = new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl("dQueryRoutePlan")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("travel_id", travelId)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }

    /** The order the driver has not finished, if any (checked at start). */
    public Object requestRunningOrder(NetRequestCallback<NRunningOrderResponse> callback) {
        // Sends no order id; the session id is the only value that identifies whose unfinished
        // order is asked for.
        NetParam param = new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl("dGetRunningOrder")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }

    /** The orders whose trip was being recorded, with the time recorded so far. */
    public Object requestVoiceRecords(NetRequestCallback<NCheckVoiceRecordResponse> callback) {
        // Like the running-order request, this carries only the session id; the answer lists each
        // recorded order with its duration.
        NetParam param = new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl("dCheckVoiceRecord")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .build();
        return NetRequestManager.getInstance().request(param, callback);
    }

    /**
     * Shared start of every single-order request: session id, path, POST, main-thread delivery and
     * the oid. Callers add their own keys and then call build.
     */
    private NetParam.Builder orderParams(String path, String oid) {
        return new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl(path)
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", oid);
    }
}
