/*
 * Static helpers that send the carpool home's requests through NetRequestManager. Every request
 * starts from params, which builds a POST to the given path with the current session id and a
 * main-thread callback; some add order, trip, area or page parameters. The two grab calls share
 * strive, which sends the order id and the broadcast order id from a StriveRequest. Each method
 * passes NetRequestManager's return value back unchanged.
 */
package com.didi.sdk.business.core.sfc.home.api;

import com.didi.sdk.business.api.AccountApi;
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse;
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse;
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse;
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse;
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse;
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse;
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse;
import com.didi.sdk.business.core.sfc.home.util.invite.StriveRequest;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetParam;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

/**
 * The carpool (SFC) home's requests; each returns the request's tag, by which it can be cancelled.
 */
public final class SFCHomeBiz {
    /**
     * No instances are made; every request is a static call.
     */
    private SFCHomeBiz() {
    }

    /** Whether the driver may grab the order. */
    public static Object checkStriveOrder(String oid, NetRequestCallback<BaseNetResponse> callback) {
        // The reply is an untyped BaseNetResponse, so only the base response's fields come back.
        return NetRequestManager.getInstance().request(params("dSfcCheckStriveOrder").addParam("oid", oid).build(), callback);
    }

    /** The status of the trip. */
    public static Object checkTravelStatus(String travelId, NetRequestCallback<CheckTravelStatusResponse> callback) {
        return NetRequestManager.getInstance().request(
                params("dSfcCheckTravelStatus").addParam("travel_id", travelId).build(), callback);
    }

    /** Grabs the invite order; the raw reply goes to the callback. */
    public static Object sendStriveRequest(StriveRequest request, NetRequestCallback<String> callback) {
        // Sends the same two ids as queryStriveStatus; only the path differs.
        return NetRequestManager.getInstance().request(strive("dSfcStriveInviteOrder", request), callback);
    }

    /** How the grab of the invite order stands; the raw reply goes to the callback. */
    public static Object queryStriveStatus(StriveRequest request, NetRequestCallback<String> callback) {
        // Takes the same parameters as sendStriveRequest, so one StriveRequest can drive both the
        // grab and its status check.
        return NetRequestManager.getInstance().request(strive("dSfcQueryStriveStatus", request), callback);
    }

    /** The carpool home's index. */
    public static Object getIndex(NetRequestCallback<SFCIndexResponse> callback) {
        return NetRequestManager.getInstance().request(params("dSfcGetIndex").build(), callback);
    }

    /** The activities of the home's tool bar. */
    public static Object getIndexActs(NetRequestCallback<SFCActResponse> callback) {
        return NetRequestManager.getInstance().request(params("dSfcGetIndexActs").build(), callback);
    }

    /** The driver's published travels. */
    public static Object getTravelList(NetRequestCallback<SFCTravelResponse> callback) {
        return NetRequestManager.getInstance().request(params("dSfcGetTravelList").build(), callback);
    }

    /** The business areas to pick from. */
    public static Object getBusinessArea(NetRequestCallback<SFCBusinessAreaResponse> callback) {
        return NetRequestManager.getInstance().request(params("dSfcGetBusinessArea").build(), callback);
    }

    /** The destination counties to pick from. */
    public static Object getDestCounty(NetRequestCallback<SFCDestCountyResponse> callback) {
        return NetRequestManager.getInstance().request(params("dSfcGetDestCounty").build(), callback);
    }

    /** A page of the carpool order list. */
    public static Object getOrderList(int page, NetRequestCallback<SFCOrderResponse> callback) {
        // The page is sent as given, so the caller keeps count of which page comes next.
        return NetRequestManager.getInstance().request(
                params("dSfcGetOrderList").addParam("page", page).build(), callback);
    }

    /** A page of the orders of a business area. */
    public static Object getBusinessOrderList(String areaId, int page, NetRequestCallback<SFCOrderResponse> callback) {
        return NetRequestManager.getInstance().request(
                params("dSfcGetBusinessOrderList").addParam("area_id", areaId).addParam("page", page).build(), callback);
    }

    /**
     * Reads both ids from the request at build time, so the parameters match the request's ids
     * when it is sent.
     */
    private static NetParam strive(String path, StriveRequest request) {
        return params(path).addParam("oid", request.getOrderId())
                .addParam("broad_order_id", request.getBroadOrderId()).build();
    }

    /**
     * Returns the builder without building it, so each caller can add its own parameters first.
     * The session id is read here, at the moment each request is built.
     */
    private static NetParam.Builder params(String path) {
        return new NetParam.Builder()
                .setSessionId(AccountApi.getInstance().getSessionId())
                .setBaseUrl(path)
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN);
    }
}
